// Stand-in for Firebase Performance Monitoring's session.PerfSession, written from the callers of the library's internals.
package com.google.firebase.perf.session;

/** A session that metrics are grouped by. */
public class PerfSession {
    private final String sessionId;

    public PerfSession(String sessionId) {
        this.sessionId = sessionId;
    }

    public String sessionId() {
        return sessionId;
    }
}
