/*
 * Immutable holder for one discount-code record with nine fields, every one required. The
 * constructor throws NullPointerException naming the first null argument, checking in parameter
 * order. Getters expose the fields under the parent type's names, and value has no getter here, so
 * other code reads that field directly. equals, hashCode and toString cover all nine fields, so
 * two instances match only when every field is equal.
 */
package com.mivatix.organizer.discountcode.discounts.data;

abstract class $AutoValue_EventApiDiscountModel extends EventApiDiscountModel {

  public final Long discountCodeId;

  public final Long eventId;

  public final String code;

  public final String label;

  public final String type;

  public final String value;

  public final Object applyTo;

  public final Object availableQty;

  public final Long used;

  public $AutoValue_EventApiDiscountModel(
      Long discountCodeId,
      Long eventId,
      String code,
      String label,
      String type,
      String value,
      Object applyTo,
      Object availableQty,
      Long used) {
    // Checks run in parameter order, so if discountCodeId and code are both null the message is
    // "Null discountCodeId" and code is never checked.
    if (discountCodeId == null) {
      throw new NullPointerException("Null discountCodeId");
    }
    this.discountCodeId = discountCodeId;
    if (eventId == null) {
      throw new NullPointerException("Null eventId");
    }
    this.eventId = eventId;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    if (label == null) {
      throw new NullPointerException("Null label");
    }
    this.label = label;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    if (applyTo == null) {
      throw new NullPointerException("Null applyTo");
    }
    this.applyTo = applyTo;
    if (availableQty == null) {
      throw new NullPointerException("Null availableQty");
    }
    this.availableQty = availableQty;
    if (used == null) {
      throw new NullPointerException("Null used");
    }
    this.used = used;
  }

  // The getters carry EventApiDiscountModel's names: maxLimit = discount_code_id, count = event_id,
  // title = code, currency = label, couponCode = type, event = apply_to, ticket = available_qty,
  // total = used.
  @Override
  public final Long getMaxLimit() {
    return discountCodeId;
  }

  @Override
  public final Long getCount() {
    return eventId;
  }

  @Override
  public final String getTitle() {
    return code;
  }

  @Override
  public final String getCurrency() {
    return label;
  }

  @Override
  public final String getCouponCode() {
    return type;
  }

  @Override
  public final Object getEvent() {
    return applyTo;
  }

  @Override
  public final Object getTicket() {
    return availableQty;
  }

  @Override
  public final Long getTotal() {
    return used;
  }

  /**
   * Prints the fields under their own names in declaration order, not under the getter names. This
   * makes a logged record line up with the JSON keys.
   */
  @Override
  public final String toString() {
    return "EventApiDiscountModel{"
         + "discountCodeId=" + discountCodeId + ", "
         + "eventId=" + eventId + ", "
         + "code=" + code + ", "
         + "label=" + label + ", "
         + "type=" + type + ", "
         + "value=" + value + ", "
         + "applyTo=" + applyTo + ", "
         + "availableQty=" + availableQty + ", "
         + "used=" + used
        + "}";
  }

  /**
   * After the instanceof test on the parent type, the other instance's fields are read directly
   * through a cast to this class. Every field, including the loosely typed applyTo and
   * availableQty, is compared with its own equals.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventApiDiscountModel) {
      $AutoValue_EventApiDiscountModel that = ($AutoValue_EventApiDiscountModel) o;
      return (this.discountCodeId.equals(that.discountCodeId))
           && (this.eventId.equals(that.eventId))
           && (this.code.equals(that.code))
           && (this.label.equals(that.label))
           && (this.type.equals(that.type))
           && (this.value.equals(that.value))
           && (this.applyTo.equals(that.applyTo))
           && (this.availableQty.equals(that.availableQty))
           && (this.used.equals(that.used));
    }
    return false;
  }

  /**
   * Folds each field in declaration order by multiplying the running value by 1000003 and then
   * XORing in the field's hash. Overflow simply wraps. Worked example: starting from 1, with
   * discountCodeId 5 (Long hash 5), the first step gives 1000003 ^ 5 = 1000006.
   */
  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= discountCodeId.hashCode();
    h$ *= 1000003;
    h$ ^= eventId.hashCode();
    h$ *= 1000003;
    h$ ^= code.hashCode();
    h$ *= 1000003;
    h$ ^= label.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= value.hashCode();
    h$ *= 1000003;
    h$ ^= applyTo.hashCode();
    h$ *= 1000003;
    h$ ^= availableQty.hashCode();
    h$ *= 1000003;
    h$ ^= used.hashCode();
    return h$;
  }

}
