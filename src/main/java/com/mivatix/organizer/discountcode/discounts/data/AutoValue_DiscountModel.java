/*
 * Parcelable discount model that passes its ten properties to its superclass and copies them to
 * and from an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, because a Parcel stores no field names. Booleans travel as the ints 1 and 0.
 */
package com.mivatix.organizer.discountcode.discounts.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_DiscountModel extends $AutoValue_DiscountModel {

  public AutoValue_DiscountModel(
      Long quantity,
      String code,
      String valueType,
      String description,
      List ticketTypes,
      boolean enabled,
      Long limit,
      Long amount,
      boolean allTickets,
      long discountId) {
    super(quantity, code, valueType, description, ticketTypes, enabled, limit, amount, allTickets, discountId);
  }

  public static final Parcelable.Creator<AutoValue_DiscountModel> CREATOR = new Parcelable.Creator<AutoValue_DiscountModel>() {
    @Override
    public AutoValue_DiscountModel createFromParcel(Parcel parcel) {
      // Arguments are read in write order. ticketTypes is rebuilt with DiscountModel's class
      // loader, and enabled and allTickets come back true only when the stored int is exactly 1.
      return new AutoValue_DiscountModel(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readArrayList(DiscountModel.class.getClassLoader()), parcel.readInt() == 1, parcel.readLong(), parcel.readLong(), parcel.readInt() == 1, parcel.readLong());
    }

    @Override
    public AutoValue_DiscountModel[] newArray(int size) {
      return new AutoValue_DiscountModel[size];
    }
  };

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // writeLong unboxes the value, so quantity, limit and amount must be non-null to write the
    // parcel.
    parcel.writeLong(this.getQuantity());
    parcel.writeString(this.getCode());
    parcel.writeString(this.getValueType());
    parcel.writeString(this.getDescription());
    parcel.writeList(this.getTicketTypes());
    // true is written as 1 and false as 0, matching the "== 1" test used when reading.
    parcel.writeInt(this.isEnabled() ? 1 : 0);
    parcel.writeLong(this.getLimit());
    parcel.writeLong(this.getAmount());
    parcel.writeInt(this.isAllTickets() ? 1 : 0);
    parcel.writeLong(this.getDiscountId());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }
}
