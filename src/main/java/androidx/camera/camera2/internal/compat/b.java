/*
 * Replays one of three capture-result events on the wrapper's callback. The type code in f selects
 * the event: 0 is completed, 1 is progressed, and any other value is failed. run() picks the
 * callback method and casts the stored result to the type that method takes.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class b implements Runnable {
    // 0 = completed, 1 = progressed, otherwise failed
    public final int f;
    public final CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper g;
    public final CameraCaptureSession p;
    public final CaptureRequest x;
    /**
     * Stored as Object so one class can carry a completed, partial or failure result. Its real
     * type must match f, or the cast in run() throws ClassCastException.
     */
    public final Object y;

    public b(
            CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper wrapper,
            CameraCaptureSession session,
            CaptureRequest request,
            Object result,
            int resultType) {
        this.f = resultType;
        this.g = wrapper;
        this.p = session;
        this.x = request;
        this.y = result;
    }

    @Override
    public final void run() {
        switch (f) {
            case 0:
                g.mWrappedCallback.onCaptureCompleted(p, x, (TotalCaptureResult) y);
                break;
            case 1:
                g.mWrappedCallback.onCaptureProgressed(p, x, (CaptureResult) y);
                break;
            default:
                // Any code other than 0 or 1, such as 2 or -1, lands here, so y must then be a
                // CaptureFailure.
                g.mWrappedCallback.onCaptureFailed(p, x, (CaptureFailure) y);
                break;
        }
    }
}
