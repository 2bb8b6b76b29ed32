/*
 * Handles RxJava results for a flow on the access-log settings screen that first looks up the
 * current user and then runs a task on that user. The kind fixed at construction selects the
 * behaviour. Kind 0 receives the user lookup result: when it holds a user, it starts a background
 * task through the presenter's local DAO and subscribes to it for the view's lifecycle, with a
 * kind 2 instance of this class as the error handler. Kinds 1 and 2 handle errors from the lookup
 * and from that task. Every failure path hides loading and shows the error before logging or
 * reporting.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.config.data.AccessLogConfigLocalDaoImpl;
import com.mivatix.organizer.accesslog.config.presenter.AccessLogConfigPresenter;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigActivity;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigView;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

/**
 * The argument type depends on kind: 0 expects a LocalDaoCallResult and any other kind expects a
 * Throwable. Passing the wrong type throws ClassCastException at the cast.
 */
public final class AccessLogConsumer implements Consumer {

    public final int kind;
    public final AccessLogConfigPresenter presenter;
    public final AccessLogConfigView view;

    public AccessLogConsumer(AccessLogConfigPresenter accessLogConfigPresenter, AccessLogConfigView accessLogConfigView, int i) {
        this.kind = i;
        this.presenter = accessLogConfigPresenter;
        this.view = accessLogConfigView;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                LocalDaoCallResult result = (LocalDaoCallResult) obj;
                AccessLogConfigPresenter accessLogConfigPresenter = this.presenter;
                boolean success = result.isSuccess();
                AccessLogConfigView accessLogConfigView = this.view;
                // The task starts only when the call succeeded and its Optional holds a user. A
                // success with an empty Optional falls through to the same failure handling as an
                // unsuccessful call.
                if (success) {
                    Optional data = result.data;
                    if (data.isPresent()) {
                        UserModel userModel = (UserModel) data.get();
                        AccessLogConfigLocalDaoImpl localDao = accessLogConfigPresenter.localDao;
                        // Wrapped with kind 1 and handed the DAO and user. ObservableFromCallable
                        // calls it only on subscription, not at construction.
                        TicketsCallable backgroundTask = new TicketsCallable(1, localDao, userModel);
                        // The deletion task runs on Schedulers.io(), and its result is observed on
                        // the Android main thread so the view can be updated.
                        ObservableObserveOn observable = (ObservableObserveOn) new ObservableFromCallable<>(backgroundTask).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        ((ObservableSubscribeProxy) BasePresenter.autoDispose(accessLogConfigView).apply(observable))
                                .subscribe(new SwitchCallback(accessLogConfigView, 0),
                                        new AccessLogConsumer(accessLogConfigPresenter, accessLogConfigView, 2));
                        // The early return skips the failure block below. The task's outcome
                        // reaches the view later through the two subscribers.
                        return;
                    }
                }
                // The view must be an AccessLogConfigActivity, or this cast throws.
                AccessLogConfigActivity activity = (AccessLogConfigActivity) accessLogConfigView;
                activity.hideLoading();
                activity.showError();
                // A failed lookup is logged, not sent to the bug reporter, with the outcome's
                // printed form as extra info, at level 5.
                LogsImpl createLogs = CoreDependenciesProvider.createLogs(AccessLogConfigPresenter.class);
                createLogs.beginCall("onClearListsClick.currentUserObservable");
                createLogs.setResult("failed");
                createLogs.setExtraInfo(result.outcome.print());
                createLogs.logWithLevel(5);
                return;
            }
            // An error raised by the user lookup itself gets the same UI reset, and the throwable
            // goes to the bug reporter under the lookup tag.
            case 1: {
                Throwable th = (Throwable) obj;
                AccessLogConfigPresenter accessLogConfigPresenter = this.presenter;
                AccessLogConfigActivity activity = (AccessLogConfigActivity) this.view;
                activity.hideLoading();
                activity.showError();
                accessLogConfigPresenter.bugReporter.report("onClearListsClick.currentUserObservable", th);
                return;
            }
            // Any kind other than 0 and 1, including the kind 2 instance subscribed above, reports
            // under the deleteAllLists tag.
            default: {
                Throwable th = (Throwable) obj;
                AccessLogConfigPresenter accessLogConfigPresenter = this.presenter;
                AccessLogConfigActivity activity = (AccessLogConfigActivity) this.view;
                activity.hideLoading();
                activity.showError();
                accessLogConfigPresenter.bugReporter.report("onClearListsClick.deleteAllLists", th);
                return;
            }
        }
    }
}
