/*
 * Drives the offline check-in flow of a check-in result pop-up in two stages. The default kind
 * receives the current user, stores it on the presenter, starts an offline check-in for the code
 * and subscribes through AutoDispose bound to the view, passing a kind-0 instance of this class
 * for results and CheckInResultConsumer2 for errors. Kind 0 then logs and tracks the full result,
 * shows its details, sends a registry entry only for an OK status, clears the in-progress flag and
 * records the code as the last check-in. The code, view, date and outcome held here are passed
 * unchanged into the kind-0 instance.
 */
package app.callbacks;

import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.data.CheckInStatus;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.presenter.CheckInResultPopUpBasePresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

import java.util.Date;

public final class CheckInPresenterCallback implements Consumer {
    public final int kind;
    public final CheckInResultPopUpBasePresenter presenter;
    public final String checkInCode;
    public final CheckInResultPopUpBaseView view;
    /**
     * The date carried with the check-in code; it is forwarded to trackCheckInEvent and
     * sendCheckInRegistry, while the result time is taken separately as now.
     */
    public final Date date;
    public final LocalDaoCallOutcome outcome;

    public CheckInPresenterCallback(CheckInResultPopUpBasePresenter presenter, String checkInCode, CheckInResultPopUpBaseView view, Date date, LocalDaoCallOutcome outcome, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.checkInCode = checkInCode;
        this.view = view;
        this.date = date;
        this.outcome = outcome;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                FullCheckInResultModel fullCheckInResultModel = (FullCheckInResultModel) obj;
                CheckInResultPopUpBasePresenter presenter = this.presenter;
                LogsImpl logger = presenter.logger;
                logger.beginCall("onPerformedCheckInOffline");
                logger.logWithLevel(4);
                Date now = new Date();
                Date date = this.date;
                LocalDaoCallOutcome localDaoCallOutcome = this.outcome;
                String checkInCode = this.checkInCode;
                // Tracking receives both the carried date and the completion time now, with the
                // trailing flag true; details are shown for every status.
                presenter.trackCheckInEvent(fullCheckInResultModel, date, checkInCode, localDaoCallOutcome, now, true);
                this.view.showResultDetails(fullCheckInResultModel);
                // Only an OK status is registered; other statuses are shown but not sent.
                if (fullCheckInResultModel.getStatus() == CheckInStatus.OK) {
                    presenter.sendCheckInRegistry(checkInCode, date);
                }
                // Cleared once the result has been handled, then the code is kept as the last
                // check-in.
                presenter.checkInInProgress = false;
                presenter.lastCheckIn = new Optional<>(checkInCode);
                return;
            }
            default: {
                UserModel userModel = (UserModel) obj;
                CheckInResultPopUpBasePresenter presenter2 = this.presenter;
                presenter2.user = userModel;
                CheckInBoImpl checkInBo = presenter2.checkInBo;
                String checkInCode2 = this.checkInCode;
                // The third argument false is passed as given; the returned Observable already has
                // its observeOn applied inside the business object.
                ObservableObserveOn result = checkInBo.observeCheckInOffline(userModel, checkInCode2, false);
                CheckInResultPopUpBaseView view2 = this.view;
                // AutoDispose binds the subscription to view2 so it is disposed with that scope;
                // the error consumer is created with kind 3.
                Date date2 = this.date;
                ((ObservableSubscribeProxy) BasePresenter.autoDispose(view2).apply(result))
                        .subscribe(new CheckInPresenterCallback(presenter2, checkInCode2, view2, date2, this.outcome, 0),
                                new CheckInResultConsumer2(presenter2, view2, checkInCode2, date2, 3));
                return;
            }
        }
    }
}
