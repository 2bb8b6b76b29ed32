/*
 * Defers an access-priorities-changed event. run() passes only the wrapper's callback, with no
 * other data, to ApiCompat.Api29Impl.onCameraAccessPrioritiesChanged.
 */
package androidx.camera.camera2.internal.compat;

public final class j implements Runnable {
    public final CameraManagerCompat.AvailabilityCallbackExecutorWrapper f;

    public j(CameraManagerCompat.AvailabilityCallbackExecutorWrapper wrapper) {
        this.f = wrapper;
    }

    @Override
    public final void run() {
        ApiCompat.Api29Impl.onCameraAccessPrioritiesChanged(f.mWrappedCallback);
    }
}
