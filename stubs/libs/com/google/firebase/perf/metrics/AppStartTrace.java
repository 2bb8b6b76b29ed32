// Stand-in for Firebase Performance Monitoring's metrics.AppStartTrace, written from the callers of the library's internals.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;

/** The trace of the app's start; its metrics go through the transport manager. */
public class AppStartTrace {
    /** Where the start trace is logged. */
    public final TransportManager g;

    public AppStartTrace(TransportManager transportManager) {
        g = transportManager;
    }
}
