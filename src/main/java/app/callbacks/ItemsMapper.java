package app.callbacks;

import io.reactivex.functions.Function;

/**
 * Hands a list on as the iterable of its items (kind 27), for flattening a list into a stream.
 */
public final class ItemsMapper implements Function {

    public final int kind;

    public ItemsMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object list) {
        // Only a cast; any input that is not Iterable throws ClassCastException.
        return (Iterable) list;
    }
}
