/*
 * Immutable value for a discount code as returned after creation: two ids, code, label, discount
 * type, value, ticket types, available quantity and a used count. The constructor rejects null for
 * every reference property, and toString, equals and hashCode cover all nine. The nested Builder
 * declares only holder fields.
 */
package com.mivatix.organizer.discountcode.create.data.model;

abstract class $AutoValue_CreateDiscountCodeResultModel extends CreateDiscountCodeResultModel {

  public final long id;

  public final long eventId;

  public final String code;

  public final String label;

  public final String discountType;

  public final String value;

  public final Object ticketTypes;

  public final Object availableQuantity;

  public final int used;

  /**
   * The two ids and used are primitives and are stored without checks; each reference argument
   * that is null throws NullPointerException naming it, in parameter order.
   */
  public $AutoValue_CreateDiscountCodeResultModel(
      long id,
      long eventId,
      String code,
      String label,
      String discountType,
      String value,
      Object ticketTypes,
      Object availableQuantity,
      int used) {
    this.id = id;
    this.eventId = eventId;
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    if (label == null) {
      throw new NullPointerException("Null label");
    }
    this.label = label;
    if (discountType == null) {
      throw new NullPointerException("Null discountType");
    }
    this.discountType = discountType;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    if (ticketTypes == null) {
      throw new NullPointerException("Null ticketTypes");
    }
    this.ticketTypes = ticketTypes;
    if (availableQuantity == null) {
      throw new NullPointerException("Null availableQuantity");
    }
    this.availableQuantity = availableQuantity;
    this.used = used;
  }

  @Override
  public final String toString() {
    return "CreateDiscountCodeResultModel{"
        + "id=" + id + ", "
        + "eventId=" + eventId + ", "
        + "code=" + code + ", "
        + "label=" + label + ", "
        + "discountType=" + discountType + ", "
        + "value=" + value + ", "
        + "ticketTypes=" + ticketTypes + ", "
        + "availableQuantity=" + availableQuantity + ", "
        + "used=" + used
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality requires all nine properties to match, with ticketTypes and availableQuantity
    // compared through their own equals.
    if (o instanceof CreateDiscountCodeResultModel) {
      $AutoValue_CreateDiscountCodeResultModel that = ($AutoValue_CreateDiscountCodeResultModel) o;
      return (this.id == that.id)
           && (this.eventId == that.eventId)
           && (this.code.equals(that.code))
           && (this.label.equals(that.label))
           && (this.discountType.equals(that.discountType))
           && (this.value.equals(that.value))
           && (this.ticketTypes.equals(that.ticketTypes))
           && (this.availableQuantity.equals(that.availableQuantity))
           && (this.used == that.used);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each long is folded to an int by XOR of its high and low 32 bits; for id 4294967301 (high
    // half 1, low half 5) the term is 1 ^ 5 = 4.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (int) ((eventId >>> 32) ^ eventId);
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    h ^= label.hashCode();
    h *= 1000003;
    h ^= discountType.hashCode();
    h *= 1000003;
    h ^= value.hashCode();
    h *= 1000003;
    h ^= ticketTypes.hashCode();
    h *= 1000003;
    h ^= availableQuantity.hashCode();
    h *= 1000003;
    h ^= used;
    return h;
  }

  /**
   * Boxed and String fields, so each can hold null; ticketTypes and availableQuantity are Strings
   * here although the model stores them as Object.
   */
  public static final class Builder extends CreateDiscountCodeResultModel.Builder {
    public Long id;
    public Long eventId;
    public String code;
    public String label;
    public String discountType;
    public String value;
    public String ticketTypes;
    public String availableQuantity;
    public Integer used;
  }

}
