/*
 * Takes the ten DiscountModel values in a different parameter order and forwards them, reordered,
 * to the $$AutoValue_DiscountModel constructor, which does all the null checks and storage.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import java.util.List;

/**
 * Adds nothing: it takes the fields in the parcel's order and hands them to the value base.
 */
abstract class $AutoValue_DiscountModel extends $$AutoValue_DiscountModel {

  public $AutoValue_DiscountModel(
      Long quantity,
      String code,
      String valueType,
      String description,
      List ticketTypes,
      boolean enabled,
      Long limit,
      Long amount,
      boolean allTickets,
      long discountId) {
    super(quantity, code, limit, ticketTypes, enabled, discountId, description, valueType, allTickets, amount);
  }
}
