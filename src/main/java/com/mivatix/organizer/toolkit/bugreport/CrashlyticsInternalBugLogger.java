/*
 * Sends exceptions and messages to Firebase Crashlytics through the InternalBugLogger contract; a
 * null throwable is not recorded and only produces a warning.
 */
package com.mivatix.organizer.toolkit.bugreport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.Logger;

public final class CrashlyticsInternalBugLogger implements InternalBugLogger {

    public static boolean enabled;

    @Override
    public final void logException(@SuppressWarnings("NullableProblems") Throwable throwable) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        if (throwable == null) {
            // Nothing to record: only a warning goes to the Crashlytics logger
            Logger.getLogger().w("logException: null throwable");
        } else {
            crashlytics.recordException(throwable);
        }
    }

    @Override
    public final void log(String message) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // Each message is added to the Crashlytics custom log, which is sent with the next
        // reported crash or exception.
        crashlytics.log(message);
    }
}
