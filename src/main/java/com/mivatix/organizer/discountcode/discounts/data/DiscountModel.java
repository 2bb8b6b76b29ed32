/*
 * Immutable, parcelable discount value built with AutoValue. `builder()` seeds every property with
 * a placeholder: -1 for the numbers, empty strings, "AVG", an empty ticket-type list and false for
 * both flags. `isIncomplete()` tests a built instance against some of those placeholders.
 * `copyWith` rebuilds a discount from an existing one, changing only the enabled flag.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.mivatix.organizer.toolkit.TextTools;

import java.util.Collections;
import java.util.List;

@AutoValue
public abstract class DiscountModel implements Parcelable {

    /**
     * Stays -1 when built from `builder()` without an explicit quantity.
     */
    @NonNull
    public abstract Long getQuantity();

    @NonNull
    public abstract String getCode();

    @NonNull
    public abstract Long getLimit();

    @NonNull
    public abstract List<TicketTypeDiscountModel> getTicketTypes();

    public abstract boolean isEnabled();

    public abstract long getDiscountId();

    @NonNull
    public abstract String getDescription();

    /**
     * Defaults to "AVG" unless the caller sets another value.
     */
    @NonNull
    public abstract String getValueType();

    public abstract boolean isAllTickets();

    @NonNull
    public abstract Long getAmount();

    /**
     * Incomplete when any required field still holds the builder's placeholder: a limit or amount
     * of -1, or a blank code or description. Quantity, discount id and ticket types are never
     * checked here.
     */
    public boolean isIncomplete() {
        // Example: `builder().setCode("X").setDescription("Y").build()` is still incomplete,
        // because both limit and amount keep their -1 placeholder.
        return getLimit().equals(-1L) ||
                TextTools.isBlank(getCode()) ||
                TextTools.isBlank(getDescription()) ||
                getAmount().equals(-1L);
    }

    public static Builder builder() {
        // AutoValue's `build()` rejects unset non-nullable properties, so seeding all ten here
        // lets callers set only what they know.
        return new $$AutoValue_DiscountModel.Builder()
                .setQuantity(-1L)
                .setDiscountId(-1L)
                .setCode("")
                .setLimit(-1L)
                .setDescription("")
                .setValueType("AVG")
                .setAmount(-1L)
                .setTicketTypes(Collections.emptyList())
                .setAllTickets(false)
                .setEnabled(false);
    }

    /**
     * Carries across all nine other properties unchanged and swaps in `enabled`. Example: an
     * enabled discount passed with `false` comes back identical except that `isEnabled()` is
     * false.
     */
    public static DiscountModel copyWith(DiscountModel discountModel, boolean enabled) {
        return builder()
                .setLimit(discountModel.getLimit())
                .setCode(discountModel.getCode())
                .setDescription(discountModel.getDescription())
                .setValueType(discountModel.getValueType())
                .setTicketTypes(discountModel.getTicketTypes())
                .setAllTickets(discountModel.isAllTickets())
                .setQuantity(discountModel.getQuantity())
                .setAmount(discountModel.getAmount())
                .setEnabled(enabled)
                .setDiscountId(discountModel.getDiscountId())
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setQuantity(Long quantity);

        public abstract Builder setCode(String code);

        public abstract Builder setLimit(Long limit);

        public abstract Builder setDiscountId(long id);

        public abstract Builder setTicketTypes(List ticketTypes);

        public abstract Builder setDescription(String description);

        public abstract Builder setValueType(String valueType);

        public abstract Builder setAmount(Long amount);

        public abstract Builder setAllTickets(boolean allTickets);

        public abstract Builder setEnabled(boolean enabled);

        public abstract DiscountModel build();

    }
}
