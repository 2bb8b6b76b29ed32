/*
 * Defers a capture-sequence-completed event. run() hands the stored session, sequence id and frame
 * number, in that order, to the callback held by the wrapper.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class c implements Runnable {
    public final CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper f;
    public final CameraCaptureSession g;
    public final int p;
    /**
     * Frame number passed as the third argument to onCaptureSequenceCompleted.
     */
    public final long x;

    public c(
            CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper wrapper,
            CameraCaptureSession session,
            int sequenceId,
            long frameNumber) {
        this.f = wrapper;
        this.g = session;
        this.p = sequenceId;
        this.x = frameNumber;
    }

    @Override
    public final void run() {
        f.mWrappedCallback.onCaptureSequenceCompleted(g, p, x);
    }
}
