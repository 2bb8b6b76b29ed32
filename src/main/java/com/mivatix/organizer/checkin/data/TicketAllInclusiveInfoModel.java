package com.mivatix.organizer.checkin.data;

import com.mivatix.organizer.core.domain.model.Optional;

/**
 * A ticket as found in the local database: code, participant name, whether the check-in filter
 * rejects its ticket type, and its check-in details when it has a registry row.
 */
public abstract class TicketAllInclusiveInfoModel {

    public static Builder builder() {
        return new AutoValue_TicketAllInclusiveInfoModel.Builder();
    }

    public abstract Optional<TicketDetailsModel> getDetails();

    public abstract boolean isFiltered();

    public abstract String getTicketCode();

    /**
     * details, getTicketDetails and getDetails all return the same value under different names.
     */
    public final Optional<TicketDetailsModel> details() {
        return getDetails();
    }

    public final Optional<TicketDetailsModel> getTicketDetails() {
        return getDetails();
    }

    public final String ticketCode() {
        return getTicketCode();
    }

    /**
     * These casts assume AutoValue_TicketAllInclusiveInfoModel is the implementation. Any other
     * subclass throws ClassCastException here.
     */
    public final String firstName() {
        return ((AutoValue_TicketAllInclusiveInfoModel) this).firstName;
    }

    public final String lastName() {
        return ((AutoValue_TicketAllInclusiveInfoModel) this).lastName;
    }

    public abstract static class Builder {
        /**
         * Takes a raw Optional, so the element type is not checked when it is set.
         */
        public abstract Builder setDetails(Optional details);

        public abstract Builder setFiltered(boolean filtered);

        public abstract Builder setFirstName(String firstName);

        public abstract Builder setLastName(String lastName);

        public abstract Builder setTicketCode(String ticketCode);

        public abstract TicketAllInclusiveInfoModel build();
    }
}
