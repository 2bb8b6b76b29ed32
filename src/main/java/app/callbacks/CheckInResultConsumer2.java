/*
 * Handles the stages of one check-in for the result pop-up, and kind chooses the stage. Kind 0
 * takes the user and, when an event is selected, stores the user on the presenter, clears the view
 * and subscribes to the check-in. That subscription uses new instances of this class, kind 1 for
 * the result and kind 2 for errors, and is tied to the view's lifecycle. Kind 1 shows and tracks
 * the result, while kind 2 and the default track the error and hand over to
 * presenter.observeCheckInResults. Kind 3 reports a failure of the offline path. The presenter
 * fields checkInInProgress and lastCheckIn are shared state written here.
 */
package app.callbacks;

import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.presenter.CheckInResultPopUpBasePresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

import java.util.Date;

public final class CheckInResultConsumer2 implements Consumer {
    /**
     * Chooses the branch of accept. The constructors that take a kind store it as given, and the
     * one without it fixes it at 1.
     */
    public final int kind;
    public final Date date;
    public final String name;
    public final CheckInResultPopUpBasePresenter presenter;
    public final CheckInResultPopUpBaseView view;

    public CheckInResultConsumer2(CheckInResultPopUpBasePresenter presenter, String str, Date date, CheckInResultPopUpBaseView checkInResultPopHandler, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.name = str;
        this.date = date;
        this.view = checkInResultPopHandler;
    }

    /**
     * Stores the same fields as the first constructor, with view and name in the other parameter
     * order. Case 0 calls both constructors.
     */
    public CheckInResultConsumer2(CheckInResultPopUpBasePresenter presenter, CheckInResultPopUpBaseView checkInResultPopHandler, String name, Date date, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.view = checkInResultPopHandler;
        this.name = name;
        this.date = date;
    }

    /**
     * Shortcut for kind 1, the handler for a successful check-in result.
     */
    public CheckInResultConsumer2(CheckInResultPopUpBasePresenter presenter, CheckInResultPopUpBaseView checkInResultPopHandler, String str, Date date) {
        kind = 1;
        this.presenter = presenter;
        this.view = checkInResultPopHandler;
        this.date = date;
        this.name = str;
    }

    @Override
    public final void accept(final Object obj) {
        switch (kind) {
            case 0:
                CheckInResultConsumer2 checkInResultConsumer2;
                UserModel userModel = (UserModel) obj;
                CheckInResultPopUpBasePresenter checkInResultPopUpBasePresenter = this.presenter;
                boolean hasSelectedEvent = userModel.hasSelectedEvent();
                CheckInResultPopUpBaseView checkInResultPopHandler = this.view;
                // Without a selected event no check-in is attempted, and the presenter only
                // rebinds the user data to the view.
                if (hasSelectedEvent) {
                    // The user is stored on the presenter before subscribing, so later presenter
                    // calls see the user being checked in.
                    checkInResultPopUpBasePresenter.user = userModel;
                    checkInResultPopHandler.clearResult();
                    ObservableObserveOn observable = checkInResultPopUpBasePresenter.checkInBo.observeCheckIn(userModel, this.name);
                    // AutoDispose ends the subscription when the view's lifecycle ends, so the
                    // result callbacks below don't run after that. It requires the view to be a
                    // lifecycle owner.
                    ObservableSubscribeProxy proxy = ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(checkInResultPopHandler)).apply(observable));
                    // Both handlers carry the same name and date, so the tracking of success or
                    // failure refers to the original request.
                    CheckInResultConsumer2 checkInResultConsumer22 = new CheckInResultConsumer2(checkInResultPopUpBasePresenter, checkInResultPopHandler, this.name, this.date, 1);
                    checkInResultConsumer2 = new CheckInResultConsumer2(checkInResultPopUpBasePresenter, this.name, this.date, checkInResultPopHandler, 2);
                    Consumer consumer = checkInResultConsumer22;
                    proxy.subscribe(consumer, checkInResultConsumer2);
                    return;
                }
                checkInResultPopUpBasePresenter.bindUserData(checkInResultPopHandler);
                return;
            case 1:
                FullCheckInResultModel fullCheckInResultModel = (FullCheckInResultModel) obj;
                CheckInResultPopUpBasePresenter checkInResultPopUpBasePresenter2 = this.presenter;
                LocalDaoCallOutcome localDaoCallOutcome = LocalDaoCallOutcome.SUCCESS;
                LogsImpl logger = checkInResultPopUpBasePresenter2.logger;
                logger.beginCall("onPerformedCheckIn");
                logger.logWithLevel(4);
                // The arrival time of the result is passed to tracking together with the request
                // time held in this.date.
                Date date = new Date();
                Date date2 = this.date;
                checkInResultPopUpBasePresenter2.trackCheckInEvent(fullCheckInResultModel, date2, this.name, localDaoCallOutcome, date, false);
                this.view.showResult(fullCheckInResultModel);
                // Only an OK status is sent to the check-in registry. Other statuses are shown and
                // tracked but not sent.
                if (fullCheckInResultModel.getStatus() == CheckInStatus.OK) {
                    checkInResultPopUpBasePresenter2.sendCheckInRegistry(this.name, date2);
                }
                // Clearing the flag after the result is shown lets another check-in start.
                // lastCheckIn keeps the name just processed, wrapped in the project's Optional.
                checkInResultPopUpBasePresenter2.checkInInProgress = false;
                checkInResultPopUpBasePresenter2.lastCheckIn = new Optional(this.name);
                return;
            case 2:
                Throwable th = (Throwable) obj;
                CheckInResultPopUpBasePresenter checkInResultPopUpBasePresenter3 = this.presenter;
                LogsImpl logs = checkInResultPopUpBasePresenter3.logger;
                logs.beginCall("performCheckIn().onError");
                logs.setResult("Will perform check-in offline");
                logs.setThrowable(th);
                logs.logWithLevel(5);
                // Takes a fresh timestamp for the follow-up call, unlike the default branch, which
                // reuses the request date.
                Date date3 = new Date();
                LocalDaoCallOutcome localDaoCallOutcome2 = LocalDaoCallOutcome.CAUGHT_THROWABLE;
                Date date4 = this.date;
                CheckInResultPopUpBaseView checkInResultPopHandler2 = this.view;
                checkInResultPopUpBasePresenter3.trackCheckInError(this.name, date4, localDaoCallOutcome2, th);
                // After logging at level 5 and tracking the error, the presenter observes check-in
                // results with the CAUGHT_THROWABLE outcome.
                checkInResultPopUpBasePresenter3.observeCheckInResults(checkInResultPopHandler2, this.name, date3, localDaoCallOutcome2);
                return;
            case 3:
                Throwable ex = (Throwable) obj;
                CheckInResultPopUpBasePresenter checkInResultPopUpBasePresenter4 = this.presenter;
                StaticHelpers.logException(checkInResultPopUpBasePresenter4.logger, "checkInOfflineObservable().onThrowable", ex, 5);
                // On this path the error is shown to the user and checkInInProgress is cleared
                // here. Kind 2 and the default branch do not clear it themselves.
                this.view.showError();
                checkInResultPopUpBasePresenter4.trackCheckInError(this.name, this.date, LocalDaoCallOutcome.CAUGHT_THROWABLE, ex);
                checkInResultPopUpBasePresenter4.checkInInProgress = false;
                return;
            default:
                Throwable th2 = (Throwable) obj;
                CheckInResultPopUpBasePresenter checkInResultPopUpBasePresenter5 = this.presenter;
                LogsImpl logs2 = checkInResultPopUpBasePresenter5.logger;
                logs2.beginCall("checkIn().onError");
                logs2.setThrowable(th2);
                // logCall is used here instead of logWithLevel, so no explicit level is passed.
                logs2.logCall();
                LocalDaoCallOutcome localDaoCallOutcome3 = LocalDaoCallOutcome.CAUGHT_THROWABLE;
                checkInResultPopUpBasePresenter5.trackCheckInError(this.name, this.date, localDaoCallOutcome3, th2);
                // Same hand-over as kind 2, but it reuses the original request date and logs no
                // result message.
                checkInResultPopUpBasePresenter5.observeCheckInResults(this.view, this.name, this.date, localDaoCallOutcome3);
                return;
        }
    }
}
