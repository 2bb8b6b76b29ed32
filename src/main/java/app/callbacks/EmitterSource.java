package app.callbacks;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Kind 25 keeps the downloaded events (second) in the events BO (target) and emits true; kind 12
 * emits the app access key sent with the discount calls.
 */
public final class EmitterSource implements ObservableOnSubscribe {

    public final Object target;
    public final Object second;
    public final Object third;
    public final int kind;

    public EmitterSource(Object target, Object second, Object third, int kind) {
        this.target = target;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /**
     * Only for kind 12: the other kind casts and writes to target, which is null here.
     */
    public EmitterSource(int kind) {
        this(null, null, null, kind);
    }

    /**
     * Either kind emits exactly one value and then completes; every kind except 12 takes the
     * events path.
     */
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (kind) {
            case 12:
                emitter.onNext("YOUR_API_KEY");
                break;
            default:
                ((MyEventsBoImpl) target).cachedEvents = new Optional<>(second);
                emitter.onNext(Boolean.TRUE);
                break;
        }
        emitter.onComplete();
    }
}
