// Stand-in for Firebase Performance Monitoring's logging.AndroidLogger, written from the callers of the library's internals.
package com.google.firebase.perf.logging;

import android.util.Log;

/** The library's log, under the tag "FirebasePerformance". */
public class AndroidLogger {
    private static final String TAG = "FirebasePerformance";
    private static AndroidLogger instance;

    public static synchronized AndroidLogger getInstance() {
        if (instance == null) instance = new AndroidLogger();
        return instance;
    }

    public void debug(String message) {
        // Always logs; the library's logger first checks whether logcat output is on.
        Log.d(TAG, message);
    }
}
