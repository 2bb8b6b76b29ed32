/*
 * A Kotlin function that passes a Drawable to one of two static WallpaperLoader methods and
 * returns the result: kind 0 uses WallpaperLoader.a and any other kind uses WallpaperLoader.c.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;

import io.intercom.android.sdk.imageloader.WallpaperLoader;

import kotlin.jvm.functions.Function1;

public final class WallpaperTransform implements Function1
{
    public final int kind;

    public WallpaperTransform(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object input) {
        if (kind != 0) {
            return WallpaperLoader.c((Drawable) input);
        }

        return WallpaperLoader.a((Drawable) input);
    }
}
