/*
 * Makes the ticket-type value class Parcelable so it can travel in Android Bundles and Intents.
 * writeToParcel emits a long, three ints and a string, and CREATOR reads the same type sequence
 * back and passes the values to the constructor.
 */
package com.mivatix.organizer.core.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TicketTypeModel extends $AutoValue_TicketTypeModel {

  public AutoValue_TicketTypeModel(
      int quantity,
      int minQuantity,
      int maxQuantity,
      long id,
      String name) {
    super(quantity, minQuantity, maxQuantity, id, name);
  }

  public static final Parcelable.Creator<AutoValue_TicketTypeModel> CREATOR
      = new Parcelable.Creator<AutoValue_TicketTypeModel>() {
    @Override
    public AutoValue_TicketTypeModel createFromParcel(Parcel in) {
      // Read in the same order as writeToParcel writes
      long id = in.readLong();
      int quantity = in.readInt();
      int minQuantity = in.readInt();
      int maxQuantity = in.readInt();
      String name = in.readString();
      return new AutoValue_TicketTypeModel(
          quantity, minQuantity, maxQuantity, id, name);
    }
    @Override
    public AutoValue_TicketTypeModel[] newArray(int size) {
      // Only allocates a typed array of nulls of the requested size.
      return new AutoValue_TicketTypeModel[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    // In constructor order: the first three constructor arguments come back from these getters.
    dest.writeInt(getMaxQuantity());
    dest.writeInt(getMinQuantity());
    dest.writeInt(getQuantity());
    dest.writeString(name);
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel carries only primitives and a string, with no file descriptors.
    return 0;
  }
}
