/*
 * When called, builds an observable over one ticket wrapper that is filtered and mapped by
 * TicketWrapperFilter instances made from a computed quantity. Kind 0 computes a lower quantity
 * and any other kind a higher one, and both treat the minimum quantity as a special case.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.concurrent.Callable;

public final class TicketFilterCallable implements Callable {

    public final int kind;
    public final TicketModelWrapper ticket;

    public TicketFilterCallable(ChooseTicketsBoImp business, TicketModelWrapper wrapper, int kind) {
        this.kind = kind;
        ticket = wrapper;
    }

    @Override
    public final Object call() {
        // kind 0 steps the quantity down, any other kind steps it up
        switch (kind) {
            case 0: {
                TicketModelWrapper ticket = this.ticket;
                ObservableJust just = (ObservableJust) Observable.just(ticket);
                // When the quantity equals the minimum, the value is quantity minus minimum, so
                // quantity 5 with minimum 5 gives 0. Otherwise it is one less, so quantity 7 gives
                // 6. The same value is computed again for the map step.
                Long filterValue = ticket.getQuantity().equals(ticket.getMinimumQuantity()) ? ticket.getQuantity().longValue() - ticket.getMinimumQuantity().longValue() : ticket.getQuantity().longValue() - 1L;
                ObservableFilter filter = new ObservableFilter<>(just, new TicketWrapperFilter(filterValue));
                Long mapValue = ticket.getQuantity().equals(ticket.getMinimumQuantity()) ? ticket.getQuantity().longValue() - ticket.getMinimumQuantity().longValue() : ticket.getQuantity().longValue() - 1L;
                return new ObservableMap<>(filter, new TicketWrapperFilter(mapValue));
            }
            default: {
                TicketModelWrapper ticket = this.ticket;
                ObservableJust just = (ObservableJust) Observable.just(ticket);
                long step = 1L;
                long next;
                // Below the minimum, the filter value is minimum plus quantity, so minimum 5 with
                // quantity 0 gives 5. At or above the minimum it is quantity plus 1, so 7 gives 8.
                if (ticket.getQuantity() < ticket.getMinimumQuantity()) {
                    next = ticket.getMinimumQuantity() + ticket.getQuantity();
                } else {
                    next = ticket.getQuantity() + 1L;
                }
                Long filterValue = next;
                ObservableFilter filter = new ObservableFilter<>(just, new TicketWrapperFilter(filterValue));
                Long base;
                // The map value repeats the same sum. Below the minimum, step becomes the quantity
                // and base the minimum (5 + 0 = 5). Otherwise base is the quantity and step stays
                // 1.
                if (ticket.getQuantity() < ticket.getMinimumQuantity()) {
                    step = ticket.getQuantity();
                    base = ticket.getMinimumQuantity();
                } else {
                    base = ticket.getQuantity();
                }
                Long mapValue = base + step;
                return new ObservableMap<>(filter, new TicketWrapperFilter(mapValue));
            }
        }
    }
}
