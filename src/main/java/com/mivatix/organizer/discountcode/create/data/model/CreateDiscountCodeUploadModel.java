package com.mivatix.organizer.discountcode.create.data.model;

import java.io.Serializable;

/**
 * Payload sent to create a discount code; built through builder(), which sets defaults.
 */
public abstract class CreateDiscountCodeUploadModel {
    public abstract static class Builder {
        public abstract Builder code(String c);

        public abstract Builder type(String t);

        public abstract Builder value(String v);

        public abstract Builder applyTo(Serializable applyTo);

        public abstract Builder availableQuantity(int quantity);

        public abstract CreateDiscountCodeUploadModel build();

    }

    public abstract String code();

    public abstract String type();

    public abstract String value();

    public abstract Object ticketTypes();

    public abstract int availableQuantity();

    public abstract boolean isValid();

    /**
     * Defaults: "*" for ticketTypes, "AVG" type, empty code and value, and -1 quantity;
     * isValid is left to the implementation.
     */
    public static Builder builder() {
        $$AutoValue_CreateDiscountCodeUploadModel.Builder builder = new $$AutoValue_CreateDiscountCodeUploadModel.Builder();
        builder.code = "";
        builder.ticketTypes = "*";
        builder.discountType = "AVG";
        builder.value = "";
        builder.availableQuantity = -1;
        return builder;
    }

    /** "AVG" for a percentage discount, "VAL" for a fixed value (the discount-created tracking reads it). */
    public abstract String discountType();
}
