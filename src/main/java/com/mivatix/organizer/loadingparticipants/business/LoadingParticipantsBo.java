/*
 * Business object for the loading-participants screen. It adds no logic of its own and passes the
 * remote, local and last-sync timestamp DAOs straight to the sync parent. The presenter calls its
 * inherited syncAsync.
 */
package com.mivatix.organizer.loadingparticipants.business;

import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.syncparticipants.data.SyncLocalDaoImpl;
import com.mivatix.organizer.syncparticipants.data.SyncRemoteDaoImpl;
import com.mivatix.organizer.syncparticipants.data.file.LastSyncTimestampDaoImpl;

public final class LoadingParticipantsBo extends SyncParticipantsBoImpl {

    public LoadingParticipantsBo(SyncRemoteDaoImpl remoteDao,
                                 SyncLocalDaoImpl localDao,
                                 LastSyncTimestampDaoImpl lastSyncTimestampDao) {
        super(remoteDao, localDao, lastSyncTimestampDao);
    }

}
