/*
 * Dispatches analytics listener events for a media player's listener set, with an integer kind
 * chosen at construction deciding which branch runs. The plain invoke switches on that kind, but
 * every branch, default included, only calls getClass on the listener and returns. Calling
 * getClass on a null listener throws NullPointerException; for any other listener nothing is
 * called on it. The FlagSet overload, which runs once a listener-set iteration finishes, has an
 * empty body. A constructor can fix the kind at 5 from an event time and a playback exception.
 */
package app.callbacks;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsListenerEvent
    implements ListenerSet.Event<AnalyticsListener>,
               ListenerSet.IterationFinishedEvent<AnalyticsListener> {

    /**
     * Chosen at construction and never changed afterwards; only the single-argument invoke reads
     * it.
     */
    public final int kind;

    public AnalyticsListenerEvent(final int kind) {
        this.kind = kind;
    }

    /**
     * Only the kind is kept. Neither the event time nor the exception is stored, so no later call
     * can reach them.
     */
    public AnalyticsListenerEvent(final AnalyticsListener.EventTime eventTime, final ExoPlaybackException ex) {
        this.kind = 5;
    }

    /**
     * End-of-iteration hook with an empty body, so finishing an iteration over the listeners
     * triggers nothing here.
     */
    @Override
    public void invoke(final AnalyticsListener analyticsListener, final FlagSet set) {
    }

    @Override
    public void invoke(final AnalyticsListener analyticsListener) {
        // Every case body is identical: getClass on the listener, which fails with
        // NullPointerException when the listener is null, then return. There is no case 8, so kind
        // 8 falls through to default and behaves the same.
        switch (kind) {
            case 0: {
                analyticsListener.getClass();
                return;
            }
            case 1: {
                analyticsListener.getClass();
                return;
            }
            case 2: {
                analyticsListener.getClass();
                return;
            }
            case 3: {
                analyticsListener.getClass();
                return;
            }
            case 4: {
                analyticsListener.getClass();
                return;
            }
            case 5: {
                analyticsListener.getClass();
                return;
            }
            case 6: {
                analyticsListener.getClass();
                return;
            }
            case 7: {
                analyticsListener.getClass();
                return;
            }
            case 9: {
                analyticsListener.getClass();
                return;
            }
            case 10: {
                analyticsListener.getClass();
                return;
            }
            case 11: {
                analyticsListener.getClass();
                return;
            }
            case 12: {
                analyticsListener.getClass();
                return;
            }
            case 13: {
                analyticsListener.getClass();
                return;
            }
            case 14: {
                analyticsListener.getClass();
                return;
            }
            case 15: {
                analyticsListener.getClass();
                return;
            }
            case 16: {
                analyticsListener.getClass();
                return;
            }
            case 17: {
                analyticsListener.getClass();
                return;
            }
            case 18: {
                analyticsListener.getClass();
                return;
            }
            case 19: {
                analyticsListener.getClass();
                return;
            }
            case 20: {
                analyticsListener.getClass();
                return;
            }
            case 21: {
                analyticsListener.getClass();
                return;
            }
            case 22: {
                analyticsListener.getClass();
                return;
            }
            case 23: {
                analyticsListener.getClass();
                return;
            }
            case 24: {
                analyticsListener.getClass();
                return;
            }
            case 25: {
                analyticsListener.getClass();
                return;
            }
            case 26: {
                analyticsListener.getClass();
                return;
            }
            case 27: {
                analyticsListener.getClass();
                return;
            }
            case 28: {
                analyticsListener.getClass();
                return;
            }
            // Handles kind 8, negative kinds and any kind above 28, with the same effect as the
            // numbered cases.
            default: {
                analyticsListener.getClass();
                return;
            }
        }
    }
}
