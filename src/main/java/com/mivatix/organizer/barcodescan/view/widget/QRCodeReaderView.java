/*
 * Drives the camera from the surface's lifecycle: creating the surface opens the camera and
 * attaches it, each size change restarts the preview, and destroying the surface releases the
 * camera. Each preview frame is decoded as a QR code with TRY_HARDER. On success, the text and the
 * finder points, scaled to the view's size, are posted to the listener on the main looper.
 * CameraManager holds the camera handle and a previewing flag, and while previewing it reruns
 * autofocus on a timer. Facing, torch and focus interval are settings passed through to it.
 */
package com.mivatix.organizer.barcodescan.view.widget;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * Camera preview that decodes QR codes from its frames (legacy camera API and ZXing) and hands
 * each decoded text, with its points in view coordinates, to the listener.
 */
public class QRCodeReaderView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);
    }

    public final CameraManager cameraManager = new CameraManager();
    public OnQRCodeReadListener listener;
    /**
     * When false, frames are still delivered but are skipped before any decoding.
     */
    public boolean qrDecodingEnabled = true;
    public long autofocusIntervalMillis;
    public final QRCodeReader reader = new QRCodeReader();
    /**
     * Hint map given to every decode call; the constructor adds TRY_HARDER.
     */
    public final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * Listener calls are posted here so they run on the main thread, whichever thread delivers
     * frames.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public QRCodeReaderView(Context context) {
        this(context, null);
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        getHolder().addCallback(this);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public void setQRDecodingEnabled(boolean enabled) {
        this.qrDecodingEnabled = enabled;
    }

    public void setAutofocusInterval(long intervalMillis) {
        this.autofocusIntervalMillis = intervalMillis;
        // Also copied into CameraManager, which reads it each time it reschedules focusing.
        cameraManager.autofocusIntervalMillis = intervalMillis;
    }

    public void setBackCamera() {
        cameraManager.cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void setTorchEnabled(boolean enabled) {
        // Has no effect until the surface has been created and the camera opened.
        cameraManager.setTorchEnabled(enabled);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraManager.open(holder, this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Stopping first is needed: startPreview does nothing while the previewing flag is set, so
        // a size change would otherwise not restart the preview.
        cameraManager.stopPreview();
        cameraManager.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraManager.close();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Decoding is also skipped when there is no listener, so no work is done for results
        // nobody would receive.
        if (!qrDecodingEnabled || listener == null || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is read as luminance from its first width*height bytes, which is the Y plane
        // of the YUV preview data, with no crop and no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // decode throws when the frame holds no readable code, which is the normal outcome for
            // most frames; the catch below swallows it.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            final String text = result.getText();
            // Text and points are computed before posting, so the posted task does not need the
            // frame buffer.
            final PointF[] points = toViewPoints(result.getResultPoints(), size);
            mainHandler.post(() -> {
                // The listener is checked again inside the task because it may have been cleared
                // between the frame and the dispatch.
                if (listener != null) {
                    listener.onQRCodeRead(text, points);
                }
            });
        } catch (Exception e) {
            // no code in this frame
        } finally {
            // The reader is reset after every attempt, whether it succeeded or failed, so no state
            // carries from one frame to the next.
            reader.reset();
        }
    }

    /**
     * Scales the frame coordinates of the finder patterns to this view's size.
     */
    public final PointF[] toViewPoints(ResultPoint[] resultPoints, Camera.Size size) {
        // Missing points give an empty array rather than null, so the listener can always iterate
        // over them.
        if (resultPoints == null) {
            return new PointF[0];
        }
        PointF[] points = new PointF[resultPoints.length];
        // Scale factors are computed per axis. For example, a 1280x720 frame on a 640x360 view
        // gives 0.5 on each axis, so a point at (400, 200) becomes (200, 100).
        float scaleX = getWidth() / (float) size.width;
        float scaleY = getHeight() / (float) size.height;
        for (int i = 0; i < resultPoints.length; i++) {
            points[i] = new PointF(resultPoints[i].getX() * scaleX, resultPoints[i].getY() * scaleY);
        }
        return points;
    }

    /**
     * Opens the camera of the chosen facing and drives its preview, torch and periodic autofocus.
     */
    public static final class CameraManager {
        public Camera camera;
        public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        public long autofocusIntervalMillis;
        public boolean previewing;
        public final Handler focusHandler = new Handler(Looper.getMainLooper());
        /**
         * Reposts itself after each focus while previewing, as long as the interval is positive.
         * With an interval of 0, focusing happens once per preview start. stopPreview cancels any
         * pending run.
         */
        public final Runnable focusTask = new Runnable() {
            @Override
            public void run() {
                if (camera != null && previewing) {
                    try {
                        camera.autoFocus(null);
                    } catch (RuntimeException e) {
                        // focusing is best effort
                    }
                    if (autofocusIntervalMillis > 0) {
                        focusHandler.postDelayed(this, autofocusIntervalMillis);
                    }
                }
            }
        };

        public final void open(SurfaceHolder holder, Camera.PreviewCallback callback) {
            // Picks the first camera whose facing matches; if none matches, id stays 0 and camera
            // 0 is opened. A camera that is already open is reused and only re-attached to the new
            // holder.
            if (camera == null) {
                int id = 0;
                Camera.CameraInfo info = new Camera.CameraInfo();
                for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == cameraFacing) {
                        id = i;
                        break;
                    }
                }
                camera = Camera.open(id);
            }
            if (camera == null) {
                return;
            }
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // An IOException from attaching the surface is rethrown as an unchecked exception.
                throw new IllegalStateException("Camera preview display could not be set", e);
            }
            camera.setPreviewCallback(callback);
        }

        public final void startPreview() {
            if (camera != null && !previewing) {
                camera.startPreview();
                previewing = true;
                // The first focus runs on the next main-looper pass; after that the task keeps
                // itself scheduled.
                focusHandler.post(focusTask);
            }
        }

        public final void stopPreview() {
            // Pending focus runs are removed even when not previewing, so no queued focus task
            // remains after stop or close.
            focusHandler.removeCallbacks(focusTask);
            if (camera != null && previewing) {
                camera.stopPreview();
                previewing = false;
            }
        }

        public final void setTorchEnabled(boolean enabled) {
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }

        public final void close() {
            stopPreview();
            if (camera != null) {
                // The frame callback is detached before release, so no further frames are routed
                // to the view.
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }
    }
}
