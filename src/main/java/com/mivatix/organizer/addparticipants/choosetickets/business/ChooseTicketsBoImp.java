package com.mivatix.organizer.addparticipants.choosetickets.business;

import app.callbacks.TicketsCallable;
import app.callbacks.DispatchCallable;
import app.callbacks.TicketFilterCallable;
import app.callbacks.TicketsSourceCallable;

import com.mivatix.organizer.addparticipants.choosetickets.data.ChooseTicketsRemoteDaoImp;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every public method is synchronized and returns a deferred stream, so no work runs until
 * subscription; results are delivered on the Android main thread.
 */
public class ChooseTicketsBoImp implements ChooseTicketsBo {

    public final ChooseTicketsRemoteDaoImp remoteDao;
    public final ConfigCheckInLocalDaoImpl configCheckInDao;

    public ChooseTicketsBoImp(
            ChooseTicketsRemoteDaoImp remoteDao,
            ConfigCheckInLocalDaoImpl configCheckInDao
    ) {
        this.remoteDao = remoteDao;
        this.configCheckInDao = configCheckInDao;
    }

    /**
     * Any failure while fetching is swallowed and turns into an empty list, so subscribers never
     * see onError from this call.
     */
    public final synchronized ObservableObserveOn fetchTickets(HashMap queryParams) {
        TicketFilterCallable callable = new TicketFilterCallable(this, queryParams, 0);
        ObservableDefer defer = new ObservableDefer<>(callable);
        // Emits an empty list instead of an error
        Function function = Functions.justFunction(new ArrayList<>());
        return new ObservableOnErrorReturn<>(defer, function).w(Schedulers.a).r(AndroidSchedulers.mainThread());
    }

    public final synchronized ObservableObserveOn startManualOrder(
            UserModel user,
            HashMap queryParams
    ) {
        // This is the only call here that subscribes on Schedulers.b; all the others use
        // Schedulers.a.
        TicketsCallable callable = new TicketsCallable(this, queryParams, user, 4);
        return new ObservableDefer<>(callable).w(Schedulers.b).r(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike fetchTickets, errors from these calls reach the subscriber unchanged.
     */
    public final synchronized ObservableObserveOn sendTickets(HashMap queryParams) {
        DispatchCallable callable = new DispatchCallable(11, this, queryParams);
        return new ObservableDefer<>(callable).w(Schedulers.a).r(AndroidSchedulers.mainThread());
    }

    public final synchronized ObservableObserveOn loadSelectedTickets(HashMap queryParams) {
        TicketFilterCallable callable = new TicketFilterCallable(this, queryParams, 1);
        return new ObservableDefer<>(callable).w(Schedulers.a).r(AndroidSchedulers.mainThread());
    }

    public final synchronized ObservableObserveOn insertTicket(TicketModelWrapper wrapper) {
        TicketsSourceCallable callable = new TicketsSourceCallable(this, wrapper, 0);
        return new ObservableDefer<>(callable).w(Schedulers.a).r(AndroidSchedulers.mainThread());
    }

    public final synchronized ObservableObserveOn updateTicket(
            TicketModelWrapper wrapper
    ) {
        TicketsSourceCallable callable = new TicketsSourceCallable(this, wrapper, 1);
        return new ObservableDefer<>(callable).w(Schedulers.a).r(AndroidSchedulers.mainThread());
    }
}
