/*
 * Parcelable form of the value type. writeToParcel writes the five properties, and CREATOR reads
 * them back in the same order to rebuild an equal instance through the null-checking parent
 * constructor.
 */
package com.mivatix.organizer.addparticipants.form.multiple.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;

final class AutoValue_MultiFormOrderModel extends $AutoValue_MultiFormOrderModel {

  public static final Parcelable.Creator<AutoValue_MultiFormOrderModel> CREATOR = new Parcelable.Creator<AutoValue_MultiFormOrderModel>() {
    @Override
    public AutoValue_MultiFormOrderModel createFromParcel(Parcel in) {
      // Reads follow the write order in writeToParcel: form, position, name, id, price. The form
      // is loaded with this package's class loader.
      return new AutoValue_MultiFormOrderModel((SingleFormOrderModel) in.readParcelable(MultiFormOrderModel.class.getClassLoader()),
          in.readInt(),
          in.readString(),
          in.readLong(),
          in.readDouble());
    }

    @Override
    public AutoValue_MultiFormOrderModel[] newArray(int size) {
      return new AutoValue_MultiFormOrderModel[size];
    }
  };

  public AutoValue_MultiFormOrderModel(
      SingleFormOrderModel form,
      int position,
      String ticketTypeName,
      long ticketTypeId,
      double price) {
    super(form, position, ticketTypeName, ticketTypeId, price);
  }

  @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This field order is the format CREATOR reads; changing one side alone breaks every read.
        dest.writeParcelable(form, flags);
        dest.writeInt(position);
        dest.writeString(ticketTypeName);
        dest.writeLong(ticketTypeId);
        dest.writeDouble(price);
    }

  @Override
    public final int describeContents() {
        return 0;
    }

}
