/*
 * Holds one value and exposes it through several callback interfaces: as a Firebase component
 * factory result, as an RxJava predicate that matches equal objects, and as a media listener
 * event.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import io.reactivex.functions.Predicate;

public final class ConstantValueHolder implements ComponentFactory, ListenerSet.Event, Predicate {
    public final Object value;

    /**
     * Only the value is kept; the event time and long arguments are not stored.
     */
    public ConstantValueHolder(AnalyticsListener.EventTime eventTime, Object value, long j) {
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        return value;
    }

    @Override
    public boolean test(Object obj) {
        // Equality is decided by the tested object's equals, so a null argument throws
        // NullPointerException rather than returning false.
        return obj.equals(this.value);
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
    }

    public ConstantValueHolder(Object value) {
        this.value = value;
    }
}
