/*
 * Carries one of two events whose wrapper and target types differ. They are stored as Object and
 * AutoCloseable and cast in run() according to f. Code 0 reports an aborted capture sequence on a
 * capture-session wrapper, and any other code reports a device error on a device state wrapper.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

public final class e implements Runnable {
    // 0 = capture sequence aborted, otherwise device error
    public final int f;
    public final Object p;
    public final AutoCloseable x;
    public final int g;

    public e(Object wrapper, AutoCloseable target, int errorCode, int callbackType) {
        this.f = callbackType;
        this.p = wrapper;
        this.x = target;
        // For code 0 this int fills the sequence-id parameter of onCaptureSequenceAborted;
        // otherwise it is the error code passed to onError.
        this.g = errorCode;
    }

    @Override
    public final void run() {
        switch (f) {
            case 0:
                ((CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper) p).mWrappedCallback.onCaptureSequenceAborted(
                        (CameraCaptureSession) x,
                        g);
                break;
            // Any f other than 0, such as 1, requires p to be a
            // CameraDeviceCompat.StateCallbackExecutorWrapper and x a CameraDevice, or the casts
            // throw ClassCastException.
            default:
                ((CameraDeviceCompat.StateCallbackExecutorWrapper) p).mWrappedCallback.onError(
                        (CameraDevice) x,
                        g);
                break;
        }
    }
}
