package app.callbacks;

import io.reactivex.functions.Function;

/**
 * Kind 10 hands a loaded list on as the iterable to flatten; the other kinds pass each item on
 * as it is.
 */
public final class MultiFunction implements Function {
    public final int kind;

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 10 only casts, so an input that is not Iterable throws ClassCastException here.
        switch (kind) {
            case 10:
                return (Iterable) obj;
            default:
                return obj;
        }
    }
}
