/*
 * Presenter for the access-log activation screen. It holds the remote-config helper that
 * AccessLogPinFetcher reads from and the scenario the screen was opened with. Its only UI update
 * writes the scenario to a log through a bug reporter built for this class.
 */
package com.mivatix.organizer.accesslog.activation;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

public class ActivateAccessLogPresenter extends BasePresenter<ActivateAccessLogView> {
    public final FirebaseRemoteConfigHelper remoteConfigHelper;
    public final ActivateAccessLogView.Scenario scenario;
    public final BugReporter bugReporter;

    public ActivateAccessLogPresenter(UserBoImpl userBo, ActivateAccessLogView.Scenario scenario,
                                      FirebaseRemoteConfigHelper remoteConfigHelper) {
        super(userBo);
        this.scenario = scenario;
        this.remoteConfigHelper = remoteConfigHelper;
        // The reporter is created with this class, so its log entries can be told apart from those
        // of other presenters.
        bugReporter = CoreDependenciesProvider.createBugReporter(ActivateAccessLogPresenter.class);
    }

    @Override
    public final void updateUi(final UserModel user, final ActivateAccessLogView view) {
        LogsImpl logs = bugReporter.logs;
        logs.beginCall("onResumeWith");
        // name() gives the constant's declared name, for example "CONFIG".
        logs.addNamedParameter("scenario", scenario.name());
        logs.logWithLevel(4);
    }
}
