package com.mivatix.organizer.checkin.data;

/**
 * Local DAO that adds check out operations to the check in registry.
 */
public final class CheckInCheckOutLocalDaoImpl extends CheckInLocalDaoImpl
        implements CheckInLocalDao {
    /**
     * Registers a check out performed on this device that is still waiting to be uploaded.
     */
    public final boolean checkOutWaitingUpload(TicketAllInclusiveInfoModel model, long ownerEventId,
            long configurationId) {
        // A check out made here that still has to be sent to the server.
        boolean waitingToBeUploadedToServer = true;
        int isPerformedOnThisDevice = 1;

        // 0 stands for a check out
        return insertIntoCheckInRegistry(((AutoValue_TicketAllInclusiveInfoModel) model).ticketCode,
                ownerEventId, configurationId, waitingToBeUploadedToServer, 0,
                isPerformedOnThisDevice);
    }

    /**
     * Registers a check out performed on this device that is not waiting to be uploaded.
     */
    public final boolean checkOut(TicketAllInclusiveInfoModel model, long ownerEventId,
            long configurationId) {
        // A check out made here that is already in sync, so it is not queued for upload.
        boolean waitingToBeUploadedToServer = false;
        int isPerformedOnThisDevice = 1;

        // 0 stands for a check out
        return insertIntoCheckInRegistry(((AutoValue_TicketAllInclusiveInfoModel) model).ticketCode,
                ownerEventId, configurationId, waitingToBeUploadedToServer, 0,
                isPerformedOnThisDevice);
    }
}
