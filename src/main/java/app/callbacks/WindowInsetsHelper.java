/*
 * Static wrappers that construct WindowInsetsAnimation objects and set insets and system-bar
 * appearance on platform window-inset types.
 */
package app.callbacks;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {
    public static void doNothing() {}

    public static WindowInsetsAnimation.Bounds newBounds(Insets insets, Insets insets2) {
        // Bounds takes the lower-bound insets first and the upper-bound insets second.
        return new android.view.WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static WindowInsetsAnimation newAnimation(int i, Interpolator interpolator, long j) {
        // Arguments are the inset type mask, the interpolator and the duration in milliseconds.
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static void setInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // The same value is passed as both appearance and mask, so only that bit changes and the
        // other appearance flags keep their current state.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
