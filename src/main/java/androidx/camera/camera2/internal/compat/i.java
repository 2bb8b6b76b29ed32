/*
 * Replays a camera availability change for one camera id on the wrapper's callback. Code 0 reports
 * the camera as available, and any other code reports it as unavailable.
 */
package androidx.camera.camera2.internal.compat;

public final class i implements Runnable {
    public final int f;
    public final CameraManagerCompat.AvailabilityCallbackExecutorWrapper g;
    /**
     * Camera id string, passed unchanged to whichever callback method run() picks.
     */
    public final String p;

    public i(
            CameraManagerCompat.AvailabilityCallbackExecutorWrapper wrapper,
            String cameraId,
            int stateType) {
        this.f = stateType;
        this.g = wrapper;
        this.p = cameraId;
    }

    @Override
    public final void run() {
        switch (f) {
            case 0:
                g.mWrappedCallback.onCameraAvailable(p);
                break;
            default:
                g.mWrappedCallback.onCameraUnavailable(p);
                break;
        }
    }
}
