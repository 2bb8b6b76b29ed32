/*
 * Releases a semaphore once a PixelCopy request finishes, so a thread waiting on it can go on
 * whether or not the copy succeeded.
 */
package app.callbacks;

import android.view.PixelCopy;

import androidx.camera.core.Logger;

import java.util.concurrent.Semaphore;

public final class PixelCopyReleaser implements PixelCopy.OnPixelCopyFinishedListener {
    public final Semaphore semaphore;

    public PixelCopyReleaser(Semaphore semaphore) {
        this.semaphore = semaphore;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        Semaphore semaphore = this.semaphore;
        // 0 is PixelCopy.SUCCESS; any other result takes the other logging call, and the release
        // below runs in both cases.
        if (i == 0) {
            Logger.a("SurfaceViewImpl");
        } else {
            Logger.b("SurfaceViewImpl");
        }
        semaphore.release();
    }
}
