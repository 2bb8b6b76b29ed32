/*
 * Applies a power-law transfer curve for Compose color spaces: mode 0 raises the input to 1/gamma
 * and other modes raise it to gamma.
 */
package app.callbacks;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PowerCurveFunction implements DoubleFunction {
    public final int mode;
    public final double gamma;

    public PowerCurveFunction(int i, double d) {
        this.mode = i;
        this.gamma = d;
    }

    public final double invoke(double d) {
        switch (this.mode) {
            case 0:
                // Negative inputs are clamped to 0 first, so pow never gets a negative base with a
                // fractional exponent and returns no NaN.
                if (d < 0.0d) {
                    d = 0.0d;
                }
                // For example with gamma 2.2, an input of 0.5 gives about 0.73.
                return Math.pow(d, 1.0d / this.gamma);
            default:
                if (d < 0.0d) {
                    d = 0.0d;
                }
                return Math.pow(d, this.gamma);
        }
    }
}
