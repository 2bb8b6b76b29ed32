package app.callbacks;

import com.mivatix.organizer.core.data.TicketTypeModel;

import java.util.Comparator;

/**
 * Orders ticket types for the pie charts: kind 20 by tickets sold, any other kind by check-ins.
 */
public final class TicketTypeComparator implements Comparator {

    public final int kind;

    public TicketTypeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // The order is ascending, so 3 comes before 10. A caller that wants the largest first has
        // to reverse it.
        TicketTypeModel a = (TicketTypeModel) first;
        TicketTypeModel b = (TicketTypeModel) second;
        // The ticket type model keeps the sold count in maxQuantity and the check-ins in quantity.
        return kind == 20 ? Integer.compare(a.getMaxQuantity(), b.getMaxQuantity())
                : Integer.compare(a.getQuantity(), b.getQuantity());
    }
}
