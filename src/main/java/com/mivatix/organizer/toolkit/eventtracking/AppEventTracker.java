/*
 * Sends analytics for the app. A lazily created shared instance holds a FirebaseTracker plus user,
 * network and installation data objects, and each of these is also exposed under a second field
 * pointing to the same object. trackLogin sets the user identity on Crashlytics and Firebase
 * Analytics, logs Firebase's login event, then builds a custom Event and hands it to trackEvent.
 * trackEvent runs event delivery on the io scheduler without waiting. sendFirebaseSearchEvent
 * writes Firebase's search event directly.
 */
package com.mivatix.organizer.toolkit.eventtracking;

import app.callbacks.TicketsCallable;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalAppInstallationDaoImpl;
import com.mivatix.organizer.core.data.NetworkAccessibilityDaoImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DataDependenciesFactoryImpl;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;

import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

public class AppEventTracker {

    public static AppEventTracker instance;

    public final FirebaseTracker tracker;
    public final NetworkAccessibilityDaoImpl networkAccessibility;
    public final UserBoImpl userBo;
    public final LocalAppInstallationDaoImpl localInstallation;

    // The same objects under the names some callers use.
    public final FirebaseTracker firebaseTracker;
    public final UserBoImpl userProvider;
    public final LocalAppInstallationDaoImpl deviceDetails;

    public AppEventTracker() {
        tracker = new FirebaseTracker();

        networkAccessibility = DataDependenciesProvider.createNetworkAccessibilityDao();
        userBo = BusinessDependenciesProvider.createUserBo();
        DataDependenciesFactoryImpl factory = DataDependenciesProvider.dataDependenciesFactory;
        // Built from the application object held by the shared data factory, so that factory must
        // be set up before the first instance is made.
        localInstallation = new LocalAppInstallationDaoImpl(factory.theApplication);
        firebaseTracker = tracker;
        userProvider = userBo;
        deviceDetails = localInstallation;
    }

    public static AppEventTracker getInstance() {
        // Created on the first getInstance call and reused afterwards.
        if (instance == null) {
            instance = new AppEventTracker();
        }

        return instance;
    }

    public final void trackLogin(final String accountId,
                                 final String accountEmail,
                                 final String profileName,
                                 final String profileLastName,
                                 final EventTracker.ProfileMethod profileMethod,
                                 long startTimeMs) {
        // Crashlytics and Analytics both key on the account id, so later crash reports and events
        // are tied to this user.
        FirebaseCrashlytics.getInstance().setUserId(accountId);
        FirebaseCrashlytics.getInstance().setCustomKey("email", accountEmail);

        tracker.analytics.setUserId(accountId);
        tracker.analytics.setUserProperty(FirebaseTracker.toPropertyName("Email"), accountEmail);
        tracker.analytics.setUserProperty(FirebaseTracker.toPropertyName("Nome Completo"), profileName + " " + profileLastName);
        tracker.analytics.setUserProperty(FirebaseTracker.toPropertyName("Nome"), profileName);
        tracker.analytics.setUserProperty(FirebaseTracker.toPropertyName("Sobrenome"), profileLastName);
        tracker.analytics.setUserProperty(FirebaseTracker.toPropertyName("Metodo do login"), profileMethod.methodName());
        // The device id comes from the tracker's own installation DAO, not from the
        // localInstallation field.
        tracker.analytics.setUserProperty(FirebaseTracker.toPropertyName("ID do dispositivo"), tracker.installationDao.getInstallation().getDeviceId());
        // An account counts as an internal user when its email contains "@example"; the same test
        // sets the custom event's flag.
        tracker.analytics.setUserProperty(FirebaseTracker.toPropertyName("Usu\u00e1rio Mivatix"), Boolean.toString(accountEmail.contains("@example")));
        Bundle bundle = new Bundle();
        bundle.putString("method", profileMethod.methodName());
        tracker.analytics.logEvent("login", bundle);

        final Event event = new Event("Fez login");
        event.putString("Email", accountEmail);
        // First and last names are added only when non-null, but the full name is always
        // concatenated, so "Ana" with a null last name gives "Ana null".
        if (profileName != null) {
            event.putString("Nome", profileName);
        }
        if (profileLastName != null) {
            event.putString("Sobrenome", profileLastName);
        }
        event.putString("Nome Completo", profileName + " " + profileLastName);
        event.putBoolean("Usu\u00e1rio Mivatix", accountEmail.contains("@example"));
        event.putString("Metodo do login", profileMethod.methodName());
        // Seconds elapsed since startTimeMs, with one decimal: 2,500 ms gives "2.5", and the
        // decimal separator follows the default locale.
        event.putString("Tempo de dura\u00e7\u00e3o em segundos",
                new DecimalFormat("#0.0").format((System.currentTimeMillis() - startTimeMs) / 1000.0));
        trackEvent(event);
    }

    public final void trackEvent(final Event event) {
        // The delivery work is wrapped in a deferred observable and subscribed on the io scheduler
        // with no callbacks, so this returns at once without waiting for a result.
        TicketsCallable task = new TicketsCallable(3, this, event);
        new ObservableDefer(task).subscribeOn(Schedulers.io()).subscribe();
    }

    // The names below are the forms the callers use for trackEvent.

    public final void track(final Event event) {
        trackEvent(event);
    }

    public final void sendEvent(final Event event) {
        trackEvent(event);
    }

    /**
     * Sends Firebase's own "search" event for a search made on a screen.
     */
    public final void sendFirebaseSearchEvent(final String searchTerm, final String screenName, final int resultsCount) {
        // Skips silently when Analytics is not available.
        if (tracker.analytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchTerm);
        bundle.putString("screen_name", screenName);
        // The results count is stored as a long value.
        bundle.putLong("results", resultsCount);
        tracker.analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
    }
}
