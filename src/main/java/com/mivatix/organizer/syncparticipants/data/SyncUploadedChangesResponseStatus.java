package com.mivatix.organizer.syncparticipants.data;

import com.google.gson.annotations.SerializedName;

/**
 * The server's verdict on one uploaded check-in or check-out ("status" of a sync_data_result
 * response). print() gives the lowercase JSON form.
 */
public enum SyncUploadedChangesResponseStatus {
    /**
     * Gson maps the JSON strings to these constants by the annotated names.
     */
    @SerializedName("ok")
    OK,

    @SerializedName("duplicate")
    DUPLICATE,

    @SerializedName("discarded")
    DISCARDED,

    @SerializedName("error")
    ERROR;

    public final String print() {
        return this.name().toLowerCase();
    }
}
