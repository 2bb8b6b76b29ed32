/*
 * Carries the ticket type name, id and price that one participant form page starts from, and moves
 * them through a Parcel. writeToParcel and the Parcel constructor both use the order string, long,
 * double.
 */
package com.mivatix.organizer.addparticipants.form.multiple.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class MultiFormFragmentInitModel implements Parcelable {

    /**
     * Not null-checked here. When the presenter copies it, MultiFormOrderModel's builder rejects a
     * null name with a NullPointerException.
     */
    public final String ticketTypeName;
    public final long ticketTypeId;
    public final double price;

    public MultiFormFragmentInitModel(String ticketTypeName, long ticketTypeId, double price) {
        this.ticketTypeName = ticketTypeName;
        this.ticketTypeId = ticketTypeId;
        this.price = price;
    }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.ticketTypeName);
    dest.writeLong(this.ticketTypeId);
    dest.writeDouble(this.price);
  }

  /**
   * Must read in exactly the order writeToParcel wrote; a mismatch shifts every later value.
   */
  public MultiFormFragmentInitModel(Parcel in) {
    this.ticketTypeName = in.readString();
    this.ticketTypeId = in.readLong();
    this.price = in.readDouble();
  }

  public static final Parcelable.Creator<MultiFormFragmentInitModel> CREATOR = new Parcelable.Creator<MultiFormFragmentInitModel>() {
    @Override
    public MultiFormFragmentInitModel createFromParcel(Parcel source) {
      return new MultiFormFragmentInitModel(source);
    }

    @Override
    public MultiFormFragmentInitModel[] newArray(int size) {
      return new MultiFormFragmentInitModel[size];
    }
  };
}
