/*
 * Immutable, serializable AutoValue record of one check-in registry entry carried inside a
 * MessageModel, created only through its Builder.
 */
package com.mivatix.organizer.toolkit.wifimessage;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class CheckInRegistryMessageModel implements Serializable {

    /**
     * Every property gets a default here (false, zero, empty ticket code), so build() succeeds
     * even if callers set nothing; AutoValue's build() throws for any property left unset.
     */
    public static Builder builder() {
        return new $AutoValue_CheckInRegistryMessageModel.Builder()
            .setCheckIn(false)
            .setCheckInInstanceId(0)
            .setEventId(0)
            .setTicketCode("")
            .setTimestamp(0)
            .setSynced(false);
    }

    public abstract long checkInInstanceId();

    public abstract boolean isCheckIn();

    public abstract long eventId();

    public abstract String ticketCode();

    public abstract long timestamp();

    public abstract boolean synced();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setCheckInInstanceId(long checkInInstanceId);

        /**
         * Because not every accessor uses a get or is prefix, AutoValue keeps the property name
         * isCheckIn and needs setIsCheckIn; this public method forwards to it under the shorter
         * name.
         */
        public Builder setCheckIn(boolean checkIn) {
            return setIsCheckIn(checkIn);
        }

        abstract Builder setIsCheckIn(boolean isCheckIn);

        public abstract Builder setEventId(long eventId);

        public abstract Builder setTicketCode(String ticketCode);

        public abstract Builder setTimestamp(long timestamp);

        public abstract Builder setSynced(boolean synced);

        public abstract CheckInRegistryMessageModel build();
    }

}
