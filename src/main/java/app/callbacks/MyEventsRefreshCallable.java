/*
 * The download runs inside call(), so nothing is fetched until call() is invoked rather than when
 * this object is built.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Downloads the user's events (GET events) and emits the call result once.
 */
public final class MyEventsRefreshCallable implements Callable {

    public final MyEventsBoImpl eventsBo;
    public final UserModel user;

    public MyEventsRefreshCallable(MyEventsBoImpl eventsBo, UserModel user) {
        this.eventsBo = eventsBo;
        this.user = user;
    }

    @Override
    public final Object call() {
        // If downloadEvents throws, the exception leaves call() directly, because Observable.just
        // is only reached with a finished result.
        return Observable.just(eventsBo.downloadEvents(user));
    }
}
