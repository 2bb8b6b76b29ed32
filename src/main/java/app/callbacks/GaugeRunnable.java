/*
 * Runnable that captures a gauge manager, session id and process state so that a static
 * GaugeManager step can be run later with them. Kind 0 runs GaugeManager.d and any other kind runs
 * GaugeManager.a, both receiving the same three captured values.
 */
package app.callbacks;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

public final class GaugeRunnable implements Runnable {
    /**
     * 0 selects d; every other value selects a.
     */
    public final int kind;

    public final GaugeManager manager;

    public final String sessionId;

    public final ApplicationProcessState processState;

    public GaugeRunnable(GaugeManager gaugeManager, String str, ApplicationProcessState applicationProcessState, int i) {
        this.kind = i;
        this.manager = gaugeManager;
        this.sessionId = str;
        this.processState = applicationProcessState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                GaugeManager.d(this.manager, this.sessionId, this.processState);
                break;
            default:
                GaugeManager.a(this.manager, this.sessionId, this.processState);
                break;
        }
    }
}
