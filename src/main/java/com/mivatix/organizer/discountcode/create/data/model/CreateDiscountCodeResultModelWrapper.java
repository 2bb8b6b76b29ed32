/*
 * Supplies the Gson adapter for the wrapper type, seeding it with a placeholder discount code that
 * reads fall back to whenever "discount_code" is missing or null.
 */
package com.mivatix.organizer.discountcode.create.data.model;

import app.callbacks.StaticHelpers;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class CreateDiscountCodeResultModelWrapper {

    public static TypeAdapter<CreateDiscountCodeResultModelWrapper> createAdapter(Gson gson) {
        // Each call creates a new adapter holding its own placeholder instance.
        AutoValue_CreateDiscountCodeResultModelWrapper.GsonTypeAdapter adapter = new AutoValue_CreateDiscountCodeResultModelWrapper.GsonTypeAdapter(gson);
        // Default discount code used when the JSON has no "discount_code" entry
        $AutoValue_CreateDiscountCodeResultModel.Builder discount = new $AutoValue_CreateDiscountCodeResultModel.Builder();
        discount.id = -1L;
        discount.eventId = -1L;
        String missing = "";
        discount.code = "";
        discount.value = "0.00";
        discount.label = "";
        discount.discountType = "AVG";
        discount.ticketTypes = "*";
        discount.availableQuantity = "*";
        discount.used = 0;
        // Collects the name of each required field that is still null, each name with a leading
        // space; if only eventId were null, missing would become " eventId" and the exception
        // would read "Missing required properties: eventId".
        if (discount.id == null) {
            missing = " id";
        }
        if (discount.eventId == null) {
            missing = missing.concat(" eventId");
        }
        if (discount.code == null) {
            missing = StaticHelpers.concat(missing, " code");
        }
        if (discount.label == null) {
            missing = StaticHelpers.concat(missing, " label");
        }
        if (discount.discountType == null) {
            missing = StaticHelpers.concat(missing, " discountType");
        }
        if (discount.value == null) {
            missing = StaticHelpers.concat(missing, " value");
        }
        if (discount.ticketTypes == null) {
            missing = StaticHelpers.concat(missing, " ticketTypes");
        }
        if (discount.availableQuantity == null) {
            missing = StaticHelpers.concat(missing, " availableQuantity");
        }
        if (discount.used == null) {
            missing = StaticHelpers.concat(missing, " used");
        }
        // A non-empty list of names stops here, so no placeholder is built and no adapter is
        // returned.
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Argument order differs from assignment order above: label comes before discountType and
        // value, so a reordering must follow the constructor's parameters.
        adapter.discountCode = new AutoValue_CreateDiscountCodeResultModel(discount.id, discount.eventId, discount.code,
                discount.label, discount.discountType, discount.value, discount.ticketTypes,
                discount.availableQuantity, discount.used);
        // nullSafe makes the returned adapter write JSON null for a null wrapper and return null
        // for a JSON null before delegating to the adapter built above.
        return adapter.nullSafe();
    }
}
