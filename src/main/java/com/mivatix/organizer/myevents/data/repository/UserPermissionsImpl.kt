package com.mivatix.organizer.myevents.data.repository

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.app.NotificationManagerCompat

/**
 * The user's side of the base permissions: whether notifications may be shown, and the entry
 * counters (kept in the default preferences) that decide when to ask again.
 */
class UserPermissionsImpl(val application: Application) {

    /**
     * These are the app's default preferences, so keys used here must not clash with other users
     * of them.
     */
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    /** Set on each count of entries; true until the first entry has been stored. */
    var isFirstEntry = false

    /**
     * Read from the system at each call, so a change in the system settings shows without a
     * restart.
     */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(application).areNotificationsEnabled()
}
