package com.mivatix.organizer.eventstats.details.business;

import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.details.data.DetailsOnTicketSalesLocalDaoImpl;
import com.mivatix.organizer.eventstats.details.data.DetailsOnTicketSalesRemoteDaoImpl;

public abstract class BaseTicketTypeDetailsBoTemplate
        implements BaseTicketTypeDetailsBo{

    public final DetailsOnTicketSalesRemoteDaoImpl remoteDao;
    public final DetailsOnTicketSalesLocalDaoImpl localDao;
    public final TheApplication application;

    /**
     * Starts as Optional.EMPTY, so it is never null before a result is stored.
     */
    public Optional pendingResult = Optional.EMPTY;
    /**
     * volatile so a change made on one thread is visible to readers on other threads.
     */
    public volatile int loadState;

    public BaseTicketTypeDetailsBoTemplate(
            DetailsOnTicketSalesRemoteDaoImpl remoteDao, DetailsOnTicketSalesLocalDaoImpl localDao,
            TheApplication application) {
        this.remoteDao = remoteDao;
        this.localDao = localDao;
        this.application = application;
    }
}
