/*
 * Reacts to a camera session error by rebuilding the session of an ImageCapture (mode 0) or a
 * Preview (any other mode) for the camera id, config and stream spec given at construction. The
 * config is held as Object and cast per mode. Mode 0 therefore needs an ImageCaptureConfig and
 * other modes a PreviewConfig, or the cast throws ClassCastException.
 */
package app.callbacks;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.imagecapture.TakePictureManager;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.PreviewConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.StreamSpec;
import androidx.camera.core.impl.utils.Threads;

public final class CameraUseCaseRecovery implements SessionConfig.ErrorListener {
    public final String cameraId;
    public final Object config;
    public final int mode;
    public final StreamSpec streamSpec;
    public final UseCase useCase;

    @Override // androidx.camera.core.impl.SessionConfig.ErrorListener
    public final void onError() {
        int i = this.mode;
        StreamSpec streamSpec = this.streamSpec;
        Object obj = this.config;
        String str = this.cameraId;
        UseCase useCase = this.useCase;
        switch (i) {
            case 0:
                ImageCapture.Defaults defaults = ImageCapture.t;
                ImageCapture imageCapture = (ImageCapture) useCase;
                // The rebuild runs only when j accepts the camera id. Otherwise the capture use
                // case only gets B(false).
                if (imageCapture.j(str)) {
                    TakePictureManager takePictureManager = imageCapture.r;
                    takePictureManager.getClass();
                    Threads.a();
                    // The manager's flag d is set true before the rebuild and false after it, with
                    // Threads.a() called before each write, so every rebuild step runs between the
                    // two writes.
                    takePictureManager.d = true;
                    imageCapture.B(true);
                    SessionConfig.Builder sessionConfigBuilder = imageCapture.C(str, (ImageCaptureConfig) obj, streamSpec);
                    // The new builder is kept in p and its k() result is applied, so the use case
                    // holds the builder it used.
                    imageCapture.p = sessionConfigBuilder;
                    imageCapture.A(sessionConfigBuilder.k());
                    imageCapture.n();
                    TakePictureManager takePictureManager2 = imageCapture.r;
                    takePictureManager2.getClass();
                    Threads.a();
                    takePictureManager2.d = false;
                    // b() is called on the manager only after d has been cleared.
                    takePictureManager2.b();
                    return;
                }
                imageCapture.B(false);
                return;
            default:
                Preview.Defaults defaults2 = Preview.s;
                Preview preview = (Preview) useCase;
                if (preview.j(str)) {
                    // Preview does the same check and rebuild, but with no flag around it and
                    // nothing done when the check fails.
                    preview.A(preview.C(str, (PreviewConfig) obj, streamSpec).k());
                    preview.n();
                    return;
                }
                return;
        }
    }

    public CameraUseCaseRecovery(UseCase useCase, String str, Object obj, StreamSpec streamSpec, int i) {
        this.mode = i;
        this.useCase = useCase;
        this.cameraId = str;
        this.config = obj;
        this.streamSpec = streamSpec;
    }
}
