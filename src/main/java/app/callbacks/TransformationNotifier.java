/*
 * Runnable that hands a camera surface's transformation info to a listener, so the callback can be
 * posted to an executor of the caller's choosing. Both selector values end in the same listener
 * call with the stored info, and nothing is returned or stored.
 */
package app.callbacks;

import androidx.camera.core.SurfaceRequest;

public final class TransformationNotifier implements Runnable {
    public final int selector;
    public final SurfaceRequest.TransformationInfoListener listener;
    public final SurfaceRequest.TransformationInfo info;

    public TransformationNotifier(SurfaceRequest.TransformationInfoListener listener, SurfaceRequest.TransformationInfo info, int selector) {
        this.selector = selector;
        this.listener = listener;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0: {
                int m = SurfaceRequest.m;
                this.listener.onTransformationInfoUpdate(this.info);
                return;
            }
            default: {
                int m = SurfaceRequest.m;
                this.listener.onTransformationInfoUpdate(this.info);
                return;
            }
        }
    }
}
