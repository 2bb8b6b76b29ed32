// Stand-in for Firebase Performance Monitoring's v1.GaugeMetric, written from the callers of the library's internals.
package com.google.firebase.perf.v1;

/** The gauge readings (CPU, memory) of one session. */
public final class GaugeMetric {
    private final String sessionId;

    public GaugeMetric(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "gauges of session " + sessionId;
    }
}
