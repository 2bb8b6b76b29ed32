package com.mivatix.organizer;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;

/**
 * TheApplication as Robolectric creates it (robolectric.properties names it): Android runs the
 * manifest's content providers before Application.onCreate, Robolectric doesn't, so this does
 * their work when the context is attached — FirebaseInitProvider's and androidx.startup's InitializationProvider's.
 */
public class TestTheApplication extends TheApplication {
    /** As on Android, where the application is its own application context already here. */
    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // A new process on Android: the printer singleton is made anew on this application.
        AppPrinter.instance = null;
        FirebaseApp.initializeApp(this);
        new InitializationProvider().attachInfo(this, new ProviderInfo());
    }
}
