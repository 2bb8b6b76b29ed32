package app.callbacks;

import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

public abstract class WindowAppearanceHelper {

    /**
     * Returns the SDK extension level for the platform version R.
     */
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    /* Clears the light status bar appearance */
    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    /* Sets the light navigation bar appearance */
    public static void setLightNavigationBars(WindowInsetsController controller) {
        // 16 is the value passed as the appearance, so the light navigation flag is set inside its
        // mask.
        controller.setSystemBarsAppearance(16, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /* Clears the light navigation bar appearance */
    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /* Applies an empty mask, so no appearance flag is changed */
    public static void clearAppearance(WindowInsetsController controller) {
        // With a mask of 0, setSystemBarsAppearance changes no flags.
        controller.setSystemBarsAppearance(0, 0);
    }
}
