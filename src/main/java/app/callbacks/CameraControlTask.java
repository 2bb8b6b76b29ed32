/*
 * Runnable that, when run, passes the stored completer to the camera control's b method, so work
 * can be queued now and its future completed later on whichever thread runs it.
 */
package app.callbacks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraControlTask implements Runnable {

    public final int kind;

    public final Camera2CameraControl control;

    public final CallbackToFutureAdapter.Completer completer;

    /**
     * Only stores the three values; nothing is called until run executes.
     */
    public CameraControlTask(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer, int kind) {
        this.kind = kind;
        this.control = control;
        this.completer = completer;
    }

    @Override
    public final void run() {

        switch (kind) {

            default:
                control.b(completer);
                break;

            case 0:
                control.b(completer);
                break;

        }

    }

}
