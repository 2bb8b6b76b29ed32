/*
 * Sits between callers and MyEventsRemoteDaoImpl. downloadEvents turns the DAO's holder result
 * into a list result. divideUpcomingAndPastEvents hands the list to TicketsCallable behind a
 * deferred observable, so that callable is invoked on the subscribing thread and not when the
 * method is called.
 */
package com.mivatix.organizer.myevents.business;

import io.reactivex.internal.operators.observable.ObservableDefer;
import app.callbacks.TicketsCallable;

import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.data.BasicEventsInfoHolder;
import com.mivatix.organizer.myevents.data.MyEventsLocalDaoImpl;
import com.mivatix.organizer.myevents.data.MyEventsRemoteDaoImpl;

import io.reactivex.ObservableSource;

import java.util.List;

public class MyEventsBoImpl {

    /* REFS */
    public final MyEventsRemoteDaoImpl remoteDao;

    /* CONTROL */
    public Optional cachedEvents = Optional.EMPTY;

    public MyEventsBoImpl(
            final MyEventsLocalDaoImpl localDao,
            final MyEventsRemoteDaoImpl remoteDao) {
        this.remoteDao = remoteDao;
    }

    /**
     * Runs the request on the calling thread. A success carries the list of events of the holder.
     */
    public final RemoteDaoCallResult downloadEvents(final UserModel user) {
        final RemoteDaoCallResult<BasicEventsInfoHolder> result = remoteDao.downloadEvents(user);
        // A failed result is returned as the same object, so its error details reach the caller
        // untouched; only a success is rewrapped.
        if (result.isSuccess()) {
            // This relies on data holding a BasicEventsInfoHolder whenever isSuccess is true.
            return new RemoteDaoCallResult<List<BasicEventInfoModel>>(((BasicEventsInfoHolder) result.data.get()).getEvents());
        }
        return result;
    }

    /**
     * Upcoming (published and draft) and past events, each sorted, as one FilteredEvents.
     */
    public final ObservableSource divideUpcomingAndPastEvents(final List<BasicEventInfoModel> allEvents) {
        // ObservableDefer calls the callable again for each subscriber, so no work happens until
        // subscription and each subscriber gets its own run over allEvents.
        return new ObservableDefer(new TicketsCallable(25, this, allEvents));
    }

}
