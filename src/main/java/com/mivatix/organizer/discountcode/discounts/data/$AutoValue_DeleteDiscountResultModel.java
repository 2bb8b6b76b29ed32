/*
 * Wraps the integer status of a delete-discount answer; equality and hash depend only on status.
 */
package com.mivatix.organizer.discountcode.discounts.data;

/**
 * Value half of the delete-discount response: the server's status (1 when the code was deleted).
 */
abstract class $AutoValue_DeleteDiscountResultModel extends DeleteDiscountResultModel {

  public final int status;

  $AutoValue_DeleteDiscountResultModel(int status) {
    this.status = status;
  }

  public int getStatus() {
    return status;
  }

  @Override
  public String toString() {
    return "DeleteDiscountResultModel{status=" + status + "}";
  }

  @Override
  public boolean equals(Object o) {
    return o == this || (o instanceof $AutoValue_DeleteDiscountResultModel && (($AutoValue_DeleteDiscountResultModel) o).status == status);
  }

  @Override
  public int hashCode() {
    // A status of 1 gives 1000003 ^ 1 = 1000002: 1000003 is odd, and the xor clears its lowest
    // bit.
    return 1000003 ^ status;
  }
}
