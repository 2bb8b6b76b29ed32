package com.mivatix.organizer.discountcode.discounts.data;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DiscountWrapperModel {

    public abstract DiscountModel getDiscount();

    /**
     * Nullable, unlike `DiscountModel.getQuantity()`, although `builder()` still starts it at -1
     * rather than null.
     */
    @Nullable
    public abstract Long getQuantity();

    public abstract boolean isSelected();

    public static Builder builder() {
        // The default discount is `DiscountModel.builder().build()`, whose limit and amount are
        // -1, so callers must replace it.
        return new AutoValue_DiscountWrapperModel.Builder()
                .setDiscount(DiscountModel.builder().build())
                .setQuantity(-1L)
                .setSelected(false);
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setDiscount(DiscountModel discountModel);

        public abstract Builder setQuantity(Long quantity);

        public abstract Builder setSelected(boolean selected);

        public abstract DiscountWrapperModel build();
    }
}
