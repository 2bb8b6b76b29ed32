/*
 * Immutable value holder for an order id and an integer status. Construction rejects a null id,
 * and toString, equals and hashCode all work from both fields; the concrete subclass adds the JSON
 * adapter.
 */
package com.mivatix.organizer.addparticipants.form.data;

abstract class $AutoValue_CompleteManualOrderResultModel extends CompleteManualOrderResultModel {

  public final String orderId;

  public final int status;

  public $AutoValue_CompleteManualOrderResultModel(
      String orderId,
      int status) {
    // A null orderId fails here, so equals and hashCode can call orderId methods without checking
    // for null.
    if (orderId == null) {
      throw new NullPointerException("Null orderId");
    }
    this.orderId = orderId;
    this.status = status;
  }

  @Override
  public final String getOrderId() {
    return orderId;
  }

  @Override
  public final String toString() {
    return "CompleteManualOrderResultModel{"
        + "orderId=" + orderId + ", "
        + "status=" + status
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CompleteManualOrderResultModel) {
      $AutoValue_CompleteManualOrderResultModel that = ($AutoValue_CompleteManualOrderResultModel) o;
      return this.orderId.equals(that.orderId)
           && this.status == that.status;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing the field in; int overflow
    // simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= orderId.hashCode();
    h$ *= 1000003;
    h$ ^= status;
    return h$;
  }

}
