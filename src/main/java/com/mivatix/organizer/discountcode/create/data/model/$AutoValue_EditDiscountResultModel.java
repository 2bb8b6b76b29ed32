/*
 * Immutable result of a discount edit: an int status and a message that may be null. equals
 * compares through the other object's accessors, so it can match any EditDiscountResultModel with
 * the same status and message, and hashCode counts a null message as 0.
 */
package com.mivatix.organizer.discountcode.create.data.model;

abstract class $AutoValue_EditDiscountResultModel extends EditDiscountResultModel {

  public final int status;

  public final String message;

  public $AutoValue_EditDiscountResultModel(
      int status,
      String message) {
    this.status = status;
    this.message = message;
  }

  @Override
  public final int status() {
    return status;
  }

  @Override
  public final String message() {
    return message;
  }

  @Override
  public final String toString() {
    return "EditDiscountResultModel{"
        + "status=" + status + ", "
        + "message=" + message
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EditDiscountResultModel) {
      EditDiscountResultModel that = (EditDiscountResultModel) o;
      // Two null messages count as equal; a null on only one side makes them unequal.
      return (this.status == that.status())
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= status;
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    return h;
  }

}
