/*
 * Static wrappers around Android platform calls for the SDK extension version, the app's process
 * exit history, shortcut lookup and two info-object calls.
 */
package app.callbacks;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SdkCompat {
    public static int sdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package means the calling app's own package, and pid 0 with maxNum 0 asks for
        // every record the platform keeps.
        return activityManager.getHistoricalProcessExitReasons((String) null, 0, 0);
    }

    public static List getShortcuts(ShortcutManager shortcutManager) {
        return shortcutManager.getShortcuts(8);
    }

    public static void callToString(ApplicationExitInfo info) {
        info.toString();
    }

    public static void callIsCached(ShortcutInfo info) {
        info.isCached();
    }
}
