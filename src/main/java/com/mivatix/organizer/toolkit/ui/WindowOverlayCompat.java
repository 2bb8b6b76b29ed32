package com.mivatix.organizer.toolkit.ui;

import android.os.Build;
import android.view.WindowManager;

/**
 * Window type for overlay windows, chosen by API level: TYPE_SYSTEM_ERROR
 * before Android O and TYPE_APPLICATION_OVERLAY from Android O on.
 */
abstract class WindowOverlayCompat {
    /**
     * Evaluated once at class load from the running API level.
     */
    public static final int overlayWindowType =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR
                    : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
}
