/*
 * Lets a CallbackToFutureAdapter future be driven by work on a Camera2CameraControl:
 * attachCompleter queues a CameraControlTask on the control's d, and the future settles when that
 * task settles the completer.
 */
package app.callbacks;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2ControlResolver implements CallbackToFutureAdapter.Resolver {

    public final Camera2CameraControl control;
    public final int kind;

    public Camera2ControlResolver(Camera2CameraControl control, int kind) {
        this.kind = kind;
        this.control = control;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {

        // The kind value goes unchanged to CameraControlTask, so 0 and 1 select its two
        // operations; any other value is sent as 1.
        switch (this.kind) {
            case 0:
                Camera2CameraControl control = this.control;
                control.getClass();
                Runnable runnable = new CameraControlTask(control, completer, 0);
                control.d.execute(runnable);
                // The returned string is the tag CallbackToFutureAdapter attaches to the future
                // for debugging, naming the operation it waits on.
                return "addCaptureRequestOptions";
            case 1:
            default:
                Camera2CameraControl control1 = this.control;
                control1.getClass();
                Runnable runnable1 = new CameraControlTask(control1, completer, 1);
                control1.d.execute(runnable1);
                return "clearCaptureRequestOptions";
        }
    }
}
