/*
 * Declares an empty final class typed as a CameraX camera factory provider.
 */
package app.callbacks;

import androidx.camera.core.impl.CameraFactory$Provider;

public final class CameraFactoryProvider implements CameraFactory$Provider {
}
