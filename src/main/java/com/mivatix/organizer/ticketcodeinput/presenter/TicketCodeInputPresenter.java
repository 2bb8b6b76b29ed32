package com.mivatix.organizer.ticketcodeinput.presenter;

import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.presenter.CheckInResultPopUpBasePresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.ticketcodeinput.business.TicketCodeInputBo;

/**
 * Presenter of the screen where a ticket code is typed by hand; it keeps the current user for the
 * code suggestions (TicketCodeFilterQueryProvider), which list the participants of its event.
 */
public final class TicketCodeInputPresenter extends CheckInResultPopUpBasePresenter {

    public final TicketCodeInputBo ticketCodeInputBo;
    /**
     * Empty until updateUi runs; then filled from the same model as user.
     */
    public Optional user2 = Optional.EMPTY;

    public TicketCodeInputPresenter(UserBoImpl userBo, CheckInBoImpl checkInBo, TicketCodeInputBo ticketCodeInputBo) {
        super(userBo, checkInBo);
        this.ticketCodeInputBo = ticketCodeInputBo;
    }

    @Override
    public final void updateUi(UserModel userModel, CheckInResultPopUpBaseView view) {
        // user is the base presenter's field; both are set from one model so they never differ.
        this.user = userModel;
        this.user2 = new Optional<>(userModel);
    }
}
