package app.callbacks;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

/**
 * Removes a posted callback from the handler of its HandlerContext when
 * disposed.
 */
public final class HandlerContextDisposable implements DisposableHandle {
    public final HandlerContext handlerContext;

    public final Runnable callback;

    public HandlerContextDisposable(HandlerContext handlerContext, Runnable callback) {
        this.handlerContext = handlerContext;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        // Only this callback is removed; other work on the same handler stays queued.
        this.handlerContext.p.removeCallbacks(this.callback);
    }
}
