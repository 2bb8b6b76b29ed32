// Stand-in for Firebase Performance Monitoring's config.DeviceCacheManager, written from the callers of the library's internals.
package com.google.firebase.perf.config;

import android.content.SharedPreferences;

/** The library's settings kept on the device, in preferences that are set once a context is known. */
public class DeviceCacheManager {
    /** The "FirebasePerfSharedPrefs" preferences; null until a context is given. */
    public SharedPreferences a;
}
