/*
 * Reacts to the LocalDaoCallOutcome of a check-in attempt started by
 * CheckInResultPopUpBasePresenter.checkIn, using the view, ticket code and start date captured at
 * construction. Offline-network outcomes are routed to the presenter's user-stream observation.
 * Error outcomes are tracked and the user data is rebound, and every other outcome is ignored.
 */
package com.mivatix.organizer.checkin.presenter;

import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;

import io.reactivex.functions.Consumer;

import java.util.Date;

public final class CheckInOutcomeConsumer implements Consumer {
    public final CheckInResultPopUpBasePresenter checkInResultPopUpBasePresenter;
    public final CheckInResultPopUpBaseView view;
    public final String ticketCode;
    public final Date date;

    public CheckInOutcomeConsumer(final CheckInResultPopUpBasePresenter checkInResultPopUpBasePresenter, final CheckInResultPopUpBaseView view, final String ticketCode, final Date date) {
        this.checkInResultPopUpBasePresenter = checkInResultPopUpBasePresenter;
        this.view = view;
        this.ticketCode = ticketCode;
        this.date = date;
    }

    @Override
    public final void accept(final Object checkInOutcome) {
        // Any emitted value that is not a LocalDaoCallOutcome makes this cast throw
        // ClassCastException.
        LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) checkInOutcome;
        CheckInResultPopUpBasePresenter presenter = this.checkInResultPopUpBasePresenter;
        switch (outcome) {
            // No network available: handle the check-in from the user stream.
            case APP_REJECTS_CURRENT_NETWORK_QUALITY:
            case NETWORK_DISABLED_BY_USER:
                presenter.observeCheckInResults(this.view, this.ticketCode, this.date, outcome);
                break;
            case CAUGHT_THROWABLE:
            case OTHER_ERROR:
            case NO_DATA:
                // The throwable is null because these outcomes arrive as values, not as
                // exceptions.
                presenter.trackCheckInError(this.ticketCode, this.date, outcome, null);
                presenter.bindUserData(this.view);
                break;
            // Any other outcome, such as a successful one, needs no action from this consumer.
            default:
                break;
        }
    }
}
