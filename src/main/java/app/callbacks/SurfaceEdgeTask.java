/*
 * Runnable that drives a CameraX SurfaceEdge by mode. Mode 0 re-posts a mode 2 task for the same
 * edge onto the executor from CameraXExecutors.d(), mode 1 calls the edge's c(), and mode 2 calls
 * its d() only while its n field is false.
 */
package app.callbacks;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.processing.SurfaceEdge;

import java.util.concurrent.Executor;

public final class SurfaceEdgeTask implements Runnable {
  
  public final int mode;
  public final SurfaceEdge edge;
  
  public SurfaceEdgeTask(SurfaceEdge edge, int mode) {
    this.mode = mode;
    this.edge = edge;
  }
  
  @Override
  public final void run() {
    SurfaceEdge edge0;
    Executor executor;
    SurfaceEdgeTask t;
    SurfaceEdge edge1 = edge;
    switch (mode) {
      case 0:
        edge0 = edge1;
        // getClass() throws NullPointerException on a null edge, so the failure happens here on
        // the caller's thread instead of later inside the executor.
        edge0.getClass();
        executor = CameraXExecutors.d();
        t = new SurfaceEdgeTask(edge0, 2);
        executor.execute(t);
        break;
      case 1:
        edge0 = edge1;
        edge0.c();
        break;
      default:
        edge0 = edge1;
        boolean closed = edge1.n;
        if (!closed) {
          edge0.d();
        }
    }
  }
}
