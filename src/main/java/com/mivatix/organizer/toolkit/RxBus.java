package com.mivatix.organizer.toolkit;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.processors.PublishProcessor;

/**
 * Process-wide bus over a PublishProcessor: subscribers get only events posted after they
 * subscribe, and nothing is replayed.
 */
public class RxBus {

    public interface Event { }

    public static final RxBus instance = new RxBus();

    public final PublishProcessor<Event> subject = PublishProcessor.create();

    /**
     * Publish an event to all subscribers.
     *
     * @param event the object to be published
     */
    public final synchronized void post(Event event) {
        // Synchronized so onNext calls never overlap, which a processor requires of its producers.
        subject.onNext(event);
    }

    /**
     * Subscribe to this Bus and receive only the events of the given class
     * that are posted by the Bus using the {@code post} method.
     *
     * @param eventType the class of the events you are intending to receive.
     *
     * @return Flowable which only receives events of type {@code eventType}, cast to it.
     */
    public final synchronized FlowableMap ofType(final Class eventType) {
        // Filters by instanceof and then casts, so subclasses of eventType pass too; events of
        // other types are silently dropped.
        Predicate predicate = Functions.isInstanceOf(eventType);
        FlowableFilter filter = new FlowableFilter<>(subject, predicate);
        Function function = Functions.castFunction(eventType);
        return new FlowableMap<>(filter, function);
    }

    public static RxBus getInstance() {
        return instance;
    }

    /**
     * send and observe are aliases that only delegate to post and ofType.
     */
    public final void send(Event event) {
        post(event);
    }

    public final FlowableMap observe(final Class eventType) {
        return ofType(eventType);
    }
}
