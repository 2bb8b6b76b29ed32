/*
 * Watches camera capture results and acts on the pending completer held in the
 * Camera2CameraControl field g once a result tagged for it arrives. A result matches only when its
 * request tag is a TagBundle whose "Camera2CameraControl" entry equals g's hashCode.
 */
package app.callbacks;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureResultHandler implements Camera2CameraControlImpl.CaptureResultListener {
    public final Camera2CameraControl cameraControl;

    public CaptureResultHandler(Camera2CameraControl camera2CameraControl) {
        this.cameraControl = camera2CameraControl;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        Camera2CameraControl camera2CameraControl = this.cameraControl;
        if (camera2CameraControl.g != null) {
            Object tag = totalCaptureResult.getRequest().getTag();
            Integer integer;
            if ((tag instanceof TagBundle) && (integer = (Integer) ((TagBundle) tag).a.get("Camera2CameraControl")) != null && integer.equals(Integer.valueOf(camera2CameraControl.g.hashCode()))) {
                // g is cleared before a(null) is called on the saved completer, so a later
                // matching result finds null and is ignored.
                CallbackToFutureAdapter.Completer completer = camera2CameraControl.g;
                camera2CameraControl.g = null;
                if (completer != null) {
                    completer.a(null);
                }
            }
        }
        return false;
    }
}
