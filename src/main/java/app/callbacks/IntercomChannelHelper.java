/*
 * Static wrappers around Android platform calls: creating and deleting three notification channels
 * with fixed ids, and setting options on StaticLayout and JobInfo builders. Each create method
 * uses the caller's string as the visible channel name with importance level 4. Each delete method
 * removes the channel with the matching fixed id, so each create and delete pair must keep the
 * same id string.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.text.StaticLayout;

public abstract class IntercomChannelHelper {
    /**
     * Has no body; calling it has no effect.
     */
    public static void doNothing() {
    }

    /**
     * NotificationChannel exists only from API 26, so callers must check the platform version
     * first.
     */
    public static NotificationChannel createActionsChannel(String str) {
        return new NotificationChannel("intercom_actions_channel", str, 4);
    }

    public static void deleteActionsChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("intercom_actions_channel");
    }

    public static NotificationChannel createNewChatsChannel(String str) {
        return new NotificationChannel("intercom_new_chats_channel", str, 4);
    }

    public static void deleteNewChatsChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("intercom_new_chats_channel");
    }

    public static NotificationChannel createChatRepliesChannel(String str) {
        return new NotificationChannel("intercom_chat_replies_channel", str, 4);
    }

    public static void deleteChatRepliesChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("intercom_chat_replies_channel");
    }

    /**
     * Passes the mode straight to the builder, which has this setter only from API 26.
     */
    public static void setJustification(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }

    /**
     * The flag is applied as given; false clears the requirement.
     */
    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean z) {
        builder.setRequiresStorageNotLow(z);
    }

    public static void setBatteryNotLowRequired(JobInfo.Builder builder, boolean z) {
        builder.setRequiresBatteryNotLow(z);
    }
}
