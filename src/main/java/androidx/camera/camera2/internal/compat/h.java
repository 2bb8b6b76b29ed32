/*
 * Replays one of three camera-device state events on the wrapper's callback. The code in f selects
 * the event: 0 closed, 1 disconnected, and anything else opened.
 */
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraDevice;

public final class h implements Runnable {
    public final int f;
    public final CameraDeviceCompat.StateCallbackExecutorWrapper g;
    public final CameraDevice p;

    public h(
            CameraDeviceCompat.StateCallbackExecutorWrapper wrapper,
            CameraDevice device,
            int stateType) {
        this.f = stateType;
        this.g = wrapper;
        this.p = device;
    }

    @Override
    public final void run() {
        switch (f) {
            case 0:
                g.mWrappedCallback.onClosed(p);
                break;
            case 1:
                g.mWrappedCallback.onDisconnected(p);
                break;
            // Opened is the fallback, so a code such as 2 or -1 reports the device as opened.
            default:
                g.mWrappedCallback.onOpened(p);
                break;
        }
    }
}
