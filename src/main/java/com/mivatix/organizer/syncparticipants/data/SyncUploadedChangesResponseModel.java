package com.mivatix.organizer.syncparticipants.data;

/**
 * The server's result for one uploaded change: status, ticket code, error code, message and time.
 */
public abstract class SyncUploadedChangesResponseModel {
}
