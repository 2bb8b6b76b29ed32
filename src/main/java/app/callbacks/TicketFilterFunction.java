package app.callbacks;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Steps over the chosen tickets: 2 keeps a non-empty selection, 3 turns each chosen ticket into
 * its upload model.
 */
public final class TicketFilterFunction implements Predicate, Function {
    public final int kind;

    public TicketFilterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        // Empty selections are dropped, so later steps never see an empty list.
        return !((List) o).isEmpty();
    }

    @Override
    public final Object apply(Object o) {
        // ResultMapper's default step maps a TicketModelWrapper to its upload model.
        return new ResultMapper(kind).apply(o);
    }
}
