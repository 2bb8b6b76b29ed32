/*
 * Immutable value for a discount code to be created: its code, discount type, value, the ticket
 * types it applies to and an available quantity. The constructor rejects null for every reference
 * property, accessors return the stored fields, and equals, hashCode and toString cover all five.
 * The nested Builder collects the same properties one setter at a time, and build() checks that
 * all are set before passing them to the concrete AutoValue_CreateDiscountCodeUploadModel
 * subclass.
 */
package com.mivatix.organizer.discountcode.create.data.model;

import java.io.Serializable;

abstract class $$AutoValue_CreateDiscountCodeUploadModel extends CreateDiscountCodeUploadModel {

  public final String code;

  public final String discountType;

  public final String value;

  public final Object ticketTypes;

  public final int availableQuantity;

  /**
   * Null checks run in parameter order, so the exception names the first null argument;
   * availableQuantity is a primitive and needs no check.
   */
  public $$AutoValue_CreateDiscountCodeUploadModel(
      String code,
      String discountType,
      String value,
      Object ticketTypes,
      int availableQuantity) {
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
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
    this.availableQuantity = availableQuantity;
  }

  @Override
  public final String code() {
    return code;
  }

  /**
   * The discountType property is exposed under the accessor name type().
   */
  @Override
  public final String type() {
    return discountType;
  }

  @Override
  public final String value() {
    return value;
  }

  @Override
  public final Object ticketTypes() {
    return ticketTypes;
  }

  @Override
  public final int availableQuantity() {
    return availableQuantity;
  }

  @Override
  public final String toString() {
    return "CreateDiscountCodeUploadModel{"
        + "code=" + code + ", "
        + "discountType=" + discountType + ", "
        + "value=" + value + ", "
        + "ticketTypes=" + ticketTypes + ", "
        + "availableQuantity=" + availableQuantity
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality needs all five properties to match, with ticketTypes compared by its own equals and
    // the quantity by ==.
    if (o instanceof CreateDiscountCodeUploadModel) {
      $$AutoValue_CreateDiscountCodeUploadModel that = ($$AutoValue_CreateDiscountCodeUploadModel) o;
      return (this.code.equals(that.code))
           && (this.discountType.equals(that.discountType))
           && (this.value.equals(that.value))
           && (this.ticketTypes.equals(that.ticketTypes))
           && (this.availableQuantity == that.availableQuantity);
    }
    return false;
  }

  /**
   * Starts at 1, then for each property in declaration order multiplies by 1000003 and XORs in
   * that property's hash, so equal models hash alike; availableQuantity enters as its raw int
   * value.
   */
  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    h ^= discountType.hashCode();
    h *= 1000003;
    h ^= value.hashCode();
    h *= 1000003;
    h ^= ticketTypes.hashCode();
    h *= 1000003;
    h ^= availableQuantity;
    return h;
  }

  /**
   * Mutable builder whose slots all start null; availableQuantity is boxed so build() can tell an
   * unset quantity from any int.
   */
  public static final class Builder extends CreateDiscountCodeUploadModel.Builder {
    public String code;
    public String discountType;
    public String value;
    public Serializable ticketTypes;
    public Integer availableQuantity;
    /**
     * The code, type and value setters reject null at once, while applyTo stores null without
     * complaint and leaves the failure to build().
     */
    @Override
    public final CreateDiscountCodeUploadModel.Builder code(String code) {
      if (code == null) {
        throw new NullPointerException("Null code");
      }
      this.code = code;
      return this;
    }
    @Override
    public final CreateDiscountCodeUploadModel.Builder type(String discountType) {
      if (discountType == null) {
        throw new NullPointerException("Null discountType");
      }
      this.discountType = discountType;
      return this;
    }
    @Override
    public final CreateDiscountCodeUploadModel.Builder value(String value) {
      if (value == null) {
        throw new NullPointerException("Null value");
      }
      this.value = value;
      return this;
    }
    @Override
    public final CreateDiscountCodeUploadModel.Builder applyTo(Serializable ticketTypes) {
      this.ticketTypes = ticketTypes;
      return this;
    }
    @Override
    public final CreateDiscountCodeUploadModel.Builder availableQuantity(int availableQuantity) {
      this.availableQuantity = availableQuantity;
      return this;
    }
    /**
     * Collects the name of every unset property before failing, so one exception lists them all.
     * For example, with only code and value set it throws "Missing required properties:
     * discountType ticketTypes availableQuantity". On success the Integer quantity is unboxed for
     * the constructor.
     */
    @Override
    public final CreateDiscountCodeUploadModel build() {
      String missing = "";
      if (this.code == null) {
        missing += " code";
      }
      if (this.discountType == null) {
        missing += " discountType";
      }
      if (this.value == null) {
        missing += " value";
      }
      if (this.ticketTypes == null) {
        missing += " ticketTypes";
      }
      if (this.availableQuantity == null) {
        missing += " availableQuantity";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CreateDiscountCodeUploadModel(
          this.code,
          this.discountType,
          this.value,
          this.ticketTypes,
          this.availableQuantity);
    }
  }

}
