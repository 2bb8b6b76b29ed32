// Stand-in for Firebase Performance Monitoring's transport.TransportManager, written from the callers of the library's internals: metrics are kept, not sent.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.TraceMetric;

import java.util.ArrayList;
import java.util.List;

/** Where metrics go: here they are logged and kept in memory, since there is no backend to send them to. */
public class TransportManager {
    public static final AndroidLogger r1 = AndroidLogger.getInstance();
    private static TransportManager instance;

    private final List<PerfMetric> metrics = new ArrayList<>();

    public static synchronized TransportManager getInstance() {
        if (instance == null) instance = new TransportManager();
        return instance;
    }

    /** Logs a trace taken while the app was in the given state. */
    public void d(TraceMetric traceMetric, ApplicationProcessState state) {
        PerfMetric.Builder builder = PerfMetric.F();
        builder.i();
        PerfMetric.B(builder.g, traceMetric);
        e(builder, state);
    }

    /** Logs the metric being built, with the state the app was in. */
    public synchronized void e(PerfMetric.Builder builder, ApplicationProcessState state) {
        PerfMetric metric = builder.setApplicationProcessState(state).build();
        metrics.add(metric);
        r1.debug("Logging " + metric);
    }
}
