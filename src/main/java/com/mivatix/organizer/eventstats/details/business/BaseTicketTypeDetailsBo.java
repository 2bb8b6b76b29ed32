package com.mivatix.organizer.eventstats.details.business;

import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.data.TicketSalesHistoryModel;

import io.reactivex.internal.operators.observable.ObservableObserveOn;

import java.util.ArrayList;

public interface BaseTicketTypeDetailsBo
{
    /**
     * Takes a raw list of event ids and returns an observable that delivers on a chosen scheduler.
     */
    ObservableObserveOn observeDetails(ArrayList eventsIds);

    TicketDetailsForTodayAndLastWeek summarizeSales(TicketSalesHistoryModel summary);
}
