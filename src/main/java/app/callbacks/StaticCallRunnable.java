/*
 * Runnable whose run performs one static call chosen by the variant fixed at construction, letting
 * one class represent many parameterless tasks. Most variants call into Facebook SDK app-event and
 * instrumentation classes. Variant 9 calls Butter Knife's DebouncingOnClickListener, and variant 7
 * logs an app-open event to Firebase Analytics.
 */
package app.callbacks;

import android.os.Bundle;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.NativeProtocol;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;

public final class StaticCallRunnable implements Runnable {
  public final int variant;

  public StaticCallRunnable(int i) {
    this.variant = i;
  }

  @Override
  public final void run() {
        // The switch selects by value only; no case falls into the next, since each ends in
        // return.
        switch (this.variant) {
            case 0:
                ANRDetector.a();
                return;
            case 1:
                ActivityLifecycleTracker.c();
                return;
            case 2:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 3:
                AnalyticsUserIDStore.a();
                return;
            case 4:
                AppEventQueue.f();
                return;
            case 5:
                AppEventQueue.e();
                return;
            case 6:
                AppEventsLoggerImpl.Companion.b();
                return;
            case 7:
                // Fetches the Firebase Analytics instance through the AppEventTracker singleton;
                // when it is null, the event is dropped without error.
                FirebaseAnalytics firebaseAnalytics = AppEventTracker.getInstance().tracker.analytics;
                if (firebaseAnalytics != null) {
                    // The app_open event is logged with an empty Bundle, so it carries no
                    // parameters.
                    firebaseAnalytics.logEvent("app_open", new Bundle());
                    return;
                }
                return;
            case 8:
                return;
            case 9:
                DebouncingOnClickListener.a();
                return;
            case 10:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 11:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 12:
                InAppPurchaseAutoLogger.b();
                return;
            case 13:
                InAppPurchaseAutoLogger.a();
                return;
            case 14:
                MetadataIndexer.a();
                return;
            case 15:
                ModelManager.c();
                return;
            case 16:
                ModelManager.b();
                return;
            case 17:
                ModelManager.a();
                return;
            case 18:
                NativeProtocol.a();
                return;
            case 19:
                SuggestedEventsManager.a();
                return;
            default:
                // Any variant outside 0 to 19 ends here, so e.g. 20 or -1 calls UserDataStore.c().
                UserDataStore.c();
                return;
        }
    }
}
