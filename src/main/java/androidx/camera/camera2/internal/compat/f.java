/*
 * Replays one of six capture-session state events on the wrapper's callback. The code in f selects
 * the event: 0 active, 1 closed, 2 queue empty, 3 configured, 4 ready, and anything else
 * configure-failed.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCaptureSession;

public final class f implements Runnable {
    public final int f;
    public final CameraCaptureSessionCompat.StateCallbackExecutorWrapper g;
    public final CameraCaptureSession p;

    public f(
            CameraCaptureSessionCompat.StateCallbackExecutorWrapper wrapper,
            CameraCaptureSession session,
            int stateType) {
        this.f = stateType;
        this.g = wrapper;
        this.p = session;
    }

    @Override
    public final void run() {
        switch (f) {
            case 0:
                g.mWrappedCallback.onActive(p);
                break;
            case 1:
                g.mWrappedCallback.onClosed(p);
                break;
            case 2:
                // The queue-empty event is not called directly on the callback; it goes through
                // ApiCompat.Api26Impl, with the callback as the first argument.
                ApiCompat.Api26Impl.onCaptureQueueEmpty(g.mWrappedCallback, p);
                break;
            case 3:
                g.mWrappedCallback.onConfigured(p);
                break;
            case 4:
                g.mWrappedCallback.onReady(p);
                break;
            // Configure-failed is the fallback, so a code such as 5 or -1 reports a failed
            // configuration.
            default:
                g.mWrappedCallback.onConfigureFailed(p);
                break;
        }
    }
}
