/*
 * Reacts, by kind, to the end of two flows. Kind 9 builds a tracking event from the user's
 * selected event and access type and from the presenter's ticket quantity, then closes the
 * reservation screen. Any other kind writes the value it received to the print log of the success
 * presenter.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosefill.presenter.ChooseFillPresenter;
import com.mivatix.organizer.addparticipants.success.presenter.SuccessfullyAddedParticipantsPresenter;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.functions.Consumer;

/**
 * Kind 9: the reservation was cancelled on leaving the fill-in choice; the cancellation is tracked
 * and the screen closes. Kind 23: a label of the success screen was printed.
 */
public final class ResultConsumer implements Consumer {

    public final int kind;
    public final ChooseFillPresenter presenter;
    public final UserModel user;

    public ResultConsumer(int kind, ChooseFillPresenter presenter, UserModel user) {
        this.kind = kind;
        this.presenter = presenter;
        this.user = user;
    }

    /**
     * The one-argument constructor leaves presenter and user null, so it suits only kinds other
     * than 9; kind 9 reads both and would throw.
     */
    public ResultConsumer(int kind) {
        this(kind, null, null);
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            case 9: {
                ChooseFillPresenter presenter = this.presenter;
                Event event = new Event("Cancelou reserva");
                event.putInt((int) user.getSelectedEventId(), "ID do evento");
                event.putString("N\u00edvel de acesso", user.getUserEventAccessType().printPtBr());
                event.putBoolean("Preeencheu todos os dados", false);
                event.putInt(presenter.totalQuantity.intValue(), "Qty ingressos");
                event.putBoolean("timer", false);
                // The event is tracked before exitReservation is called, so it goes out while the
                // presenter and its activity are still in use.
                presenter.trackEvent(event);
                presenter.activity.exitReservation();
                return;
            }
            default:
                // String.valueOf turns a null value into the text "null" instead of failing.
                StaticHelpers.logMessage(Logger.forClass(SuccessfullyAddedParticipantsPresenter.class, "print"),
                    "print", String.valueOf(o), 3);
        }
    }
}
