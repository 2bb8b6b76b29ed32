/*
 * Runnable that acts on a camera surface request by mode: 0 calls c, and any other mode cancels
 * the future in field d, allowing interruption.
 */
package app.callbacks;

import androidx.camera.core.SurfaceRequest;

public final class SurfaceRequestTask implements Runnable {

    public final SurfaceRequest request;
    public final int mode;

    public SurfaceRequestTask(SurfaceRequest request, int mode) {
        this.request = request;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                request.c();
                break;
            default:
                request.d.cancel(true);
                break;
        }
    }
}
