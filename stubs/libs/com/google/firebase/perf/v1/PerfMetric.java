// Stand-in for Firebase Performance Monitoring's v1.PerfMetric, written from the callers of the library's internals.
package com.google.firebase.perf.v1;

/** One metric to send: a gauge, a trace or a network request, with where the app was. */
public final class PerfMetric {
    private GaugeMetric gaugeMetric;
    private TraceMetric traceMetric;
    private NetworkRequestMetric networkRequestMetric;
    private ApplicationProcessState applicationProcessState;

    private PerfMetric copy() {
        PerfMetric copy = new PerfMetric();
        copy.gaugeMetric = gaugeMetric;
        copy.traceMetric = traceMetric;
        copy.networkRequestMetric = networkRequestMetric;
        copy.applicationProcessState = applicationProcessState;
        return copy;
    }

    public static Builder F() {
        return new Builder();
    }

    /** Makes the metric a gauge metric. */
    public static void A(PerfMetric metric, GaugeMetric gaugeMetric) {
        metric.clearMetric();
        metric.gaugeMetric = gaugeMetric;
    }

    /** Makes the metric a trace metric. */
    public static void B(PerfMetric metric, TraceMetric traceMetric) {
        metric.clearMetric();
        metric.traceMetric = traceMetric;
    }

    /** Makes the metric a network request metric. */
    public static void C(PerfMetric metric, NetworkRequestMetric networkRequestMetric) {
        metric.clearMetric();
        metric.networkRequestMetric = networkRequestMetric;
    }

    private void clearMetric() {
        gaugeMetric = null;
        traceMetric = null;
        networkRequestMetric = null;
    }

    @Override
    public String toString() {
        Object metric = gaugeMetric != null ? gaugeMetric : traceMetric != null ? traceMetric : networkRequestMetric;
        return metric + " (" + applicationProcessState + ")";
    }

    /** Builds a metric in place; a built metric is copied before it is changed again. */
    public static final class Builder {
        /** The metric being built. */
        public PerfMetric g = new PerfMetric();
        private boolean built;

        /** Makes g this builder's own before it is changed. */
        public void i() {
            if (built) {
                g = g.copy();
                built = false;
            }
        }

        public Builder setApplicationProcessState(ApplicationProcessState state) {
            i();
            g.applicationProcessState = state;
            return this;
        }

        public PerfMetric build() {
            built = true;
            return g;
        }
    }
}
