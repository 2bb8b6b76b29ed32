package app.callbacks;

import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFiltersListWrapper;

import io.reactivex.functions.Predicate;

/**
 * Kind 21: keeps a ticket type only when the check-in stats filter with its id is selected; a
 * ticket type with no filter row counts as selected only when every filter is.
 */
public final class WrapperPredicate implements Predicate {
    public final CheckInStatsFiltersListWrapper wrapper;
    public final int kind;

    public WrapperPredicate(CheckInStatsFiltersListWrapper wrapper, int kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        TicketTypeModel ticketType = (TicketTypeModel) o;
        for (Object item : wrapper.items) {
            CheckInStatsFilterModel filter = (CheckInStatsFilterModel) item;
            // The first filter with the ticket type's id decides, and any later filter with the
            // same id is ignored.
            if (filter.id == ticketType.getId()) {
                return filter.selected;
            }
        }
        // A ticket type with no filter row follows allSelected, so it is kept only when every
        // filter is on.
        return wrapper.allSelected;
    }
}
