/*
 * Immutable holder for a check-in result, with value-based equals, hashCode and toString over all
 * four fields. The constructor rejects a null status or message with NullPointerException, so
 * every instance has both. Only participantName may be null, and it is compared and hashed
 * null-safely.
 */
package com.mivatix.organizer.checkin.data;

/**
 * Value class for one check-in answer of the server; status and message are never null
 * after construction, participantName may be.
 */
abstract class $AutoValue_CheckInResultModel extends CheckInResultModel {

    public final CheckInStatus status;
    public final int code;
    public final String message;
    public final String participantName;

    public $AutoValue_CheckInResultModel(CheckInStatus status, int code, String message, String participantName) {
        if (status == null)
            throw new NullPointerException("Null status");
        this.status = status;

        this.code = code;

        if (message == null)
            throw new NullPointerException("Null message");
        this.message = message;

        this.participantName = participantName;
    }

    @Override
    public final CheckInStatus getStatus() {
        return status;
    }

    @Override
    public final int getCode() {
        return code;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this)
            return true;

        if (obj instanceof CheckInResultModel) {
            // Any CheckInResultModel passed here is cast to this class. Equality needs all four
            // fields to match, and two null names count as equal.
            $AutoValue_CheckInResultModel that = ($AutoValue_CheckInResultModel) obj;
            return this.status.equals(that.status) &&
                    this.code == that.code &&
                    this.message.equals(that.message) &&
                    ((this.participantName == null) ? (that.participantName == null) : this.participantName.equals(that.participantName));
        }
        return false;
    }

    @Override
    public final int hashCode() {

        int h = 1;

        // Each step multiplies by 1000003 and then XORs in the next field, so the order of fields
        // affects the result; a null name contributes 0.
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= code;
        h *= 1000003;
        h ^= message.hashCode();
        h *= 1000003;
        h ^= (participantName == null) ? 0 : participantName.hashCode();

        return h;
    }

    @Override
    public final String toString() {
        return "CheckInResultModel{"
                + "status=" + status + ", "
                + "code=" + code + ", "
                + "message=" + message + ", "
                + "participantName=" + participantName
                + "}";
    }
}
