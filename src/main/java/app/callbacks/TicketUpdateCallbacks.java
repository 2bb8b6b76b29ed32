package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Follows a ticket's add (kinds 0 and 1) or remove (kinds 2 and 3) click. The even kinds take the
 * ticket with its new quantity, store it in the presenter's selection and recompute the totals;
 * the odd kinds log a failure.
 */
public final class TicketUpdateCallbacks implements Function, Consumer {

    public final ChooseTicketsPresenter presenter;
    public final int position;
    public final int kind;

    public TicketUpdateCallbacks(ChooseTicketsPresenter presenter, int position, int kind) {
        this.presenter = presenter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        TicketModelWrapper ticket = (TicketModelWrapper) o;
        ChooseTicketsPresenter presenter = this.presenter;
        ChooseTicketsBoImp business = presenter.business;
        // The selection is keyed by ticket id, so a new quantity replaces the ticket's earlier
        // entry. This runs before the totals, so they include it.
        presenter.selectedQuantities.put(ticket.getTicketId(), ticket);
        // The sum starts at 0, so an empty selection gives a quantity of 0 and a price of 0.0.
        Observable quantity = business.loadSelectedTickets(presenter.selectedQuantities)
            .reduce(0L, (total, line) -> (Long) total + (Long) line).toObservable();
        Observable price = business.sendTickets(presenter.selectedQuantities)
            .reduce(0.0, (total, line) -> (Double) total + (Double) line).toObservable();
        // An add always leaves the footer shown; a remove hides it when nothing is left.
        return Observable.zip(quantity, price, new TicketSelectionCombiner(presenter, ticket, position, kind == 0 ? 1 : 0));
    }

    @Override
    public void accept(Object o) {
        // Kind 1 is logged as a failed add; every other kind is logged as a failed removal.
        StaticHelpers.logException(presenter.logs, kind == 1 ? "onTicketAdded" : "onTicketRemoved", (Throwable) o, 5);
    }
}
