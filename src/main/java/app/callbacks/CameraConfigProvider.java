/*
 * Empty implementation of CameraX's UseCaseConfigFactory.Provider interface, with no members of
 * its own.
 */
package app.callbacks;

import androidx.camera.core.impl.UseCaseConfigFactory;

public final class CameraConfigProvider implements UseCaseConfigFactory.Provider {
}
