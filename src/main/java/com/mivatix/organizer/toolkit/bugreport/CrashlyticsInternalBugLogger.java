package com.mivatix.organizer.toolkit.bugreport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.Logger;

public final class CrashlyticsInternalBugLogger implements InternalBugLogger {

    public static boolean enabled;

    @Override
    public final void logException(@SuppressWarnings("NullableProblems") Throwable throwable) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.a();
        if (throwable == null) {
            // Nothing to record: only the warning-level check of the Crashlytics logger runs
            Logger.a.a(5);
        } else {
            crashlytics.a.d(throwable);
        }
    }

    @Override
    public final void log(String message) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.a();
        crashlytics.a.c(message);
    }
}
