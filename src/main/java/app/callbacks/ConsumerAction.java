package app.callbacks;

import androidx.media3.common.util.Consumer;

import com.google.common.collect.ImmutableList;

/**
 * Consumer handed to a library call; kind 8 collects every item it receives into the captured
 * ImmutableList.Builder, in the order given.
 */
public final class ConsumerAction implements Consumer {
    public final Object target;
    public final int kind;

    public ConsumerAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        // Kinds other than 8 do nothing. The builder keeps call order and duplicates; a null item
        // makes add throw.
        switch (kind) {
            case 8:
                ((ImmutableList.Builder) target).add(item);
                break;
        }
    }
}
