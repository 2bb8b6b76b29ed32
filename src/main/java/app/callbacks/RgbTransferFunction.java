/*
 * Transfer function bound to a Compose Rgb space. The mode picks whether clamping to [e, f]
 * happens after applying k (mode 0) or before applying n (any other mode).
 */
package app.callbacks;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbTransferFunction implements DoubleFunction {
    public final int mode;
    public final Rgb rgb;

    public RgbTransferFunction(Rgb rgb, int i) {
        this.mode = i;
        this.rgb = rgb;
    }

    @Override
    public final double invoke(double d) {
        switch (this.mode) {
            case 0:
                Rgb rgb = this.rgb;
                return RangesKt.coerceIn(rgb.k.invoke(d), rgb.e, rgb.f);
            default:
                Rgb rgb2 = this.rgb;
                // With e = 0 and f = 1, an input of 1.3 is clamped, so n is evaluated at 1.0.
                return rgb2.n.invoke(RangesKt.coerceIn(d, rgb2.e, rgb2.f));
        }
    }
}
