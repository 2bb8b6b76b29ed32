/*
 * Defers a surface-prepared event. run() passes the wrapper's callback, the stored session and the
 * surface to ApiCompat.Api23Impl.onSurfacePrepared instead of calling the callback directly.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class g implements Runnable {
    public final CameraCaptureSessionCompat.StateCallbackExecutorWrapper f;
    public final CameraCaptureSession g;
    /**
     * Surface reported as prepared, passed as the last argument.
     */
    public final Surface p;

    public g(
            CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper,
            CameraCaptureSession session,
            Surface surface) {
        this.f = wrapper;
        this.g = session;
        this.p = surface;
    }

    @Override
    public final void run() {
        ApiCompat.Api23Impl.onSurfacePrepared(f.mWrappedCallback, g, p);
    }
}
