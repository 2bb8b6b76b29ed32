/*
 * Loads the per-ticket-type sales details of an event. loadFromRemoteOrLocal fetches two stat sets
 * and stores them locally when both arrive with data. It then reads the stored history and hands
 * it to summarizeSales, which subclasses supply along with observeDetails. Both loads are cold
 * Observables: their work runs on the subscribing thread unless a scheduler is applied. Each local
 * read that finds history records its result in pendingResult and increments loadState, fields
 * that other code may read.
 */
package com.mivatix.organizer.eventstats.details.business;

import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.details.data.DetailsOnTicketSalesLocalDaoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.details.data.DetailsOnTicketSalesRemoteDaoImpl;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.data.TicketSalesHistoryModel;

import io.reactivex.Observable;

public abstract class BaseTicketTypeDetailsBoTemplate
        implements BaseTicketTypeDetailsBo{

    public final DetailsOnTicketSalesRemoteDaoImpl remoteDao;
    public final DetailsOnTicketSalesLocalDaoImpl localDao;
    public final TheApplication application;

    public Optional pendingResult = Optional.EMPTY;
    public volatile int loadState;

    public BaseTicketTypeDetailsBoTemplate(
            DetailsOnTicketSalesRemoteDaoImpl remoteDao, DetailsOnTicketSalesLocalDaoImpl localDao,
            TheApplication application) {
        this.remoteDao = remoteDao;
        this.localDao = localDao;
        this.application = application;
    }

    @Override
    public final Observable loadFromRemoteOrLocal(TicketSalesHistoryModel ticketSalesHistory, UserModel user) {
        return Observable.fromCallable(() -> {
            RemoteDaoCallResult today = remoteDao.fetchTicketSalesStats(user, 1);
            RemoteDaoCallResult lastSevenDays = remoteDao.fetchTicketSalesStats(user, 7);
            // Only a complete pair of answers replaces what is kept.
            if (today.isSuccess() && today.data.isPresent() && lastSevenDays.isSuccess() && lastSevenDays.data.isPresent()) {
                localDao.saveSalesStats((EventStatsModel) today.data.get(), (EventStatsModel) lastSevenDays.data.get(), user);
            }
            // The emitted user only triggers the flatMap below, which reads with the captured
            // user. An exception from either fetch becomes the stream's error and skips the local
            // read.
            return user;
        }).flatMap(loaded -> loadFromLocal(user));
    }

    /**
     * The kept details of the event, summed up per ticket type; nothing when none are kept. The
     * result is held as the pending one and counted in loadState.
     */
    public final Observable loadFromLocal(UserModel user) {
        return Observable.fromCallable(() -> localDao.loadTicketSalesHistory(user))
                .flatMap(history -> {
                    // With no kept history, the stream completes without an item and leaves
                    // pendingResult and loadState as they were.
                    if (!history.isPresent()) {
                        return Observable.empty();
                    }
                    TicketDetailsForTodayAndLastWeek details = summarizeSales(history.get());
                    pendingResult = new Optional<>(details);
                    loadState++;
                    return Observable.just(details);
                });
    }
}
