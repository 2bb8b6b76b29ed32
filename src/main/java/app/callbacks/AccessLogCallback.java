/*
 * Consumer that a presenter's reactive chains use for each step of recording an access log from
 * the camera screen, with kind choosing the step. Kind 0 takes the user model, shows the QR
 * progress and starts a sync; its success goes to a CallbackDispatcher2 and its error comes back
 * here as kind 2. Kinds 1 and 2 run the presenter's insertAccessLogOnline with the activity and
 * ticketCode. Any other kind, including the 3 fixed by the three-argument constructor, receives
 * the Optional result, logs it and shows it only if the window state allows the switch.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.camera.presenter.CameraAccessLogPresenter;
import com.mivatix.organizer.accesslog.camera.view.CameraAccessLogActivity;
import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBasePresenter;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public final class AccessLogCallback implements Consumer {
    public final int kind;
    public final AccessLogResultPopUpBasePresenter presenter;
    public final CameraAccessLogActivity activity;
    public final String ticketCode;

    public AccessLogCallback(AccessLogResultPopUpBasePresenter presenter, CameraAccessLogActivity activity, String ticketCode, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.activity = activity;
        this.ticketCode = ticketCode;
    }

    /**
     * This constructor fixes kind to 3, so instances built through it always take the result
     * branch.
     */
    public AccessLogCallback(AccessLogResultPopUpBasePresenter presenter, String ticketCode, CameraAccessLogActivity activity) {
        this.presenter = presenter;
        this.ticketCode = ticketCode;
        this.activity = activity;
        this.kind = 3;
    }

    @Override
    public final void accept(Object o) {
        AccessLogResultPopUpBasePresenter presenter = this.presenter;
        CameraAccessLogActivity activity = this.activity;
        String ticketCode = this.ticketCode;
        // What o must be depends on kind: kind 0 expects a UserModel, kind 2 a Throwable and the
        // default an Optional, while kind 1 ignores o.
        switch (this.kind) {
            case 0: {
                UserModel token = (UserModel) o;
                // The progress shown here is hidden again only in the default branch, when a
                // result is actually displayed.
                activity.showQrProgress();
                // doOnTerminate runs a SwitchCallback of kind 5 on both completion and error, and
                // observeOn moves delivery to the main thread so both subscribers can touch the
                // activity; AutoDispose ties the subscription to the activity's lifecycle.
                Observable observable = presenter.accessLogBo.syncAsync(token)
                        .doOnTerminate(new SwitchCallback(activity, 5))
                        .observeOn(AndroidSchedulers.mainThread());
                // Sync failures fall back to the local insert handled by kind 2.
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(observable))
                        .subscribe(new CallbackDispatcher2((Object) presenter, (Object) activity, (Object) token, (Object) ticketCode, 0),
                                new AccessLogCallback(presenter, activity, ticketCode, 2));
                break;
            }
            case 1: {
                StaticHelpers.logFull(this.presenter.bugReporter.logs, "insertAccessLog.prepareRemoteCall", "noConnectivity", "Performing offline insert", 3);
                presenter.insertAccessLogOnline(activity, ticketCode);
                break;
            }
            case 2: {
                Throwable throwable = (Throwable) o;
                // The sync error is reported before the insert, so the failure is recorded even
                // though the insert still goes ahead.
                presenter.bugReporter.report("insertAccessLog.sync", throwable);
                presenter.insertAccessLogOnline(activity, ticketCode);
                break;
            }
            default: {
                Optional result = (Optional) o;
                LogsImpl logs = presenter.bugReporter.logs;
                // Builds one call record named insertIntoDb with ticketCode as a named parameter
                // and the result's string form, then emits it at level 4.
                logs.beginCall("insertIntoDb");
                logs.addNamedParameter("ticketCode", ticketCode);
                logs.setResult(result.toString());
                logs.logWithLevel(4);
                // This cast requires the presenter passed in to be a CameraAccessLogPresenter
                // whenever the default branch runs.
                CameraAccessLogPresenter cameraPresenter = (CameraAccessLogPresenter) presenter;
                // When switchToShowingResult returns false the progress stays visible and the
                // result is dropped; only a report of the refused switch is made.
                if (cameraPresenter.windowState.switchToShowingResult()) {
                    activity.hideQrProgress(Boolean.TRUE);
                    activity.showAccessResult(result);
                } else {
                    Throwable error = new Throwable("windowStateBo.toShowingResultState() returned false, result not shown");
                    cameraPresenter.bugReporter.report("toShowingResultState", error);
                }
            }
        }
    }
}
