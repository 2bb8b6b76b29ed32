/*
 * Static wrappers over Android platform calls: locale list comparison, MediaCodec crypto pattern
 * creation and system pointer icon lookup, plus a method with an empty body.
 */
package app.callbacks;

import android.content.Context;
import android.media.MediaCodec;
import android.os.LocaleList;
import android.view.PointerIcon;

public abstract class PlatformCompatUtils {
    public static void doNothing() {
    }

    public static boolean isSameLocaleList(Object obj, LocaleList localeList) {
        // equals is called on localeList, so obj may be null but localeList must not be.
        return localeList.equals(obj);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int i, int i2) {
        // The two ints are passed in order as the pattern's encrypted block count and skipped
        // block count.
        return new MediaCodec.CryptoInfo.Pattern(i, i2);
    }

    public static PointerIcon getSystemPointerIcon(int i, Context context) {
        // The int type comes first here, while getSystemIcon takes the context first.
        PointerIcon systemIcon = PointerIcon.getSystemIcon(context, i);
        return systemIcon;
    }

    public static PointerIcon getDefaultPointerIcon(Context context) {
        PointerIcon systemIcon = PointerIcon.getSystemIcon(context, 1000);
        return systemIcon;
    }
}
