package com.mivatix.organizer.syncparticipants.data;

/**
 * One entry of "sync_data_result": the id of the upload, its HTTP code and the server's response.
 */
public abstract class SyncUploadedChangesResponseWrapperModel {
}
