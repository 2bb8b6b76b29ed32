/*
 * Static helpers that create a MediaMetadataRetriever.BitmapParams and set a BottomAppBar's
 * ambient or spot outline shadow colour to 0, which as an ARGB int is fully transparent.
 */
package app.callbacks;

import android.media.MediaMetadataRetriever;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class BottomBarShadowHelper {
    public static MediaMetadataRetriever.BitmapParams newBitmapParams() {
        return new MediaMetadataRetriever.BitmapParams();
    }

    public static void resetAmbientShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void resetSpotShadowColor(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }
}
