/*
 * Static helpers for decode options: an empty placeholder method and a setter for the preferred
 * decode colour space.
 */
package app.callbacks;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

public abstract class BitmapOptionsUtils {
    public static void noOp() {
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
