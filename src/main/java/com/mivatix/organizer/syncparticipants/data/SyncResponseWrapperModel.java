/*
 * Holds the server's sync response: its changes, the results for uploaded changes, a status string
 * and the server time. Several getters cast this to $AutoValue_SyncResponseWrapperModel to read
 * fields directly, so an instance of any other subclass would throw ClassCastException there.
 */
package com.mivatix.organizer.syncparticipants.data;

import java.util.List;

public abstract class SyncResponseWrapperModel {

    public abstract String message();

    public abstract List<SyncServerChangesModel> serverChanges();

    /**
     * Matching ignores case, so "OK" and "ok" both count. A null status gives false.
     */
    public final boolean isOk() {
        return "ok".equalsIgnoreCase((($AutoValue_SyncResponseWrapperModel) this).wrapperStatus);
    }

    public abstract long serverTime();

    public final List<SyncUploadedChangesResponseWrapperModel> getUploadedChangesResult() {
        return (($AutoValue_SyncResponseWrapperModel) this).uploadedChangesResult;
    }

    public final String getWrapperStatus() {
        return (($AutoValue_SyncResponseWrapperModel) this).wrapperStatus;
    }

    /**
     * Both getTimestampInSeconds and getSyncTime return the same value as serverTime.
     */
    public final long getTimestampInSeconds() {
        return serverTime();
    }

    public final List<SyncServerChangesModel> getServerChanges() {
        return serverChanges();
    }

    public final long getSyncTime() {
        return serverTime();
    }
}
