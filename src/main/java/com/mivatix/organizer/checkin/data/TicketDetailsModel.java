/*
 * Holds a ticket's detail values: an operation, an enabled flag, two longs and a text.
 * FullCheckInResultModel reads them as its flag, timestamp, sequence and ticket name, and
 * FullCheckOutResultModel reads the enabled flag as its allowed value.
 */
package com.mivatix.organizer.checkin.data;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TicketDetailsModel {

    @NonNull
    public abstract EnumCheckInOrCheckOut getOperation();

    public abstract boolean isEnabled();

    public abstract long getFirstValue();

    public abstract long getSecondValue();

    @NonNull
    public abstract String getText();

    /**
     * Presets all five properties, defaulting the operation to CHECK_OUT, so build() succeeds
     * without further calls.
     */
    @NonNull
    public static TicketDetailsModel.Builder builderWithDefaults() {
        return new AutoValue_TicketDetailsModel
            .Builder()
            .setText("")
            .setEnabled(false)
            .setFirstValue(0L)
            .setSecondValue(0L)
            .setOperation(EnumCheckInOrCheckOut.CHECK_OUT);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        @NonNull
        public abstract Builder setOperation(@NonNull EnumCheckInOrCheckOut operation);

        @NonNull
        public abstract Builder setEnabled(boolean enabled);

        @NonNull
        public abstract Builder setFirstValue(long value);

        @NonNull
        public abstract Builder setSecondValue(long value);

        @NonNull
        public abstract Builder setText(@NonNull String text);

        @NonNull
        public abstract TicketDetailsModel build();
    }
}
