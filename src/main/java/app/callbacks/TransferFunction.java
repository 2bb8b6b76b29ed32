/*
 * Evaluates piecewise transfer curves from a TransferParameters set, with mode choosing the curve.
 * Mode 2 and the default mode are forward curves: a power above threshold e and a line below it.
 * The default mode also adds offsets f and g. Modes 0 and 1 invert those two curves, switching at
 * e times d.
 */
package app.callbacks;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;

public final class TransferFunction implements DoubleFunction {

    public final int mode;
    public final TransferParameters params;

    public TransferFunction(TransferParameters params, int mode) {
        this.mode = mode;
        this.params = params;
    }

    @Override
    public final double b(double x) {
        switch (mode) {
            case 0: {
                // Inverse of the transfer function of mode 2
                double e = params.e;
                double d = params.d;
                // Example with a=2, b=1, c=0, d=0.5, e=0.1: the threshold is 0.05, so 0.25 maps to
                // sqrt(0.25) = 0.5, and 0.025 maps to 0.025 / 0.5 = 0.05.
                return x >= e * d ? (Math.pow(x, 1.0 / params.a) - params.c) / params.b : x / d;
            }
            case 1: {
                // Inverse of the transfer function of the default mode
                double b = params.b;
                double e = params.e;
                double d = params.d;
                return x >= e * d ? (Math.pow(x - params.f, 1.0 / params.a) - params.c) / b : (x - params.g) / d;
            }
            case 2:
                // With the same example parameters, 0.5 maps to 0.5 squared = 0.25, and 0.05 maps
                // to 0.05 * 0.5 = 0.025. This matches the mode 0 inverse.
                return x >= params.e ? Math.pow(params.b * x + params.c, params.a) : x * params.d;
            default: {
                double b = params.b;
                double result;
                if (x >= params.e) {
                    result = Math.pow(b * x + params.c, params.a) + params.f;
                } else {
                    double linear = params.d * x;
                    result = params.g + linear;
                }
                return result;
            }
        }
    }
}
