/*
 * Close listener for camera image proxies. Kind 2 updates a SafeCloseImageReaderProxy when one of
 * its images closes. Any other kind closes a second image together with the closing proxy.
 */
package app.callbacks;

import androidx.camera.core.ForwardingImageProxy;
import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.imagecapture.TakePictureManager;

public final class ImageCloseListener implements ForwardingImageProxy.OnImageCloseListener {

    public final int kind;

    public final Object target;

    /**
     * Only the second image is kept; the first argument is not stored.
     */
    public ImageCloseListener(ImageProxy toRelease, ImageProxy image, int kind) {
        this.kind = kind;
        this.target = image;
    }

    public ImageCloseListener(SafeCloseImageReaderProxy target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public final void c(ForwardingImageProxy proxy) {

        switch (kind) {

            case 2:
                SafeCloseImageReaderProxy reader = (SafeCloseImageReaderProxy) target;

                TakePictureManager manager;

                // Close the reader once its last outstanding image is released after a close request
                synchronized (reader.a) {
                    // The decrement and the test share the lock on a, so two images closing at
                    // once cannot both see b reach zero or both miss it.
                    reader.b--;

                    if (reader.c && reader.b == 0) {
                        reader.close();
                    }

                    // f is read under the lock, but c is called after the lock is released, so
                    // that call runs without holding a.
                    manager = reader.f;
                }

                if (manager != null) {
                    manager.c(proxy);
                }

                break;

            default:
                ImageProxy imageProxy = (ImageProxy) target;

                int i = ImageProcessingUtil.a;

                // Closing the forwarding proxy also closes the stored image, tying their lifetimes
                // together.
                imageProxy.close();

                break;

        }

    }

}
