/*
 * Static pass-throughs to android.graphics.ColorSpace. They read the range of a colour space's
 * first component and build ColorSpace.Rgb instances, either from explicit conversion functions
 * with a value range or from transfer parameters. The two no-argument methods do nothing.
 */
package app.callbacks;

import android.graphics.ColorSpace;

public abstract class ColorSpaceFactory {
    public static float maxValue(ColorSpace colorSpace) {
        // Component 0 is the first channel, which is red for an RGB space.
        return colorSpace.getMaxValue(0);
    }

    public static float minValue(ColorSpace colorSpace) {
        return colorSpace.getMinValue(0);
    }

    /**
     * The arguments map in order to the parameters a, b, c, d, e, f and g of the platform's
     * parametric transfer function.
     */
    public static ColorSpace.Rgb.TransferParameters transferParameters(double d, double d2, double d3, double d4, double d5, double d6, double d7) {
        return new ColorSpace.Rgb.TransferParameters(d, d2, d3, d4, d5, d6, d7);
    }

    public static ColorSpace.Rgb rgb(String str, float[] fArr, float[] fArr2, DoubleFunctionAdapter doubleFunctionAdapter, DoubleFunctionAdapter doubleFunctionAdapter2, float f, float f2) {
        // The two adapters are passed as the OETF and the EOTF, in that order, and the two floats
        // are the minimum and maximum component values.
        return new ColorSpace.Rgb(str, fArr, fArr2, doubleFunctionAdapter, doubleFunctionAdapter2, f, f2);
    }

    public static ColorSpace.Rgb rgbWithTransferParameters(String str, float[] fArr, float[] fArr2, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(str, fArr, fArr2, transferParameters);
    }

    public static void noOperation() {
    }

    public static void noAction() {
    }
}
