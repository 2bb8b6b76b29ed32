package com.mivatix.organizer;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;
import com.mivatix.organizer.toolkit.printer.business.AppPrinter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * TheApplication as Robolectric creates it (robolectric.properties names it): Android runs the
 * manifest's content providers before Application.onCreate, Robolectric doesn't, so this does
 * their work when the context is attached — FirebaseInitProvider's and androidx.startup's InitializationProvider's.
 */
public class TestTheApplication extends TheApplication {
    /** As on Android, where the application is its own application context already here. */
    @Override
    public Context getApplicationContext() {
        // Returning itself keeps code that asks for the application context on the same object
        // before onCreate has run.
        return this;
    }

    /**
     * Nothing may reach a real host: connections to any host but this machine's (the stand-in server's)
     * go to a closed loopback port, so the SDKs' own servers (Intercom, Facebook, Firebase) are never reached.
     */
    static final ProxySelector LOOPBACK_ONLY = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost();
            return host != null && (host.equals("localhost") || host.startsWith("127."))
                    ? Collections.singletonList(Proxy.NO_PROXY)
                    : Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
        }

        // Failures are left unhandled: there is nothing to retry.
        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        // Set before super so nothing TheApplication starts while attaching can open a connection
        // first.
        ProxySelector.setDefault(LOOPBACK_ONLY);
        super.attachBaseContext(base);
        // A new process on Android: the printer singleton is made anew on this application.
        AppPrinter.instance = null;
        FirebaseApp.initializeApp(this);
        new InitializationProvider().attachInfo(this, new ProviderInfo());
    }
}
