/*
 * Provides the resolver for a callback-to-future adapter. When the adapter attaches its completer,
 * the completer is stored in the shared AtomicReference so other code can complete the future
 * later. The returned tag names the future by text plus a suffix that kind chooses.
 */
package app.callbacks;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceStatusResolver implements CallbackToFutureAdapter.Resolver {

    public final int kind;
    public final AtomicReference reference;
    public final String text;

    public SurfaceStatusResolver(AtomicReference reference2, String text, int kind) {
        this.kind = kind;
        this.reference = reference2;
        this.text = text;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (kind) {
            case 0:
                int i = SurfaceRequest.m;
                this.reference.set(completer);
                // The tag is built by StaticHelpers.appendTwoStrings from text and the suffix.
                // Kind 0 uses "-cancellation", kind 1 "-status" and any other kind "-Surface".
                return StaticHelpers.appendTwoStrings(new StringBuilder(), this.text, "-cancellation");
            case 1:
                int i2 = SurfaceRequest.m;
                this.reference.set(completer);
                return StaticHelpers.appendTwoStrings(new StringBuilder(), this.text, "-status");
            default:
                int i3 = SurfaceRequest.m;
                this.reference.set(completer);
                return StaticHelpers.appendTwoStrings(new StringBuilder(), this.text, "-Surface");
        }
    }
}
