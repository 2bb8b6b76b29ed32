package app.callbacks;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.concurrent.Callable;

/**
 * Emits the events the BO already holds for this session (an empty list when there are none), so
 * the screen can show them before asking the server again.
 */
public final class MyEventsCallable implements Callable {

    public final MyEventsBoImpl eventsBo;
    public final UserModel user;

    public MyEventsCallable(MyEventsBoImpl eventsBo, UserModel user) {
        this.eventsBo = eventsBo;
        this.user = user;
    }

    @Override
    public final Object call() {
        // The cache is read once, when call() runs; events stored after that do not reach this
        // emission.
        return Observable.just(eventsBo.cachedEvents.isPresent() ? eventsBo.cachedEvents.get() : Collections.emptyList());
    }
}
