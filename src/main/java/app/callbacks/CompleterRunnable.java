package app.callbacks;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Work that completes a future when done. Kind 4 (the only kind callers use) sets up a
 * DefaultSurfaceProcessor's GL renderer for the dynamic range, on the processor's GL thread.
 */
public final class CompleterRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public CompleterRunnable(Object target, Object argument, CallbackToFutureAdapter.Completer completer, int kind) {
        this.target = target;
        this.argument = argument;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A renderer that fails to set up fails the future instead of the GL thread.
        try {
            ((OpenGlRenderer) HiddenMembers.getHidden(target, "mGlRenderer")).init((DynamicRange) argument);
            // Set only after init returns; only RuntimeExceptions are caught, so an Error leaves
            // the future unset.
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }
}
