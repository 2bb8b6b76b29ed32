/*
 * Immutable sync response that carries the per-upload results, a status string, a server timestamp
 * in seconds and the list of changes made on the server. Three accessors expose fields under
 * different names, while equals, hashCode and toString cover all four fields. The constructor
 * rejects null for the three reference fields, so the later methods call equals and hashCode on
 * them with no null checks.
 */
package com.mivatix.organizer.syncparticipants.data;

import java.util.List;

abstract class $AutoValue_SyncResponseWrapperModel extends SyncResponseWrapperModel {

    public final List<SyncUploadedChangesResponseWrapperModel> uploadedChangesResult;
    public final String wrapperStatus;
    public final long timestampInSeconds;
    public final List<SyncServerChangesModel> serverChanges;


    /**
     * The list arguments are stored as the same references that are passed in. Any change a caller
     * later makes to one of those lists is seen through this object.
     */
    public $AutoValue_SyncResponseWrapperModel(List<SyncUploadedChangesResponseWrapperModel> uploadedChangesResult,
                                             String wrapperStatus,
                                             long timestampInSeconds,
                                             List<SyncServerChangesModel> serverChanges){

        if(uploadedChangesResult == null)
            throw new NullPointerException("Null uploadedChangesResult");
        this.uploadedChangesResult = uploadedChangesResult;

        if(wrapperStatus == null)
            throw new NullPointerException("Null wrapperStatus");
        this.wrapperStatus = wrapperStatus;

        this.timestampInSeconds = timestampInSeconds;

        if(serverChanges == null)
            throw new NullPointerException("Null serverChanges");
        this.serverChanges = serverChanges;

    }

    /**
     * Accessor names differ from field names: message() returns wrapperStatus and serverTime()
     * returns timestampInSeconds.
     */
    @Override
    public final String message() {
        return wrapperStatus;
    }

    @Override
    public final long serverTime() {
        return timestampInSeconds;
    }

    @Override
    public final List<SyncServerChangesModel> serverChanges() {
        return serverChanges;
    }

    @Override
    public final boolean equals(Object obj) {

        if(obj == this)
            return true;

        if(obj instanceof SyncResponseWrapperModel){
            $AutoValue_SyncResponseWrapperModel that = ($AutoValue_SyncResponseWrapperModel) obj;
            // List equality compares elements pairwise in order, so two responses with the same
            // server changes in a different order compare unequal.
            return (this.uploadedChangesResult.equals( that.uploadedChangesResult ) &&
                    this.wrapperStatus.equals( that.wrapperStatus ) &&
                    this.timestampInSeconds == that.timestampInSeconds &&
                    this.serverChanges.equals( that.serverChanges ) );
        }
        return false;
    }

    @Override
    public final int hashCode() {

        // The four fields are mixed in declaration order by multiplying by 1000003 and then
        // XOR-ing. Reordering these steps would change every hash value but would not affect
        // equals.
        int h = 1;

        h *= 1000003;
        h ^= uploadedChangesResult.hashCode();
        h *= 1000003;
        h ^= wrapperStatus.hashCode();
        h *= 1000003;
        h ^= (int) ((timestampInSeconds >>> 32) ^ timestampInSeconds);
        h *= 1000003;
        h ^= serverChanges.hashCode();

        return h;
    }

    @Override
    public final String toString() {
        // The text uses field names, not accessor names, so wrapperStatus appears here where
        // callers read message().
        return "SyncResponseWrapperModel{"
                +"uploadedChangesResult=" + uploadedChangesResult + ", "
                +"wrapperStatus=" + wrapperStatus + ", "
                +"timestampInSeconds=" + timestampInSeconds + ", "
                +"serverChanges=" + serverChanges
                +"}";
    }

}
