/*
 * Lets an animated-image transformation act as an Android ImageDecoder PostProcessor: it runs the
 * transformation on the decoded image's canvas and converts the PixelOpacity it returns into the
 * int PixelFormat code the framework reads.
 */
package app.callbacks;

import android.graphics.Canvas;
import android.graphics.PostProcessor;

import coil.transform.AnimatedTransformation;
import coil.transform.PixelOpacity;

import kotlin.NoWhenBranchMatchedException;

public final class PixelOpacityPostProcessor implements PostProcessor {
    public final AnimatedTransformation transformation;

    public PixelOpacityPostProcessor(AnimatedTransformation transformation) {
        this.transformation = transformation;
    }

    @Override
    public final int onPostProcess(Canvas canvas) {
        PixelOpacity opacity = this.transformation.transform(canvas);
        // Values of android.graphics.PixelFormat: UNKNOWN, TRANSLUCENT, OPAQUE
        switch (opacity) {
            case OPAQUE:
                return -1;
            case TRANSLUCENT:
                return -3;
            // UNCHANGED maps to 0, PixelFormat.UNKNOWN, which leaves the opacity as decoded.
            case UNCHANGED:
                return 0;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
