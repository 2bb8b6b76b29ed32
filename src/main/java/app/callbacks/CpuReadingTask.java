/*
 * Runnable that asks a CpuGaugeCollector for a CPU metric reading using the given Timer and, when
 * the result is not null, adds it to the collector's field a.
 */
package app.callbacks;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.gauges.CpuGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.CpuMetricReading;

public final class CpuReadingTask implements Runnable {
    public final int kind;
    public final CpuGaugeCollector collector;
    public final Timer timer;

    public CpuReadingTask(CpuGaugeCollector cpuGaugeCollector, Timer timer, int i) {
        this.kind = i;
        this.collector = cpuGaugeCollector;
        this.timer = timer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The timer comes from this task's field, so every run of one instance passes the same
        // Timer.
        Timer timer = this.timer;
        CpuGaugeCollector cpuGaugeCollector = this.collector;
        switch(this.kind) {
            case 0: {
                AndroidLogger logger = CpuGaugeCollector.g;
                CpuMetricReading reading = cpuGaugeCollector.b(timer);
                // A null reading is dropped, so this task only ever adds non-null readings to a.
                if (reading != null) {
                    cpuGaugeCollector.a.add(reading);
                }
                return;
            }
            default: {
                AndroidLogger logger = CpuGaugeCollector.g;
                CpuMetricReading reading = cpuGaugeCollector.b(timer);
                if (reading != null) {
                    cpuGaugeCollector.a.add(reading);
                }
                return;
            }
        }
    }
}
