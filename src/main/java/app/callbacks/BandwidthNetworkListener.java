/*
 * Reacts to network type changes reported for a media3 bandwidth meter. Under the meter's lock it
 * stores the new type and, unless the type is 0, 1 or 8, recomputes k from it, passes the
 * accumulated counters to d, and then zeroes the counters and the sliding-percentile state.
 */
package app.callbacks;

import android.os.SystemClock;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.SlidingPercentile;

import com.google.common.collect.ImmutableList;

public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {
    public final DefaultBandwidthMeter bandwidthMeter;

    public BandwidthNetworkListener(DefaultBandwidthMeter defaultBandwidthMeter) {
        this.bandwidthMeter = defaultBandwidthMeter;
    }

    public final void onNetworkTypeChanged(int i) {
        Object obj = this.bandwidthMeter;
        ImmutableList immutableList = DefaultBandwidthMeter.n;
        // The meter itself is the monitor, so these reads and writes cannot interleave with other
        // code that synchronizes on the same meter.
        synchronized (obj) {
            int i2 = ((DefaultBandwidthMeter) obj).m;
            // A new type is accepted only when none is stored yet (m is 0) or flag d is set, and
            // only when it differs from m; a repeated type changes nothing.
            if ((i2 == 0 || ((DefaultBandwidthMeter) obj).d) && i2 != i) {
                ((DefaultBandwidthMeter) obj).m = i;
                // Types 0, 1 and 8 still update m but leave k, the counters and the percentile
                // samples as they were.
                if (i != 1 && i != 0 && i != 8) {
                    ((DefaultBandwidthMeter) obj).k = ((DefaultBandwidthMeter) obj).c(i);
                    ((DefaultBandwidthMeter) obj).c.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int i3 = 0;
                    // Elapsed time since g is measured only while f is positive, otherwise 0 is
                    // passed; for example with g at 1000 and now at 1500, i3 is 500.
                    if (((DefaultBandwidthMeter) obj).f > 0) {
                        i3 = (int) (elapsedRealtime - ((DefaultBandwidthMeter) obj).g);
                    }
                    ((DefaultBandwidthMeter) obj).d(((DefaultBandwidthMeter) obj).h, ((DefaultBandwidthMeter) obj).k, i3);
                    ((DefaultBandwidthMeter) obj).g = elapsedRealtime;
                    ((DefaultBandwidthMeter) obj).h = 0;
                    ((DefaultBandwidthMeter) obj).j = 0;
                    ((DefaultBandwidthMeter) obj).i = 0;
                    SlidingPercentile slidingPercentile = ((DefaultBandwidthMeter) obj).e;
                    // Clearing the samples and resetting d, e and f drops the percentile history
                    // gathered on the previous network type.
                    slidingPercentile.b.clear();
                    slidingPercentile.d = -1;
                    slidingPercentile.e = 0;
                    slidingPercentile.f = 0;
                }
            }
        }
    }
}
