/*
 * Handles a broadcast by storing false under KEY_PREFERENCE_ALLOW_NOTIFICATION in the default
 * shared preferences and cancelling the notification posted with tag "reviewApp" and id 1.
 */
package com.mivatix.organizer.eventstats.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;

public final class NotShowAnymoreReviewAppNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // apply writes to disk asynchronously, so onReceive returns without waiting, while readers
        // in this process see false at once.
        sharedPref.edit().putBoolean("KEY_PREFERENCE_ALLOW_NOTIFICATION", false).apply();
        final NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Both the tag and the id must match how the notification was posted, or it stays shown.
        notificationManagerCompat.cancel("reviewApp", 1);
    }
}
