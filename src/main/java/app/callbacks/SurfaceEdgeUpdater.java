/*
 * When run, writes a rotation value and a second value into a SurfaceEdge's fields h and g. It
 * calls e() only when at least one of them changed.
 */
package app.callbacks;

import androidx.camera.core.processing.SurfaceEdge;

public final class SurfaceEdgeUpdater implements Runnable {
  public final SurfaceEdge edge;
  public final int rotation;
  public final int newValue;

  public SurfaceEdgeUpdater(SurfaceEdge edge, int rotation, int rotationAndMirroring) {
    this.edge = edge;
    this.rotation = rotation;
    this.newValue = rotationAndMirroring;
  }

  @Override
  public final void run() {
    SurfaceEdge edge;
    boolean needInvalidation = false;
    edge = this.edge;
    if (edge.h != this.rotation) {
      edge.h = this.rotation;
      needInvalidation = true;
    }
    if (edge.g != this.newValue) {
      edge.g = this.newValue;
      needInvalidation = true;
    }
    // e() runs once if either field changed and not at all when both already matched. Repeated
    // runs with equal values therefore leave the edge untouched.
    if (needInvalidation) {
      edge.e();
    }
  }
}
