/*
 * Holds one participant's name, surname and e-mail as immutable fields, and lets them cross
 * Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor must stay
 * in the same field order, because a Parcel is read back strictly in the order it was written.
 */
package com.mivatix.organizer.addparticipants.form.single.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class SingleFormOrderModel implements Parcelable {
    /**
     * The Parcelable contract requires this public static CREATOR. The platform uses it to rebuild
     * single instances and to allocate typed arrays.
     */
    public static final Creator<SingleFormOrderModel> CREATOR
            = new Creator<SingleFormOrderModel>() {
        @Override
        public SingleFormOrderModel createFromParcel(Parcel in) {
            return new SingleFormOrderModel(in);
        }

        @Override
        public SingleFormOrderModel[] newArray(int size) {
            return new SingleFormOrderModel[size];
        }
    };
    public final String name;
    public final String surname;
    public final String email;

    public SingleFormOrderModel(final String name, final String surname, final String email) {
        this.name = name;
        this.surname = surname;
        this.email = email;
    }

    @Override
    public void writeToParcel(final Parcel parcel, int i) {
        // Parcel.writeString accepts null, and readString returns it as null, so missing fields
        // survive the round trip.
        parcel.writeString(name);
        parcel.writeString(surname);
        parcel.writeString(email);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public SingleFormOrderModel(final Parcel parcel) {
        this.name = parcel.readString();
        this.surname = parcel.readString();
        this.email = parcel.readString();
    }
}
