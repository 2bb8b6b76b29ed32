/*
 * Runnable that calls the collector's c with the supplied Timer and, when that returns a non-null
 * AndroidMemoryReading, adds it to the collector's b. Both variants run the same steps, so the int
 * only picks a switch branch.
 */
package app.callbacks;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.gauges.MemoryGaugeCollector;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.AndroidMemoryReading;

public final class MemoryGaugeTask implements Runnable {
    public final int variant;
    public final MemoryGaugeCollector collector;
    public final Timer timer;

    public MemoryGaugeTask(MemoryGaugeCollector memoryGaugeCollector, Timer timer, int i) {
        this.variant = i;
        this.collector = memoryGaugeCollector;
        this.timer = timer;
    }

    @Override
    public final void run() {
        Timer timer = this.timer;
        MemoryGaugeCollector memoryGaugeCollector = this.collector;
        switch (this.variant) {
            case 0:
                {
                    AndroidLogger logger = MemoryGaugeCollector.f;
                    AndroidMemoryReading reading = memoryGaugeCollector.c(timer);
                    // A null result is skipped, so no null entry is ever added to b and that run
                    // changes nothing.
                    if (reading != null) {
                        memoryGaugeCollector.b.add(reading);
                    }
                    return;
                }
            default:
                {
                    AndroidLogger logger = MemoryGaugeCollector.f;
                    AndroidMemoryReading reading = memoryGaugeCollector.c(timer);
                    if (reading != null) {
                        memoryGaugeCollector.b.add(reading);
                    }
                    return;
                }
        }
    }
}
