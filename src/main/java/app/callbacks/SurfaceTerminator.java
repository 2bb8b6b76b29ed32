/*
 * Runs one of three actions on a DeferrableSurface as a Runnable, and the mode chooses which. Mode
 * 0 calls get() on the surface's e field, then calls its e(...) with the decremented static n
 * value, the static m value and a "Surface terminated" label. If that throws, mode 0 rethrows as
 * an IllegalArgumentException that describes the surface and keeps the original as its cause. Mode
 * 1 calls a(); any other mode calls b().
 */
package app.callbacks;

import androidx.camera.core.Logger;
import androidx.camera.core.impl.DeferrableSurface;

public final class SurfaceTerminator implements Runnable
{
    public final int mode;
    public final DeferrableSurface surface;
    
    public SurfaceTerminator(final DeferrableSurface surface, final int mode) {
        this.mode = mode;
        this.surface = surface;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.surface.b();
            } break;
            case 1: {
                this.surface.a();
            } break;
            case 0: {
                final DeferrableSurface surface = this.surface;
                try {
                    surface.e.get();
                    // Runs only after get() returns without throwing; any exception from either
                    // call goes to the catch below.
                    surface.e(DeferrableSurface.n.decrementAndGet(), DeferrableSurface.m.get(), "Surface terminated");
                } catch (Exception e) {
                    surface.toString();
                    Logger.b("DeferrableSurface");
                    // Builds the message while holding the lock on surface.a, then throws it with
                    // the caught exception as the cause, so run ends with that exception.
                    synchronized (surface.a) {
                        final String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, Boolean.valueOf(surface.c), Integer.valueOf(surface.b));
                        throw new IllegalArgumentException(message, e);
                    }
                }
            } break;
        }
    }

    /**
     * The label is ignored, and this constructor always selects mode 0.
     */
    public SurfaceTerminator(final DeferrableSurface surface, final String label) {
        this.mode = 0;
        this.surface = surface;
    }
}
