package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;

import io.reactivex.functions.Function;

/**
 * Gives the quantity chosen of each ticket; a ticket with no quantity counts as the initial value.
 */
public final class TicketCountFunction implements Function {
    public final long initial;

    public TicketCountFunction(long initial) {
        this.initial = initial;
    }

    @Override
    public final Object apply(Object o) {
        Long selected = ((TicketModelWrapper) o).getSelectedQuantity();
        // A null quantity gives initial. A set quantity, even 0, is kept as it is.
        return selected == null ? initial : selected;
    }
}
