package app.callbacks;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.impl.TagBundle;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Completes the completer once a capture result carries a session update id at least as new as
 * the awaited one; returning true removes this listener from the camera control.
 */
public final class SessionUpdateListener implements Camera2CameraControlImpl.CaptureResultListener {
    public final long sessionUpdateId;
    public final CallbackToFutureAdapter.Completer completer;

    public SessionUpdateListener(long sessionUpdateId, CallbackToFutureAdapter.Completer completer) {
        this.sessionUpdateId = sessionUpdateId;
        this.completer = completer;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult captureResult) {
        CaptureRequest request = captureResult.getRequest();
        // Results of requests without a camera-control tag bundle are skipped, and the listener
        // stays registered.
        if (request == null || !(request.getTag() instanceof TagBundle)) {
            return false;
        }
        // The camera control tags every request of a session with the id of its update.
        Object tag = ((TagBundle) request.getTag()).getTag("CameraControlSessionUpdateId");
        // The id only has to reach the awaited one. Awaiting 5 and seeing 7 also completes.
        if (tag instanceof Long && (Long) tag >= sessionUpdateId) {
            // The future completes with a null value.
            completer.set(null);
            return true;
        }
        return false;
    }
}
