/*
 * Given an Android Context, the constructor builds a Gson instance that handles AutoValue types
 * and opens an app-private shared-preferences file.
 */
package com.mivatix.organizer.selfcheckin.access.data;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.mivatix.organizer.serverapi.AutoValueGson_AutoValueAdapterFactory;

public class SelfCheckInActivationDaoImpl {

    /**
     * Name of the preferences file that the constructor opens with MODE_PRIVATE.
     */
    private static final String SHARED_PREFS_FILE_NAME = "path_prefs_scan_self";

    public SelfCheckInActivationDaoImpl(final Context context) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(new AutoValueGson_AutoValueAdapterFactory());
        gsonBuilder.create();
        context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }
}
