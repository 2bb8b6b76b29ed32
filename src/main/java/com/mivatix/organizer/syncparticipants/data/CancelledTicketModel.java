/*
 * Immutable value type whose implementation is generated by AutoValue: a caller gets a Builder
 * from builder(), sets the fields and calls build(), and the accessors then return the stored
 * names, ticket code, ticket type name and time.
 */
package com.mivatix.organizer.syncparticipants.data;

/**
 * A ticket the server cancelled, as archived in the local "cancelled" table.
 */
public abstract class CancelledTicketModel {

    /**
     * AutoValue's build() throws IllegalStateException when a required property was never set.
     */
    public static Builder builder() {
        return new AutoValue_CancelledTicketModel.Builder();
    }

    public abstract String firstName();

    public abstract String lastName();

    public abstract String ticketCode();

    public abstract String ticketTypeName();

    public abstract long time();

    public abstract static class Builder {
        public abstract Builder setTicketCode(String ticketCode);

        public abstract Builder setFirstName(String firstName);

        public abstract Builder setLastName(String lastName);

        public abstract Builder setTicketTypeName(String ticketTypeName);

        public abstract Builder setEmail(String email);

        public abstract Builder setOrderNumber(String orderNumber);

        public abstract Builder setTime(long time);

        public abstract CancelledTicketModel build();
    }
}
