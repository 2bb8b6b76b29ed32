/*
 * Immutable filter entry that pairs an id and a name with a selected flag, and can be written to
 * and rebuilt from a Parcel, for example as an Intent extra. Equality and hashing both cover all
 * three fields, so two entries that differ only in their selection are unequal.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class CheckInStatsFilterModel implements Parcelable {

    public final String name;
    public final long id;
    public final boolean selected;

    public CheckInStatsFilterModel(final long id, final String name, final boolean selected) {
        this.name = name;
        this.id = id;
        this.selected = selected;
    }

    @Override public final boolean equals(Object obj) {
        return obj instanceof CheckInStatsFilterModel
                && id == ((CheckInStatsFilterModel) obj).id
                && selected == ((CheckInStatsFilterModel) obj).selected
                && name.equals(((CheckInStatsFilterModel) obj).name);
    }

    @Override public final int hashCode() {
        // Example: id 5 and selected true give Arrays.hashCode = 31*(31*1+5)+1 = 1117, and
        // name.hashCode() is then added to that.
        return Arrays.hashCode(new long[]{id, selected ? 1L : 0L}) + name.hashCode();
    }

    @Override public final int describeContents() {
        return 0;
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(id);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public CheckInStatsFilterModel(Parcel in) {
        // Reads the fields back in the order writeToParcel writes them: name, then id, then one
        // byte. Any nonzero byte counts as selected.
        name = in.readString();
        id = in.readLong();
        selected = in.readByte() != 0;
    }

    public static final Creator<CheckInStatsFilterModel> CREATOR = new Creator<CheckInStatsFilterModel>() {
        @Override public final CheckInStatsFilterModel createFromParcel(Parcel source) {
            return new CheckInStatsFilterModel(source);
        }

        @Override public final CheckInStatsFilterModel[] newArray(int size) {
            return new CheckInStatsFilterModel[size];
        }

    };

}
