package com.mivatix.organizer.syncparticipants.data.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mivatix.organizer.core.data.UserModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Keeps the "sync_date" of the latest sync of each user and event, sent back as
 * "last_updated_date" by the next sync (0 = download everything).
 */
public class LastSyncTimestampDaoImpl implements LastSyncTimestampDao {

    public final Lazy<SharedPreferences> preferences;

    public LastSyncTimestampDaoImpl(final Context context) {
        // the preferences are opened only on first access
        preferences = LazyKt.lazy(() -> PreferenceManager.getDefaultSharedPreferences(context));
    }

    public static String buildKey(UserModel user) {
        // One key per user and event, e.g. user 7 with event 12 gives "last_sync_timestamp_7_12".
        return "last_sync_timestamp_" + user.getId() + "_" + user.getSelectedEventId();
    }

    public final void saveTimestamp(long timestamp, UserModel user) {
        // commit() writes synchronously, so the value is stored when this returns; it blocks the
        // calling thread.
        preferences.getValue().edit().putLong(buildKey(user), timestamp).commit();
    }

    public final void setLastSyncTimestamp(long timestamp, UserModel user) {
        // Goes through saveTimestamp, so both use the same key.
        saveTimestamp(timestamp, user);
    }
}
