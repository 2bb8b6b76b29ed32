/*
 * Abstract model for an event's discount list and a flag saying whether a discount may be created,
 * made through builder().
 */
package com.mivatix.organizer.discountcode.discounts.data;

import java.util.Collections;
import java.util.List;

public abstract class DiscountEventModel {

    public abstract boolean getCanCreateDiscount();
    public abstract List getDiscounts();

    /**
     * Presets both properties, so build() succeeds even if the caller sets nothing, giving
     * canCreateDiscount true and an empty discounts list.
     */
    public static DiscountEventModel.Builder builder() {
        return new AutoValue_DiscountEventModel.Builder()
                .setCanCreateDiscount(true)
                .setDiscounts(Collections.emptyList());
    }

    public abstract static class Builder {

        public abstract Builder setCanCreateDiscount(boolean canCreateDiscount);
        public abstract Builder setDiscounts(List discounts);

        public abstract DiscountEventModel build();
    }
}
