/*
 * Makes TotalCheckinsModel parcelable as an int count followed by a long timestamp, which CREATOR
 * reads back in the same order and with the same types.
 */
package com.mivatix.organizer.eventstats.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_TotalCheckinsModel extends $AutoValue_TotalCheckinsModel {
    public static final Parcelable.Creator<AutoValue_TotalCheckinsModel> CREATOR
            = new Parcelable.Creator<AutoValue_TotalCheckinsModel>() {
        @Override
        public AutoValue_TotalCheckinsModel createFromParcel(Parcel in) {
            return new AutoValue_TotalCheckinsModel(
                    in.readInt(),
                    in.readLong()
            );
        }

        @Override
        public AutoValue_TotalCheckinsModel[] newArray(int size) {
            return new AutoValue_TotalCheckinsModel[size];
        }
    };

    public AutoValue_TotalCheckinsModel(
            int count,
            long timestamp) {
        super(count, timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The values are read through the getters, unlike the other parcelable models, which read
        // fields directly. The int-then-long order must match createFromParcel.
        dest.writeInt(getCount());
        dest.writeLong(getTimestamp());
    }
}
