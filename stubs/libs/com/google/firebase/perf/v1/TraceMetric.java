// Stand-in for Firebase Performance Monitoring's v1.TraceMetric, written from the callers of the library's internals.
package com.google.firebase.perf.v1;

/** A named span of time. */
public final class TraceMetric {
    private final String name;
    private final long durationUs;

    private TraceMetric(String name, long durationUs) {
        this.name = name;
        this.durationUs = durationUs;
    }

    @Override
    public String toString() {
        return "trace " + name + ": " + durationUs + " us";
    }

    public static final class Builder {
        private String name = "";
        private long durationUs;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDurationUs(long durationUs) {
            this.durationUs = durationUs;
            return this;
        }

        /** The trace as set so far. */
        public TraceMetric g() {
            return new TraceMetric(name, durationUs);
        }
    }
}
