/*
 * Handles failure outcomes of reading the current user during an offline check-in for a result
 * popup. Mode 0 takes a Throwable and any other mode a LocalDaoCallOutcome. Each logs at level 5
 * under its own message and then still binds user data onto the view, so the popup is filled in
 * after a failed lookup too.
 */
package app.callbacks;

import com.mivatix.organizer.checkin.presenter.CheckInResultPopUpBasePresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class CheckInOutcomeHandler implements Consumer {
    public final int mode;
    public final CheckInResultPopUpBasePresenter presenter;
    public final CheckInResultPopUpBaseView view;

    public CheckInOutcomeHandler(CheckInResultPopUpBasePresenter checkInResultPopUpBasePresenter, CheckInResultPopUpBaseView checkInResultPopUpBaseView, int i) {
        this.mode = i;
        this.presenter = checkInResultPopUpBasePresenter;
        this.view = checkInResultPopUpBaseView;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        CheckInResultPopUpBaseView checkInResultPopUpBaseView = this.view;
        CheckInResultPopUpBasePresenter checkInResultPopUpBasePresenter = this.presenter;
        switch (i) {
            case 0:
                Throwable th = (Throwable) obj;
                LogsImpl logsImpl = checkInResultPopUpBasePresenter.logger;
                // The helper gets the presenter's logger, the message, the error and level 5, the
                // same level the other branch sends directly.
                StaticHelpers.logException(logsImpl, "performCheckInOffline().currentUser().onThrowable", th, 5);
                checkInResultPopUpBasePresenter.bindUserData(checkInResultPopUpBaseView);
                return;
            default:
                LocalDaoCallOutcome localDaoCallOutcome = (LocalDaoCallOutcome) obj;
                LogsImpl logsImpl2 = checkInResultPopUpBasePresenter.logger;
                logsImpl2.setMessage("performCheckInOffline().currentUser().onFailed");
                // The shared presenter logger gets its message and the outcome's print() text as a
                // detail, and is then sent with log(5).
                logsImpl2.addDetail(localDaoCallOutcome.print());
                logsImpl2.log(5);
                checkInResultPopUpBasePresenter.bindUserData(checkInResultPopUpBaseView);
                return;
        }
    }
}
