package com.mivatix.organizer.addparticipants.detailview.business;

import app.callbacks.DispatchCallable;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.participantslist.data.ParticipantsLocalDaoImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads participants through the local participants DAO.
 */
public final class OrderBoImpl
{
    public final ParticipantsLocalDaoImpl dao;

    public OrderBoImpl(ParticipantsLocalDaoImpl dao)
    {
        this.dao = dao;
    }

    public final Observable findByOrder(
        UserModel userWithSelectedEvent,
        String ticketTypeName)
    {
        DispatchCallable action =
            new DispatchCallable(OrderBoImpl.this, ticketTypeName, 13, userWithSelectedEvent);

        // The callable runs on the Schedulers.io() pool and results are delivered on the Android main
        // thread, so observers may touch views.
        return new ObservableFromCallable<>(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
