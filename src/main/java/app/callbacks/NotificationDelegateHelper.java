package app.callbacks;

import android.app.NotificationManager;

/**
 * Hands the app's notifications to Google Play services to post (Android Q and later), or takes
 * them back.
 */
public final class NotificationDelegateHelper {

    private NotificationDelegateHelper() {
    }

    public static void enableGmsNotificationDelegate(NotificationManager notificationManager) {
        // setNotificationDelegate exists from API 29 only; callers must check the SDK level first.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Null removes the delegate.
        notificationManager.setNotificationDelegate(null);
    }
}
