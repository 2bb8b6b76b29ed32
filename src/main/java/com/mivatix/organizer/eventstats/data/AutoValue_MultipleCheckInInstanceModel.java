/*
 * Makes MultipleCheckInInstanceModel parcelable as a long id, a string name and a list of filter
 * ids, which CREATOR reads back in the same order.
 */
package com.mivatix.organizer.eventstats.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_MultipleCheckInInstanceModel extends $AutoValue_MultipleCheckInInstanceModel {
    public static final Parcelable.Creator<AutoValue_MultipleCheckInInstanceModel> CREATOR
            = new Parcelable.Creator<AutoValue_MultipleCheckInInstanceModel>() {
        @Override
        public AutoValue_MultipleCheckInInstanceModel createFromParcel(Parcel in) {
            // readArrayList returns an untyped ArrayList, which is passed on as the List<Long> of
            // filters. The class loader of MultipleCheckInInstanceModel resolves its elements.
            return new AutoValue_MultipleCheckInInstanceModel(
                    in.readLong(),
                    in.readString(),
                    in.readArrayList(MultipleCheckInInstanceModel.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_MultipleCheckInInstanceModel[] newArray(int size) {
            return new AutoValue_MultipleCheckInInstanceModel[size];
        }
    };

    public AutoValue_MultipleCheckInInstanceModel(
            long id,
            String name,
            List<Long> filters) {
        super(id, name, filters);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        // A null filters list is written in a form that readArrayList returns as null.
        dest.writeList(filters);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
