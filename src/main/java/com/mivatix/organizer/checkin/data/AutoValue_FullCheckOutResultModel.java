/*
 * Holds one check-out result: the ticket id, a CheckOutStatus and whether the check-out is
 * allowed. The nested Builder collects the three properties through setters, and build()
 * constructs the value only once all three are set. The constructor rejects a null id or status.
 * equals, hashCode and toString all use the same three fields.
 */
package com.mivatix.organizer.checkin.data;

/**
 * Immutable value of one check-out result, built through the nested builder.
 */
final class AutoValue_FullCheckOutResultModel extends FullCheckOutResultModel {

    public final String ticketId;
    public final CheckOutStatus status;
    public final boolean allowed;

    /**
     * ticketId is checked before status, so when both are null the message names ticketId.
     */
    AutoValue_FullCheckOutResultModel(String ticketId, CheckOutStatus status, boolean allowed) {
        if (ticketId == null) {
            throw new NullPointerException("Null ticketId");
        }
        this.ticketId = ticketId;
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.allowed = allowed;
    }

    @Override
    public final String getTicketId() {
        return ticketId;
    }

    @Override
    public final CheckOutStatus getStatus() {
        return status;
    }

    @Override
    public final boolean isAllowed() {
        return allowed;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FullCheckOutResultModel) {
            AutoValue_FullCheckOutResultModel that = (AutoValue_FullCheckOutResultModel) o;
            // Two results are equal only when id and status match by equals and allowed is the
            // same; two results for one ticket that differ only in allowed are distinct.
            return this.ticketId.equals(that.ticketId) &&
                    this.status.equals(that.status) &&
                    this.allowed == that.allowed;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1, then for id, status and allowed in turn multiplies by 1000003 and XORs in
        // the field hash; allowed contributes 1231 or 1237.
        int h = 1;
        h *= 1000003;
        h ^= ticketId.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= allowed ? 1231 : 1237;
        return h;
    }

    @Override
    public final String toString() {
        return "FullCheckOutResultModel{"
                + "ticketId=" + ticketId + ", "
                + "status=" + status + ", "
                + "allowed=" + allowed
                + "}";
    }

    /**
     * Properties are boxed so that null means "not set" until build() checks them.
     */
    static final class Builder extends FullCheckOutResultModel.Builder {
        public String ticketId;
        public CheckOutStatus status;
        public Boolean allowed;

        Builder() {
        }

        @Override
        public final FullCheckOutResultModel.Builder setTicketId(String ticketId) {
            if (ticketId == null) {
                throw new NullPointerException("Null ticketId");
            }
            this.ticketId = ticketId;
            return this;
        }

        @Override
        public final FullCheckOutResultModel.Builder setStatus(CheckOutStatus status) {
            if (status == null) {
                throw new NullPointerException("Null status");
            }
            this.status = status;
            return this;
        }

        @Override
        public final FullCheckOutResultModel.Builder setAllowed(boolean allowed) {
            // Boxes the argument, so setAllowed(false) still counts as set for build().
            this.allowed = allowed;
            return this;
        }

        @Override
        public final FullCheckOutResultModel build() {
            // Unset properties are appended in field order; a builder with only status set fails
            // with "Missing required properties: ticketId allowed".
            String missing = "";
            if (this.ticketId == null) {
                missing += " ticketId";
            }
            if (this.status == null) {
                missing += " status";
            }
            if (this.allowed == null) {
                missing += " allowed";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_FullCheckOutResultModel(this.ticketId, this.status, this.allowed);
        }
    }
}
