/*
 * Defers a lost-buffer event for one output Surface. run() does not call the wrapper's callback
 * directly; it passes the callback, along with the stored session, request, surface and frame
 * number, to ApiCompat.Api24Impl.onCaptureBufferLost.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

public final class d implements Runnable {
    public final CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper f;
    public final CameraCaptureSession g;
    public final CaptureRequest p;
    public final Surface x;
    public final long y;

    public d(
            CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper wrapper,
            CameraCaptureSession session,
            CaptureRequest request,
            Surface surface,
            long frameNumber) {
        this.f = wrapper;
        this.g = session;
        this.p = request;
        this.x = surface;
        this.y = frameNumber;
    }

    @Override
    public final void run() {
        // The callback object goes first, followed by the four stored values in constructor order.
        ApiCompat.Api24Impl.onCaptureBufferLost(f.mWrappedCallback, g, p, x, y);
    }
}
