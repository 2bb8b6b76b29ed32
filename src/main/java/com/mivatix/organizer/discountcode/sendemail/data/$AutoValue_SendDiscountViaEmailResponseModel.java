/*
 * Immutable holder for one integer status whose equality, hash and text form depend on that field
 * alone. The concrete subclass below adds Gson reading and writing on top of it.
 */
package com.mivatix.organizer.discountcode.sendemail.data;

abstract class $AutoValue_SendDiscountViaEmailResponseModel extends SendDiscountViaEmailResponseModel {

  public final int status;

  public $AutoValue_SendDiscountViaEmailResponseModel(
      int status) {
    this.status = status;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendDiscountViaEmailResponseModel) {
      SendDiscountViaEmailResponseModel that = (SendDiscountViaEmailResponseModel) o;
      // Two models are equal only when their status values match. The cast relies on every
      // instance being built through this class hierarchy.
      return this.status == (($AutoValue_SendDiscountViaEmailResponseModel) that).status;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // For example, status 0 gives 1000003 and status 1 gives 1000002.
    h$ ^= status;
    return h$;
  }

  @Override
  public final String toString() {
    return "SendDiscountViaEmailResponseModel{"
        + "status=" + "" + status
        + "}";
  }
}
