/*
 * Immutable wrapper that pairs one upload result with an optional ottid and an HTTP code stored as
 * a long. Only response is required. ottid may be null, and equals and hashCode compare and hash
 * it with a null-aware check.
 */
package com.mivatix.organizer.syncparticipants.data;

abstract class $AutoValue_SyncUploadedChangesResponseWrapperModel extends SyncUploadedChangesResponseWrapperModel{

    public final Long ottid;
    public final long httpCode;
    public final SyncUploadedChangesResponseModel response;

    /**
     * ottid and httpCode are stored without checks; only response is checked for null.
     */
    public $AutoValue_SyncUploadedChangesResponseWrapperModel(Long ottid, long httpCode, SyncUploadedChangesResponseModel response) {

        this.ottid = ottid;
        this.httpCode = httpCode;

        if (response == null)
            throw new NullPointerException("Null response");
        this.response = response;
    }

    @Override
    public final boolean equals(Object obj) {

        if (obj == this)
            return true;

        if (obj instanceof SyncUploadedChangesResponseWrapperModel) {
            $AutoValue_SyncUploadedChangesResponseWrapperModel that = ($AutoValue_SyncUploadedChangesResponseWrapperModel) obj;
            // Two null ottids compare equal, while a null against a value compares unequal.
            return ((this.ottid == null) ? (that.ottid == null) : this.ottid.equals(that.ottid)) &&
                    this.httpCode == that.httpCode &&
                    this.response.equals(that.response);
        }
        return false;
    }

    @Override
    public final int hashCode() {

        int h = 1;

        h *= 1000003;
        // A null ottid contributes 0. A non-null ottid uses Long.hashCode, which also folds the
        // high and low 32 bits.
        h ^= (ottid == null) ? 0 : ottid.hashCode();
        h *= 1000003;
        h ^= (int) ((httpCode >>> 32) ^ httpCode);
        h *= 1000003;
        h ^= response.hashCode();

        return h;
    }

    @Override
    public final String toString() {
        return "SyncUploadedChangesResponseWrapperModel{"
                + "ottid=" + ottid + ", "
                + "httpCode=" + httpCode + ", "
                + "response=" + response
                + "}";
    }
}
