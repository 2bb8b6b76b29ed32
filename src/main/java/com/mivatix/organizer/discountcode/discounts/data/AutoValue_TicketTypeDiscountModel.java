/*
 * Parcelable ticket-type model that keeps a name and a Long id in its superclass and copies them
 * through an Android Parcel.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TicketTypeDiscountModel extends $AutoValue_TicketTypeDiscountModel {

  public AutoValue_TicketTypeDiscountModel(
      String name,
      Long id) {
    super(name, id);
  }

  public static final Parcelable.Creator<AutoValue_TicketTypeDiscountModel> CREATOR = new Parcelable.Creator<AutoValue_TicketTypeDiscountModel>() {
    @Override
    public AutoValue_TicketTypeDiscountModel createFromParcel(Parcel parcel) {
      // Reads the id before the name to match writeToParcel. It then passes them to the
      // constructor in its name-then-id order.
      Long id = parcel.readLong();
      String name = parcel.readString();
      return new AutoValue_TicketTypeDiscountModel(name, id);
    }

    @Override
    public AutoValue_TicketTypeDiscountModel[] newArray(int size) {
      return new AutoValue_TicketTypeDiscountModel[size];
    }
  };

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Id first, then name. createFromParcel depends on this exact order.
    parcel.writeLong(this.getTicketTypeId());
    parcel.writeString(this.getName());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
