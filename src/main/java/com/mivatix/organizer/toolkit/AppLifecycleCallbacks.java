package com.mivatix.organizer.toolkit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the started activities: onAppStarted runs when the first one starts, onAppStopped when
 * the last one stops. A configuration change starts the new activity before the old one stops, so
 * it is not seen as the app stopping.
 */
public abstract class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Changed only from lifecycle callbacks, which run on the main thread.
     */
    public int startedActivities;

    public abstract void onAppStarted();

    public abstract void onAppStopped();

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment compares the old count, so only the step from 0 to 1 counts as the app
        // starting.
        if (startedActivities++ == 0) {
            onAppStarted();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The > 0 guard keeps the count from going negative when a stop arrives without its start,
        // e.g. for an activity started before registration.
        if (startedActivities > 0 && --startedActivities == 0) {
            onAppStopped();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
