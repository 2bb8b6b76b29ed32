/*
 * Easing whose transform returns its input fraction unchanged, so 0.25f gives 0.25f and progress
 * stays linear.
 */
package app.callbacks;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.EasingKt;

public final class PassThroughEasing implements Easing {
    @Override
    public final float transform(float f) {
        CubicBezierEasing easing = (CubicBezierEasing) EasingKt.getFastOutSlowInEasing();
        return f;
    }
}
