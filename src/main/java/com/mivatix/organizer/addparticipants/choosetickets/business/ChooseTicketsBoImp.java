package com.mivatix.organizer.addparticipants.choosetickets.business;

import app.callbacks.DispatchCallable;
import app.callbacks.TicketFilterCallable;
import app.callbacks.TicketsSourceCallable;

import com.mivatix.organizer.addparticipants.choosetickets.data.ChooseTicketsRemoteDaoImp;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDefer;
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
    // The same DAO, under the name the reservation step reads.
    public final ChooseTicketsRemoteDaoImp dao;
    public final ConfigCheckInLocalDaoImpl configCheckInDao;

    public ChooseTicketsBoImp(
            ChooseTicketsRemoteDaoImp remoteDao,
            ConfigCheckInLocalDaoImpl configCheckInDao
    ) {
        this.remoteDao = remoteDao;
        this.dao = remoteDao;
        this.configCheckInDao = configCheckInDao;
    }

    /**
     * The selected tickets (quantity above zero) of the selection map. Any failure is swallowed
     * and turns into an empty list, so subscribers never see onError from this call.
     */
    public final synchronized Observable calculateTotals(HashMap queryParams) {
        TicketsSourceCallable callable = new TicketsSourceCallable(this, queryParams, 0);
        ObservableDefer defer = new ObservableDefer<>(callable);
        // Emits an empty list instead of an error
        Function function = Functions.justFunction(new ArrayList<>());
        return new ObservableOnErrorReturn<>(defer, function).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public final synchronized Observable startManualOrder(
            UserModel user,
            HashMap queryParams
    ) {
        // This is the only call here that subscribes on Schedulers.io(); all the others use
        // Schedulers.computation().
        DispatchCallable callable = new DispatchCallable(this, queryParams, user, 4);
        return new ObservableDefer(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike calculateTotals, errors from these calls reach the subscriber unchanged. This one
     * emits the price of each selected ticket line.
     */
    public final synchronized Observable sendTickets(HashMap queryParams) {
        TicketsSourceCallable callable = new TicketsSourceCallable(this, queryParams, 2);
        return new ObservableDefer<>(callable).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the selected quantity of each ticket line.
     */
    public final synchronized Observable loadSelectedTickets(HashMap queryParams) {
        TicketsSourceCallable callable = new TicketsSourceCallable(this, queryParams, 1);
        return new ObservableDefer<>(callable).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public final synchronized Observable deselect(TicketModelWrapper wrapper) {
        TicketFilterCallable callable = new TicketFilterCallable(this, wrapper, 0);
        return new ObservableDefer<>(callable).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    public final synchronized Observable select(
            TicketModelWrapper wrapper
    ) {
        TicketFilterCallable callable = new TicketFilterCallable(this, wrapper, 1);
        return new ObservableDefer<>(callable).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }
}
