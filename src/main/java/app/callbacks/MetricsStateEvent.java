/*
 * Listener-set event that records a player state value on a MediaMetricsListener.
 */
package app.callbacks;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;

public final class MetricsStateEvent implements ListenerSet.Event {

    public final int state;

    /**
     * Only state is kept; the event time and both positions are discarded.
     */
    public MetricsStateEvent(AnalyticsListener.EventTime eventTime, int state, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        // A listener that is not a MediaMetricsListener throws ClassCastException here.
        MediaMetricsListener metricsListener = (MediaMetricsListener) ((AnalyticsListener) listener);

        // u is set only for state 1 and is never cleared here, while k always takes the latest
        // state.
        if (state == 1) {
            metricsListener.u = true;
        }

        metricsListener.k = state;
    }

}
