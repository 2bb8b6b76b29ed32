/*
 * Pairs a created discount-code result with an int status. The constructor rejects a null
 * discountCode, and toString, equals and hashCode cover both fields, so two wrappers are equal
 * only when their results are equal and their statuses match.
 */
package com.mivatix.organizer.discountcode.create.data.model;

abstract class $AutoValue_CreateDiscountCodeResultModelWrapper extends CreateDiscountCodeResultModelWrapper {

  public final CreateDiscountCodeResultModel discountCode;

  public final int status;

  public $AutoValue_CreateDiscountCodeResultModelWrapper(
      CreateDiscountCodeResultModel discountCode,
      int status) {
    if (discountCode == null) {
      throw new NullPointerException("Null discountCode");
    }
    this.discountCode = discountCode;
    this.status = status;
  }

  @Override
  public final String toString() {
    return "CreateDiscountCodeResultModelWrapper{"
        + "discountCode=" + discountCode + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CreateDiscountCodeResultModelWrapper) {
      $AutoValue_CreateDiscountCodeResultModelWrapper that = ($AutoValue_CreateDiscountCodeResultModelWrapper) o;
      return (this.discountCode.equals(that.discountCode))
           && (this.status == that.status);
    }
    return false;
  }

  /**
   * Mixes the result's own hashCode with the status using the same multiply-by-1000003-then-XOR
   * steps as the result model.
   */
  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= discountCode.hashCode();
    h *= 1000003;
    h ^= status;
    return h;
  }

}
