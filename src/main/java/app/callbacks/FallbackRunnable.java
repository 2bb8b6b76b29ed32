package app.callbacks;

/**
 * What runs instead of work that could not be queued. Kind 8 (the only kind callers use) does
 * nothing: the work it stands for had nothing to undo.
 */
public final class FallbackRunnable implements Runnable {
    public final int kind;

    public FallbackRunnable(int kind) {
        this.kind = kind;
    }

    /**
     * Does nothing for every kind, so it can run any number of times.
     */
    @Override
    public void run() {
    }
}
