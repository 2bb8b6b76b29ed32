/*
 * Each call to get returns a value chosen by kind: an empty set for 0, a new single-thread
 * scheduled executor for 1 (a fresh one on every call), GaugeManager.c() for 2 and
 * GaugeManager.b() for 3. Kind 4 and any other value return null.
 */
package app.callbacks;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.concurrent.Executors;

public final class ProviderFactory implements Provider {

    public final int kind;

    public ProviderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Collections.emptySet();
            case 1:
                return Executors.newSingleThreadScheduledExecutor();
            case 2:
                return GaugeManager.c();
            case 3:
                return GaugeManager.b();
            case 4:
                return null;
            default:
                Clock clock = RemoteConfigComponent.j;
                return null;
        }
    }
}
