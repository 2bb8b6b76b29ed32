package app.callbacks;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Deferred source: kind 9 emits the per-ticket-type check-in figures the details screen holds,
 * read again on each subscription (an absent list emits an empty one).
 */
public final class DeferredCall implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredCall(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Every kind takes the default branch. A null argument emits a new empty ArrayList, never
     * null, since Observable.just rejects null.
     */
    @Override
    public final Object call() {
        switch (kind) {
            default:
                return Observable.just(argument == null ? new ArrayList<>() : argument);
        }
    }
}
