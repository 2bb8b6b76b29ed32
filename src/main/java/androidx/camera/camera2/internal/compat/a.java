/*
 * Defers a capture-started event. The constructor stores the wrapper, session, request, timestamp
 * and frame number, and run() later hands them to the callback held by the wrapper.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

public final class a implements Runnable {
    public final CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper f;
    public final CameraCaptureSession g;
    public final CaptureRequest p;
    public final long x;
    public final long y;

    public a(
            CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper wrapper,
            CameraCaptureSession session,
            CaptureRequest request,
            long timestamp,
            long frameNumber) {
        this.f = wrapper;
        this.g = session;
        this.p = request;
        this.x = timestamp;
        this.y = frameNumber;
    }

    @Override
    public final void run() {
        // The arguments go in the order session, request, timestamp, frame number, which is the
        // same order the constructor assigns to g, p, x and y.
        f.mWrappedCallback.onCaptureStarted(g, p, x, y);
    }
}
