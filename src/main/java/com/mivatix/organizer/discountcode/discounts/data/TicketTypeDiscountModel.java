/*
 * Parcelable AutoValue pairing a ticket type id with its name, for use in
 * `DiscountModel.getTicketTypes()`. `builder()` starts from -1 and an empty name. `fromTicketType`
 * fills both fields from a `TicketTypeModel`.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.mivatix.organizer.core.data.TicketTypeModel;

@AutoValue
public abstract class TicketTypeDiscountModel implements Parcelable {

    @NonNull
    public abstract Long getTicketTypeId();

    @NonNull
    public abstract String getName();

    public static Builder builder() {
        return new $$AutoValue_TicketTypeDiscountModel.Builder()
                .setTicketTypeId(-1L)
                .setName("");

    }

    public static TicketTypeDiscountModel fromTicketType(TicketTypeModel model) {
        // Starts a fresh builder rather than `builder()`, so there are no defaults: both fields
        // come straight from the model and must be non-null for the build to succeed.
        return new $$AutoValue_TicketTypeDiscountModel.Builder()
                .setTicketTypeId(model.getId())
                .setName(model.getName())
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setTicketTypeId(Long id);

        public abstract Builder setName(String name);

        public abstract TicketTypeDiscountModel build();

    }
}
