/*
 * Holds the upload half of a sync: a timestamp and the local check-in or check-out records to
 * send.
 */
package com.mivatix.organizer.syncparticipants.data;

import java.util.Collections;
import java.util.List;

public abstract class SyncUploadDataModel {

    /**
     * The builder starts with timestamp 0 and an empty list, so build works even if the caller
     * sets neither value.
     */
    public static Builder builder() {
        return new $AutoValue_SyncUploadDataModel.Builder()
                .setTimestamp(0L)
                .setUploadedChanges(Collections.emptyList());
    }

    public abstract static class Builder {
        public abstract Builder setTimestamp(long timestamp);

        public abstract Builder setUploadedChanges(List<LocalCheckInOrCheckOutModel> uploadedChangeModels);

        public abstract SyncUploadDataModel build();
    }

    public final long getTimeLastUpdated() {
        return (($AutoValue_SyncUploadDataModel) this).timeLastUpdated;
    }

    public final List<LocalCheckInOrCheckOutModel> getDataToUpload() {
        return (($AutoValue_SyncUploadDataModel) this).dataToUpload;
    }
}
