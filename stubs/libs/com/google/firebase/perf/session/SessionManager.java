// Stand-in for Firebase Performance Monitoring's session.SessionManager, written from the callers of the library's internals.
package com.google.firebase.perf.session;

import android.content.Context;

import com.google.firebase.perf.logging.AndroidLogger;

/** Holds the current session and the app's context that its gauges are read in. */
public class SessionManager {
    private Context appContext;
    private PerfSession perfSession;

    /** The app's context is known: the session is the one gauges are collected for from now on. */
    public static void a(SessionManager manager, Context appContext, PerfSession perfSession) {
        synchronized (manager) {
            manager.appContext = appContext;
            manager.perfSession = perfSession;
        }
        AndroidLogger.getInstance().debug("Collecting gauges for session " + perfSession.sessionId());
    }
}
