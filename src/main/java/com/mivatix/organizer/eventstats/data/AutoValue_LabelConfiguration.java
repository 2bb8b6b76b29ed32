/*
 * Makes LabelConfiguration parcelable by writing its three label lines as strings and reading them
 * back in the same order: line1, then line2, then line3. Changing that order on only one side
 * would swap the lines when the object is unparcelled.
 */
package com.mivatix.organizer.eventstats.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_LabelConfiguration extends $AutoValue_LabelConfiguration {
    public static final Parcelable.Creator<AutoValue_LabelConfiguration> CREATOR
            = new Parcelable.Creator<AutoValue_LabelConfiguration>() {
        @Override
        public AutoValue_LabelConfiguration createFromParcel(Parcel in) {
            return new AutoValue_LabelConfiguration(
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_LabelConfiguration[] newArray(int size) {
            return new AutoValue_LabelConfiguration[size];
        }
    };

    public AutoValue_LabelConfiguration(
            String line1,
            String line2,
            String line3) {
        super(line1, line2, line3);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(line1);
        dest.writeString(line2);
        dest.writeString(line3);
    }
}
