package com.mivatix.organizer.myevents.business;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.myevents.data.MyEventsLocalDaoImpl;
import com.mivatix.organizer.myevents.data.MyEventsRemoteDaoImpl;

/**
 * Keeps only the remote DAO; the local DAO passed in is not stored.
 */
public class MyEventsBoImpl {

    /* REFS */
    public final MyEventsRemoteDaoImpl remoteDao;

    /* CONTROL */
    public Optional optional = Optional.EMPTY;

    public MyEventsBoImpl(
            final MyEventsLocalDaoImpl localDao,
            final MyEventsRemoteDaoImpl remoteDao) {
        this.remoteDao = remoteDao;
    }

}
