/*
 * Passes the name and id unchanged to its superclass constructor and adds no state of its own.
 */
package com.mivatix.organizer.discountcode.discounts.data;

abstract class $AutoValue_TicketTypeDiscountModel extends $$AutoValue_TicketTypeDiscountModel {

  public $AutoValue_TicketTypeDiscountModel(
      String name,
      Long id) {
    super(name, id);
  }
}
