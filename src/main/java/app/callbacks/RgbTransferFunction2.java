/*
 * Exposes one transfer function of an Android RGB ColorSpace as a Compose DoubleFunction, applying
 * it to each value passed to invoke.
 */
package app.callbacks;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class RgbTransferFunction2 implements DoubleFunction {
    public final ColorSpace colorSpace;
    // 0 applies the OETF, anything else the EOTF
    public final int kind;

    public RgbTransferFunction2(ColorSpace colorSpace, int i) {
        this.kind = i;
        this.colorSpace = colorSpace;
    }

    @Override
    public final double invoke(double d) {
        switch (this.kind) {
            case 0:
                // The color space must be a ColorSpace.Rgb, or this cast throws ClassCastException
                // on the first call.
                return ((ColorSpace.Rgb) this.colorSpace).getOetf().applyAsDouble(d);
            default:
                return ((ColorSpace.Rgb) this.colorSpace).getEotf().applyAsDouble(d);
        }
    }
}
