package com.mivatix.organizer.toolkit.eventtracking;

import app.callbacks.BackgroundTask;

import android.os.Bundle;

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

    public AppEventTracker() {
        tracker = new FirebaseTracker();

        networkAccessibility = DataDependenciesProvider.createNetworkAccessibilityDao();
        userBo = BusinessDependenciesProvider.createUserBo();
        DataDependenciesFactoryImpl factory = DataDependenciesProvider.factory;
        localInstallation = new LocalAppInstallationDaoImpl(factory.context);
    }

    public static AppEventTracker getInstance() {
        if (instance == null) {
            instance = new AppEventTracker();
        }

        return instance;
    }

    public final void trackLogin(final String accountId,
                                 final String accountEmail,
                                 final String profileName,
                                 final String profileLastName,
                                 final EventTracker$ProfileMethod profileMethod,
                                 long startTimeMs) {
        FirebaseCrashlytics.a().a.g(accountId);
        FirebaseCrashlytics.a().a.f("email", accountEmail);

        tracker.analytics.a.zzd(accountId);
        tracker.analytics.b(FirebaseTracker.toPropertyName("Email"), accountEmail);
        tracker.analytics.b(FirebaseTracker.toPropertyName("Nome Completo"), profileName + " " + profileLastName);
        tracker.analytics.b(FirebaseTracker.toPropertyName("Nome"), profileName);
        tracker.analytics.b(FirebaseTracker.toPropertyName("Sobrenome"), profileLastName);
        tracker.analytics.b(FirebaseTracker.toPropertyName("Metodo do login"), profileMethod.methodName());
        tracker.analytics.b(FirebaseTracker.toPropertyName("ID do dispositivo"), tracker.installationDao.getInstallation().getDeviceId());
        tracker.analytics.b(FirebaseTracker.toPropertyName("Usu\u00e1rio Mivatix"), Boolean.toString(accountEmail.contains("@example")));
        Bundle bundle = new Bundle();
        bundle.putString("method", profileMethod.methodName());
        tracker.analytics.a("login", bundle);

        final Event event = new Event("Fez login");
        event.putString("Email", accountEmail);
        if (profileName != null) {
            event.putString("Nome", profileName);
        }
        if (profileLastName != null) {
            event.putString("Sobrenome", profileLastName);
        }
        event.putString("Nome Completo", profileName + " " + profileLastName);
        event.putBoolean("Usu\u00e1rio Mivatix", accountEmail.contains("@example"));
        event.putString("Metodo do login", profileMethod.methodName());
        event.putString("Tempo de dura\u00e7\u00e3o em segundos",
                new DecimalFormat("#0.0").format((System.currentTimeMillis() - startTimeMs) / 1000.0));
        trackEvent(event);
    }

    public final void trackEvent(final Event event) {
        BackgroundTask task = new BackgroundTask(3, this, event);
        new ObservableDefer<>(task).w(Schedulers.b).f();
    }
}
