package app.callbacks;

import io.reactivex.functions.Consumer;

/**
 * A consumer picked by kind. Kind 26 (the only kind callers use) takes the end of a share to
 * stories: the share itself already ran in the chain before it, so nothing is left to do.
 */
public final class SwitchConsumer implements Consumer<Object> {
    public final int kind;

    public SwitchConsumer(int kind) {
        this.kind = kind;
    }

    /**
     * The value is dropped for every kind; subscribing only ends the chain.
     */
    @Override
    public void accept(Object o) {
    }
}
