package com.mivatix.organizer;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;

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
        FirebaseApp.initializeApp(this);
        new InitializationProvider().attachInfo(this, new ProviderInfo());
    }
}
