/*
 * Holds the state for two reactive callbacks: finishing a failed camera login, and starting a
 * filter export on the check-in configuration screen. The constructor you pick decides how the
 * shared fields are read. The login constructor puts the view in target and two strings in
 * fileName and extra. The check-in constructor puts a file in target and the activity in extra.
 * accept reports a login failure to tracking and the activity, then hands the two strings back
 * through returnCredentials. apply turns a loaded configuration model into a deferred export
 * observable.
 */
package app.callbacks;

import android.content.Context;

import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInModel;
import com.mivatix.organizer.configcheckin.data.MivatixFile;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.login.presenter.CameraLoginPresenter;
import com.mivatix.organizer.login.view.CameraLoginActivity;
import com.mivatix.organizer.login.view.CameraLoginView;
import com.mivatix.organizer.toolkit.eventtracking.EventTracker;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class CameraLoginCallback implements Consumer, Function {
    /**
     * Selects the accept branch: 0 handles a thrown error and any other value handles a
     * RemoteDaoCallOutcome; the check-in constructor always sets 2.
     */
    public final int kind;
    public final Object extra;
    public final String fileName;
    public final BasePresenter presenter;
    public final long startTime;
    public final Object target;

    public CameraLoginCallback(ConfigCheckInPresenter configCheckInPresenter, MivatixFile mivatixFile, ConfigCheckInActivity activity, long j, String str) {
        this.kind = 2;
        this.presenter = configCheckInPresenter;
        this.target = mivatixFile;
        this.extra = activity;
        this.startTime = j;
        this.fileName = str;
    }

    public CameraLoginCallback(CameraLoginPresenter cameraLoginPresenter, long j, CameraLoginView cameraLoginView, String str, String str2, int i) {
        this.kind = i;
        this.presenter = cameraLoginPresenter;
        this.startTime = j;
        this.target = cameraLoginView;
        this.fileName = str;
        this.extra = str2;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch(this.kind) {
            case 0: {
                // Error branch: the throwable is logged at level 5, and its message is sent to
                // tracking with no outcome name.
                Throwable e = (Throwable) obj;
                CameraLoginPresenter presenter = (CameraLoginPresenter) this.presenter;
                LogsImpl logs = presenter.logger;
                logs.setMethod("login");
                logs.setThrowable(e);
                logs.log(5);
                long currentTimeMillis = System.currentTimeMillis();
                presenter.trackLoginError(BasePresenter.elapsedTime(this.startTime, currentTimeMillis), null, e.getMessage(),
                        EventTracker.ProfileMethod.EMAIL.methodName());
                // A thrown error reaches the activity as the CAUGHT_THROWABLE outcome, so it takes
                // the same activity path as a failed call in the default branch.
                RemoteDaoCallOutcome outcome = RemoteDaoCallOutcome.CAUGHT_THROWABLE;
                // Both branches cast target to CameraLoginActivity, so a view of any other type
                // throws ClassCastException here.
                CameraLoginActivity activity = (CameraLoginActivity) this.target;
                activity.onRemoteLoginError(outcome);
                presenter.scanning = false;
                // The login constructor's two strings are passed back in the order the constructor
                // received them.
                activity.returnCredentials(this.fileName, (String) this.extra);
                return;
            }
            default: {
                RemoteDaoCallOutcome outcome = (RemoteDaoCallOutcome) obj;
                CameraLoginPresenter presenter = (CameraLoginPresenter) this.presenter;
                long currentTimeMillis = System.currentTimeMillis();
                // Outcome branch: mirrors the error branch, but tracks the outcome's enum name and
                // a null message.
                presenter.trackLoginError(BasePresenter.elapsedTime(this.startTime, currentTimeMillis), outcome.name(), null,
                        EventTracker.ProfileMethod.EMAIL.methodName());
                CameraLoginActivity activity = (CameraLoginActivity) this.target;
                activity.onRemoteLoginError(outcome);
                presenter.scanning = false;
                activity.returnCredentials(this.fileName, (String) this.extra);
                return;
            }
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        // Only instances from the check-in constructor work here; with the login constructor, the
        // presenter or extra cast throws ClassCastException.
        ConfigCheckInModel model = (ConfigCheckInModel) obj;
        ConfigCheckInPresenter presenter = (ConfigCheckInPresenter) this.presenter;
        List filters = model.getFilters();
        // startTime and fileName fill the resource's format arguments, in that order, to build the
        // export file name.
        Object[] formatArgs = {this.startTime, this.fileName};
        Context context = (ConfigCheckInActivity) this.extra;
        String exportName = context.getString(com.mivatix.organizer.R.string.mivatix_file_name_filters_exported, formatArgs);
        ConfigCheckInBoImpl configCheckInBo = presenter.configCheckInBo;
        ConfigFileExportCallable callable = new ConfigFileExportCallable(configCheckInBo, (MivatixFile) this.target, filters, exportName, context, 0);
        // ObservableDefer runs the callable only on subscription, once per subscription. The
        // export runs on the io scheduler, and its results arrive on the Android main thread.
        return new ObservableDefer<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
