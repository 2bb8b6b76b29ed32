/*
 * Immutable result for one uploaded change: a status, ticket code, numeric code, optional message
 * and time. Status and ticketCode must be non-null at construction. message may be null, and
 * equals, hashCode and toString each handle that case.
 */
package com.mivatix.organizer.syncparticipants.data;

import app.callbacks.MiscHelpers;

abstract class $AutoValue_SyncUploadedChangesResponseModel extends SyncUploadedChangesResponseModel{

    public final SyncUploadedChangesResponseStatus status;
    public final String ticketCode;
    public final int code;
    public final String message;
    public final long time;

    public $AutoValue_SyncUploadedChangesResponseModel(SyncUploadedChangesResponseStatus status, String ticketCode, int code, String message, long time) {

        if (status == null)
            throw new NullPointerException("Null status");
        this.status = status;

        if (ticketCode == null)
            throw new NullPointerException("Null ticketCode");
        this.ticketCode = ticketCode;

        // code, message and time are stored without checks, so a null message is accepted.
        this.code = code;
        this.message = message;
        this.time = time;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this)
            return true;

        if (obj instanceof SyncUploadedChangesResponseModel) {
            $AutoValue_SyncUploadedChangesResponseModel that = ($AutoValue_SyncUploadedChangesResponseModel) obj;
            // The message term treats two nulls as equal and a null against a value as unequal.
            return (this.status.equals(that.status) &&
                    this.ticketCode.equals(that.ticketCode) &&
                    this.code == that.code &&
                    ((this.message == null) ? (that.message == null) : this.message.equals(that.message)) &&
                    this.time == that.time
            );
        }
        return false;
    }

    @Override
    public final int hashCode() {

        int h = 1;

        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= ticketCode.hashCode();
        h *= 1000003;
        // The int code is XOR-ed in directly; only the long time needs its high and low halves
        // folded together.
        h ^= code;
        h *= 1000003;
        // A null message contributes 0 instead of calling hashCode on null.
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (int) ((time >>> 32) ^ time);

        return h;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SyncUploadedChangesResponseModel{status=").append(status)
                .append(", ticketCode=").append(ticketCode).append(", code=").append(code)
                .append(", message=").append(message).append(", time=");
        // The partly built text, the time and the closing brace are passed to
        // MiscHelpers.appendWithSuffix, and its result is returned.
        return MiscHelpers.appendWithSuffix(time, "}", builder);
    }

}
