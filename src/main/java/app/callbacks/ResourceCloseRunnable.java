/*
 * Runs one deferred call on a held object: kind 0 calls c on it as a SafeCloseImageReaderProxy,
 * and any other kind passes it to FacebookWebFallbackDialog.d; the object must match the kind or
 * the cast throws ClassCastException.
 */
package app.callbacks;

import androidx.camera.core.SafeCloseImageReaderProxy;

import com.facebook.internal.FacebookWebFallbackDialog;

public final class ResourceCloseRunnable implements Runnable {
    public final int kind;
    public final Object resource;

    public ResourceCloseRunnable(Object obj, int kind) {
        this.kind = kind;
        this.resource = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((SafeCloseImageReaderProxy) this.resource).c();
                return;
            default:
                FacebookWebFallbackDialog.d((FacebookWebFallbackDialog) this.resource);
                return;
        }
    }
}
