/*
 * Cleanup callback run when the SurfaceRequest result arrives for a surface made by a
 * DefaultSurfaceProcessor. It clears the frame listener, releases the SurfaceTexture and Surface,
 * lowers the processor's surface count and then calls checkReadyToRelease. The frame listener is
 * removed before release, so the texture stops reporting frames first. The count is lowered before
 * the check, so the check already counts this surface as gone.
 */
package app.callbacks;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.core.util.Consumer;

public final class SurfaceRequestConsumer implements Consumer {
  public final DefaultSurfaceProcessor processor;
  public final Surface surface;
  public final SurfaceTexture surfaceTexture;

  public SurfaceRequestConsumer(DefaultSurfaceProcessor defaultSurfaceProcessor, SurfaceTexture surfaceTexture, Surface surface) {
    this.processor = defaultSurfaceProcessor;
    this.surfaceTexture = surfaceTexture;
    this.surface = surface;
  }

  @Override
  public final void accept(Object obj) {
    // The result is cast but its contents are never read; every result leads to the same cleanup.
    SurfaceRequest.Result result = (SurfaceRequest.Result) obj;
    DefaultSurfaceProcessor defaultSurfaceProcessor = this.processor;
    defaultSurfaceProcessor.getClass();
    this.surfaceTexture.setOnFrameAvailableListener((SurfaceTexture.OnFrameAvailableListener) null);
    this.surfaceTexture.release();
    this.surface.release();
    // Decrements the processor's count of live surfaces before checkReadyToRelease.
    HiddenMembers.setHidden(defaultSurfaceProcessor, "mInputSurfaceCount", (Integer) HiddenMembers.getHidden(defaultSurfaceProcessor, "mInputSurfaceCount") - 1);
    // The private method is called through HiddenMembers, with the processor as the receiver.
    HiddenMembers.callHidden(DefaultSurfaceProcessor.class, "checkReadyToRelease", defaultSurfaceProcessor);
  }
}
