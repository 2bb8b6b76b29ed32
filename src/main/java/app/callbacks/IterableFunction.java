package app.callbacks;

import io.reactivex.functions.Function;

/**
 * Kind 2: hands an emitted list on as the iterable whose items are emitted one by one.
 */
public final class IterableFunction implements Function {
    public final int kind;

    public IterableFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        // No copy is made; the list emitted upstream is itself iterated.
        return (Iterable) o;
    }
}
