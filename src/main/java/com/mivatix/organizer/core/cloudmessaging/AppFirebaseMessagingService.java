/*
 * Turns incoming FCM messages into a local notification. It takes the notification from the
 * message, or rebuilds it from the raw extras. Plain string data entries, minus reserved keys, are
 * copied into a bundle on a broadcast intent for ForegroundFirebaseNotificationBroadcastReceiver,
 * which is wrapped in a PendingIntent. A notification channel is created on Android O and later,
 * and a notification is posted whose tap fires that broadcast. Messages without a notification in
 * either form post nothing. `onNewToken` tracks an event carrying each non-blank new token.
 */
package com.mivatix.organizer.core.cloudmessaging;

import app.callbacks.AndroidCompatCalls;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.cloudmessaging.broadcast.ForegroundFirebaseNotificationBroadcastReceiver;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;
import com.mivatix.organizer.toolkit.eventtracking.Event;

import java.util.Set;

public final class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(final RemoteMessage remoteMessage) {
        // Fetch notification params.
        remoteMessage.getFrom();
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // This raw bundle is used twice: to rebuild the notification below and as the source of
        // the data copy.
        Bundle rawDataFromMessage = remoteMessage.toIntent().getExtras();

        if (notification == null) {
            if (NotificationParams.isNotification(rawDataFromMessage)) {
                // A message built from the same params carries the notification.
                notification = new RemoteMessage(rawDataFromMessage).getNotification();
            }
        }

        // Without a notification in either form, the method ends without posting anything.
        if (notification != null) {
            PendingIntent pendingIntent;
            Context context = AppFirebaseMessagingService.this;
            Intent receiverIntent = new Intent(context, ForegroundFirebaseNotificationBroadcastReceiver.class);
            String intentAction = context.getString(R.string.intent_broadcast_foreground_firebase_notification);
            receiverIntent.setAction(intentAction);
            ArrayMap dataObject = null;
            if (dataObject == null) {
                // Keeps only String values and drops keys starting with "google." or "gcm.", as
                // well as "from", "message_type" and "collapse_key". For example,
                // {"gcm.n.title":"Hi", "from":"x", "orderId":"7"} keeps only orderId="7".
                ArrayMap arrayMapData = new ArrayMap(0);

                Set keySet = rawDataFromMessage.keySet();
                java.util.Iterator iterator = keySet.iterator();
                for (;iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    Object value = rawDataFromMessage.get(key);
                    if  (value instanceof String) {
                        String valueString = (String) value;
                        if (!key.startsWith("google.") && !key.startsWith("gcm.")) {
                            boolean isFrom = key.equals("from");
                            if (!isFrom) {
                                boolean isMessageType = key.equals("message_type");
                                if (!isMessageType) {
                                    boolean isCollapse = key.equals("collapse_key");
                                    if (!isCollapse) {
                                        arrayMapData.put(key, valueString);
                                    }
                                }
                            }
                        }
                    }
                }
                dataObject = arrayMapData;
            }
            ArrayMap extras = dataObject;
            Bundle extrasBundle = new Bundle();
            // The pairs move into a Bundle because the intent carries a Bundle, not the map; an
            // empty map yields an empty bundle.
            if (extras.size() > 0) {
                extras.toString();
                java.util.Iterator iterator = ((Set) extras.keySet()).iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    try {
                        String value = (String) extras.get(key);
                        extrasBundle.putString(key, value);
                    } catch (Exception e) {
                        // continue
                    }
                }
            }

            // The copied data reaches the receiver under the extra name "EXTRA_BUNDLE".
            receiverIntent.putExtra("EXTRA_BUNDLE", extrasBundle);

            // With a fixed request code, FLAG_UPDATE_CURRENT makes each new message replace the
            // extras of the existing PendingIntent. FLAG_IMMUTABLE keeps holders of the
            // PendingIntent from filling in or changing the intent.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            flags |= PendingIntent.FLAG_IMMUTABLE;
            pendingIntent = PendingIntent.getBroadcast(getBaseContext(),
                    8294487,
                    receiverIntent,
                    flags);

            Context context2 = this;
            String CHANNEL_ID = context2.getString(R.string.foreground_firebase_push_notification_channel_id);
            // Notification channels exist only from API 26. Creating a channel again with the same
            // id updates its name and description rather than adding a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String mChannelName  = context2.getString(R.string.foreground_firebase_push_notification_channel_name);
                NotificationChannel channel = AndroidCompatCalls.createNotificationChannel(CHANNEL_ID, mChannelName);

                final String description = context2.getString(R.string.foreground_firebase_push_notification_channel_description);
                channel.setDescription(description);
                AndroidCompatCalls.setChannelDefaultLightColor(channel);
                // Waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
                long[] vibrate = new long[] {0,1000, 500, 1000};
                channel.setVibrationPattern(vibrate);
                AndroidCompatCalls.enableChannelVibration(channel);

                NotificationManager notificationManager = (NotificationManager) context2.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }

            // Below API 26 the channel id is ignored by the builder.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context2, CHANNEL_ID);
            builder.setSmallIcon(R.drawable.intercom_push_icon);
            builder.setContentTitle(notification.getTitle());
            // Only-alert-once and auto-cancel.
            builder.setOnlyAlertOnce(true);
            builder.setAutoCancel(true);
            builder.setContentText(notification.getBody());
            builder.setContentIntent(pendingIntent);

            // The fixed tag and id replace any shown notification, so only the latest message is
            // visible. With only-alert-once, a replacement made while the earlier one is still
            // showing does not sound or vibrate again.
            NotificationManagerCompat.from(context2)
                    .notify("whenReceivedWhileInForeground",  -243352994, builder.build());
        }

    }

    @Override
    public final void onNewToken(String s) {
        // Blank tokens are ignored; otherwise the new value is sent as an event property.
        final boolean isBlank = TextTools.isBlank(s);
        if (!isBlank) {
            Event event = new Event("Atualizou o Firebase Token");
            event.putString("Valor novo", s);
            AppEventTracker.getInstance().sendEvent(event);
        }
    }
}
