/*
 * Camera2 capture-result listener that completes a future once the camera has applied a given
 * session update. Each result's request tag is checked for a TagBundle holding a
 * CameraControlSessionUpdateId, and the completer is set with null when the condition holds.
 */
package app.callbacks;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CaptureSessionListener implements Camera2CameraControlImpl.CaptureResultListener {
    public final long sessionUpdateId;
    public final CallbackToFutureAdapter.Completer completer;

    public CaptureSessionListener(long sessionUpdateId, CallbackToFutureAdapter.Completer completer) {
        this.sessionUpdateId = sessionUpdateId;
        this.completer = completer;
    }

    // Completes once a capture carries a session update id at least as new as the awaited one.
    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        long sessionUpdateId = this.sessionUpdateId;
        CaptureRequest request = result.getRequest();
        boolean satisfiesCondition = false;
        if (request != null) {
            Object tag = result.getRequest().getTag();
            if (tag instanceof TagBundle) {
                // A null request, a tag that is not a TagBundle or a missing key all leave the
                // flag false. Example: awaiting 7, a result tagged 6 returns false, while 7 or 8
                // completes the future.
                Long sessionUpdateIdInMetadata = (Long) ((TagBundle) tag).getTag("CameraControlSessionUpdateId");
                if (sessionUpdateIdInMetadata != null && sessionUpdateIdInMetadata >= sessionUpdateId) {
                    satisfiesCondition = true;
                }
            }
        }
        if (satisfiesCondition) {
            CallbackToFutureAdapter.Completer restOfLogicCompleter = this.completer;
            restOfLogicCompleter.set(null);
        }

        // The boolean tells the caller whether the condition was met; this class does not
        // unregister itself.
        return satisfiesCondition;
    }
}
