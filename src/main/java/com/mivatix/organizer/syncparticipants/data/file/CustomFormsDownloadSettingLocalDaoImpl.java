package com.mivatix.organizer.syncparticipants.data.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the per user and event setting "setting_for_user_and_event_..." that tells the sync to
 * download the custom form answers (custom_form=1) or not (0).
 */
public class CustomFormsDownloadSettingLocalDaoImpl {

    /**
     * Lazy, so building this object does not touch the preferences.
     */
    public final Lazy<SharedPreferences> preferences;

    /**
     * The lambda keeps the context until first access.
     */
    public CustomFormsDownloadSettingLocalDaoImpl(final Context context) {
        // the preferences are opened only on first access
        preferences = LazyKt.lazy(() -> PreferenceManager.getDefaultSharedPreferences(context));
    }
}
