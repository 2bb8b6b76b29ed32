/*
 * Loads access logs for a given list off the main thread and delivers the results back on it,
 * keeping the access log and participants DAOs for the task to use.
 */
package com.mivatix.organizer.accesslog.accessloglist.business;

import app.callbacks.TicketsCallable;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListLocalDaoImp;
import com.mivatix.organizer.participantform.data.ParticipantFormLocalDaoImpl;
import com.mivatix.organizer.participantslist.data.ParticipantsLocalDaoImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AccessLogListBoImpl {

    public final AccessLogListLocalDaoImp accessLogDao;
    public final ParticipantsLocalDaoImpl participantsDao;

    public AccessLogListBoImpl(AccessLogListLocalDaoImp accessLogDao, ParticipantsLocalDaoImpl participantsDao, ParticipantFormLocalDaoImpl participantFormDao) {
        this.accessLogDao = accessLogDao;
        this.participantsDao = participantsDao;
    }

    public final ObservableSubscribeOn getAccessLogs(List list) {
        TicketsCallable task = new TicketsCallable(2, this, list);
        // ObservableDefer runs the task only when a subscriber arrives, once per subscriber;
        // subscribeOn(io) moves that subscription and the task onto the IO scheduler, and
        // observeOn sends every emission to the Android main thread, so nothing runs until the
        // result is subscribed.
        return new ObservableSubscribeOn(new ObservableDefer(task).observeOn(AndroidSchedulers.mainThread()), Schedulers.io());
    }

}
