package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Filter and map steps shared by the streams that split one DAO result into a success and a
 * failure branch; kind picks the step. Remote results: 2 keeps failures, 3 gives the outcome, 1, 5
 * and 8 give the data. Local results: 15 keeps successes, 17 keeps failures, 18 gives the outcome,
 * 9 gives the data. 19 keeps selected check-in filters, 20 narrows a count to an int, 25 keeps
 * tickets still on sale.
 */
public final class ListFlattener implements Predicate, Function {
    public final int kind;

    public ListFlattener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        // Kinds not listed fall through to the ticket check, so any other kind casts to
        // TicketModelWrapper.
        switch (kind) {
            case 2:
                return ((RemoteDaoCallResult) o).isFailure();
            case 15:
                return ((LocalDaoCallResult) o).isSuccess();
            case 17:
                return !((LocalDaoCallResult) o).isSuccess();
            case 19:
                return ((CheckInStatsFilterModel) o).selected;
            default:
                // 25
                Long available = ((TicketModelWrapper) o).getAvailableQuantity();
                // A null quantity counts as not on sale, as does zero.
                return available != null && available > 0L;
        }
    }

    @Override
    public final Object apply(Object o) {
        switch (kind) {
            case 3:
                return ((RemoteDaoCallResult) o).outcome;
            case 9:
                // Pair with kind 15, so only successful results reach this read.
                return ((LocalDaoCallResult) o).data.get();
            case 18:
                return ((LocalDaoCallResult) o).outcome;
            case 20:
                // Narrows without a range check: 2147483648L wraps to -2147483648.
                return ((Long) o).intValue();
            default:
                // 1, 5 and 8: the data of a successful remote call.
                return ((RemoteDaoCallResult) o).data.get();
        }
    }
}
