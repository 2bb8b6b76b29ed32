package com.mivatix.organizer.eventstats.details.business;

import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.data.TicketSalesHistoryModel;

import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

import java.util.ArrayList;

public interface BaseTicketTypeDetailsBo
{
    /**
     * Takes a raw list of event ids and returns an observable that delivers on a chosen scheduler.
     */
    ObservableObserveOn observeDetails(ArrayList eventsIds);

    TicketDetailsForTodayAndLastWeek summarizeSales(TicketSalesHistoryModel summary);

    /**
     * Downloads today's and the last seven days' stats of the event, keeps them, and reads the
     * details back; when the download fails the details kept before are read.
     */
    Observable loadFromRemoteOrLocal(TicketSalesHistoryModel ticketSalesHistory, UserModel user);
}
