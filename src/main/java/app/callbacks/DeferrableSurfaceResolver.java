/*
 * Supplies the completer hook for a CallbackToFutureAdapter future tied to a DeferrableSurface.
 * The completer is stored on the surface while synchronized on its field a: in field d for kind 0,
 * or in field f for any other kind.
 */
package app.callbacks;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DeferrableSurfaceResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final DeferrableSurface surface;

    public DeferrableSurfaceResolver(DeferrableSurface deferrableSurface, int i) {
        this.kind = i;
        this.surface = deferrableSurface;
    }

    private final Object attachTerminationCompleter(final CallbackToFutureAdapter.Completer completer) {
        DeferrableSurface surface = this.surface;
        synchronized (surface.a) {
            surface.d = completer;
        }
        return "DeferrableSurface-termination(" + surface + ")";
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        // The returned string becomes the future's description and names either the termination
        // path or the close path, along with the surface.
        switch (this.kind) {
            case 0:
                return attachTerminationCompleter(completer);
            default:
                {
                    DeferrableSurface surface = this.surface;
                    synchronized (surface.a) {
                        surface.f = completer;
                    }
                    return "DeferrableSurface-close(" + surface + ")";
                }
        }
    }
}
