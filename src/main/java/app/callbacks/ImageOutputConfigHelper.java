/*
 * Static accessors that read camera image output options from an ImageOutputConfig, each with a
 * fixed fallback when the option is absent. A separate check rejects conflicting resolution
 * settings. Supported resolutions are copied into a new ArrayList, so callers can change the list
 * without affecting the config.
 */
package app.callbacks;

import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageOutputConfig;

import java.util.ArrayList;
import java.util.List;

/** Helper class for accessing values in {@link ImageOutputConfig}. */
public abstract class ImageOutputConfigHelper {

    /**
     * Surface.ROTATION_0 is the platform constant for no rotation.
     */
    public static final int DEFAULT_VALUE = Surface.ROTATION_0;

    static {
        Config.Option option = ImageOutputConfig.f;
    }

    /** Gets the target rotation. */
    public static int getTargetRotation(@NonNull ImageOutputConfig config) {
        // -1 marks a missing target rotation. It cannot be confused with the Surface rotation
        // constants, which run from 0 to 3.
        return config.p(ImageOutputConfig.h, /* valueIfMissing = */ -1);
    }

    /** Gets the supported resolutions. */
    @Nullable
    public static ArrayList<Size> getSupportedResolutions(@NonNull ImageOutputConfig config) {
        List<Size> sizes = config.p(ImageOutputConfig.o, null);
        // Returns null when the option is absent, otherwise a fresh copy.
        return sizes != null ? new ArrayList<>(sizes) : null;
    }

    /** Gets the mirror mode. */
    public static int getMirrorMode(@NonNull ImageOutputConfig config) {
        return config.p(ImageOutputConfig.i, /* valueIfMissing = */ 0);
    }

    /** Gets the image format. */
    public static int getImageFormat(@NonNull ImageOutputConfig config) {
        return config.p(ImageOutputConfig.g, /* valueIfMissing = */ 0);
    }

    /** Validates resolution configuration. */
    public static void validateResolutionConfig(@NonNull ImageOutputConfig config) {
        // Example: with hasResolution and hasRatio both true, the first exception is thrown. With
        // exactly one of them true and t() non-null, the second is thrown. With both false, the
        // check passes whatever t() returns.
        boolean hasResolution = config.G();
        boolean hasRatio = config.A() != null;
        if (hasResolution && hasRatio) {
            throw new IllegalArgumentException(
                    "Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        } else if (config.t() != null && (hasResolution || hasRatio)) {
            throw new IllegalArgumentException(
                    "Cannot use setTargetResolution or setTargetAspectRatio with setResolutionSelector on"
                            + " the same config.");
        }
    }
}
