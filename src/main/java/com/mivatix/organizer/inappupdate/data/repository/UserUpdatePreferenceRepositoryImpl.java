/*
 * Opens the private SharedPreferences file "user_in_app_update" once at construction and exposes
 * it as a public final field.
 */
package com.mivatix.organizer.inappupdate.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserUpdatePreferenceRepositoryImpl {

    public final SharedPreferences preferences;

    public UserUpdatePreferenceRepositoryImpl(Context context) {
        this.preferences = context.getSharedPreferences("user_in_app_update", Context.MODE_PRIVATE);
    }

}
