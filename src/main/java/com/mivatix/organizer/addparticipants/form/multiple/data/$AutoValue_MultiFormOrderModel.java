/*
 * Immutable value holding one participant's filled form together with its position and ticket type
 * data, with value-based equals and hashCode and a mutable Builder that produces the parcelable
 * subclass AutoValue_MultiFormOrderModel. The constructor rejects a null form or ticket type name,
 * so every instance carries both. The Builder keeps each property in a boxed field that starts
 * null. build lists every property still null and fails; otherwise it passes them all to the
 * subclass constructor.
 */
package com.mivatix.organizer.addparticipants.form.multiple.data;

import app.callbacks.StaticHelpers;

import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;

abstract class $AutoValue_MultiFormOrderModel extends MultiFormOrderModel {

  public final SingleFormOrderModel form;

  public final int position;

  public final String ticketTypeName;

  public final long ticketTypeId;

  public final double price;

  /**
   * Position, id and price are primitives and need no check. Only the two references are checked,
   * each throwing a NullPointerException that names the property.
   */
  public $AutoValue_MultiFormOrderModel(
      SingleFormOrderModel form,
      int position,
      String ticketTypeName,
      long ticketTypeId,
      double price) {
    if (form == null) {
      throw new NullPointerException("Null form");
    }
    this.form = form;
    this.position = position;
    if (ticketTypeName == null) {
      throw new NullPointerException("Null ticketTypeName");
    }
    this.ticketTypeName = ticketTypeName;
    this.ticketTypeId = ticketTypeId;
    this.price = price;
  }

  @Override
  public final SingleFormOrderModel getForm() {
    return form;
  }

  @Override
  public final int getPosition() {
    return position;
  }

  @Override
  public final double getPrice() {
    return price;
  }

  @Override
  public final String toString() {
    return "MultiFormOrderModel{"
        + "form=" + form
        + ", position=" + position
        + ", ticketTypeName=" + ticketTypeName
        + ", ticketTypeId=" + ticketTypeId
        + ", price=" + price
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    boolean result = true;
    if (o == this) {
      return true;
    }
    if (o instanceof MultiFormOrderModel) {
      MultiFormOrderModel that = (MultiFormOrderModel) o;
      result = (this.form.equals(that.getForm()))
          && (this.position == that.getPosition())
          && (this.ticketTypeName.equals(that.getTicketTypeName()))
          && (this.ticketTypeId == that.getTicketTypeId())
          && (Double.doubleToLongBits(this.price)
               == Double.doubleToLongBits(that.getPrice()));
    } else {
      result = false;
    }
    return result;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= form.hashCode();
    h$ *= 1000003;
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= ticketTypeName.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((ticketTypeId >>> 32) ^ ticketTypeId);
    h$ *= 1000003;
    h$ ^= (int) ((Double.doubleToLongBits(price) >>> 32) ^ Double.doubleToLongBits(price));
    return h$;
  }

  @Override
  public final long getTicketTypeId() {
    return ticketTypeId;
  }

  @Override
  public final String getTicketTypeName() {
    return ticketTypeName;
  }

  public static final class Builder extends MultiFormOrderModel.Builder {
    /**
     * Boxed so that null means "not set yet", which build depends on.
     */
    public SingleFormOrderModel form;
    public Integer position;
    public String ticketTypeName;
    public Long ticketTypeId;
    public Double price;
    /**
     * Accepts null here; a null form is only reported when build runs.
     */
    @Override
    public final MultiFormOrderModel.Builder setForm(SingleFormOrderModel form) {
      this.form = form;
      return this;
    }
    @Override
    public final MultiFormOrderModel.Builder setPosition(int position) {
      this.position = position;
      return this;
    }
    @Override
    public final MultiFormOrderModel.Builder setPrice(double price) {
      this.price = price;
      return this;
    }
    @Override
    public final MultiFormOrderModel.Builder setTicketTypeId(long ticketTypeId) {
      this.ticketTypeId = ticketTypeId;
      return this;
    }
    @Override
    public final MultiFormOrderModel.Builder setTicketTypeName(String ticketTypeName) {
      // Unlike setForm, this rejects null at once instead of leaving it for build.
      if (ticketTypeName == null) {
        throw new NullPointerException("Null ticketTypeName");
      }
      this.ticketTypeName = ticketTypeName;
      return this;
    }
    @Override
    public final MultiFormOrderModel build() {
      // Collects the names of unset properties, each with a leading space, so one exception names
      // them all, e.g. "Missing required properties: form price".
      String missing = "";
      if (this.form == null) {
        missing = " form";
      }
      if (this.position == null) {
        missing = StaticHelpers.concatStrings(missing, " position");
      }
      if (this.ticketTypeName == null) {
        missing = StaticHelpers.concatStrings(missing, " ticketTypeName");
      }
      if (this.ticketTypeId == null) {
        missing = StaticHelpers.concatStrings(missing, " ticketTypeId");
      }
      if (this.price == null) {
        missing = StaticHelpers.concatStrings(missing, " price");
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The checks above guarantee that none of the boxed position, id or price values is null
      // when it is unboxed here.
      return new AutoValue_MultiFormOrderModel(
          this.form,
          this.position,
          this.ticketTypeName,
          this.ticketTypeId,
          this.price);
    }
  }

}
