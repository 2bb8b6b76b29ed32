/*
 * Abstract value type for one participant's order entry. Instances come from builder() or
 * ofPosition, and $AutoValue_MultiFormOrderModel and its parcelable subclass supply the
 * implementation.
 */
package com.mivatix.organizer.addparticipants.form.multiple.data;

import android.os.Parcelable;

import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;

public abstract class MultiFormOrderModel implements Parcelable {

    public abstract SingleFormOrderModel getForm();

    public abstract int getPosition();

    public abstract String getTicketTypeName();

    public abstract long getTicketTypeId();

    public abstract double getPrice();


  /**
   * Presets every property, so build reports nothing missing unless a caller later passes a null
   * form. The defaults are id -1, an empty name, position 0, a form of three empty strings and
   * price 0.
   */
  public static MultiFormOrderModel.Builder builder() {
    return new $AutoValue_MultiFormOrderModel.Builder()
      .setTicketTypeId(-1)
      .setTicketTypeName("")
      .setPosition(0)
      .setForm(new SingleFormOrderModel("", "", ""))
      .setPrice(0);
  }

  public abstract static class Builder {

    public abstract Builder setForm(SingleFormOrderModel form);

    public abstract Builder setPosition(int position);

    public abstract Builder setPrice(double price);

    public abstract Builder setTicketTypeName(String ticketTypeName);

    public abstract Builder setTicketTypeId(long ticketTypeId);

    public abstract MultiFormOrderModel build();
  }

  /**
   * Gives the default entry with only the position set; the presenter posts it when a page is not
   * valid.
   */
  public static MultiFormOrderModel ofPosition(int position) {
    return MultiFormOrderModel.builder().setPosition(position).build();
  }
}
