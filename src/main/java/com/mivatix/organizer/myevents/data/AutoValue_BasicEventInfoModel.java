/*
 * Parcelable form of the event summary. writeToParcel flattens the ten fields, and CREATOR
 * rebuilds an equal object by reading them back in the same order: three longs, the access type's
 * enum name, five strings, then the status enum name.
 */
package com.mivatix.organizer.myevents.data;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BasicEventInfoModel extends $AutoValue_BasicEventInfoModel {

    public static final Parcelable.Creator<AutoValue_BasicEventInfoModel> CREATOR
            = new Parcelable.Creator<AutoValue_BasicEventInfoModel>() {
        @Override
        public AutoValue_BasicEventInfoModel createFromParcel(Parcel in) {
            // The read order must match writeToParcel exactly. Adding, removing or reordering a
            // field on one side alone shifts every later value.
            return new AutoValue_BasicEventInfoModel(
                    in.readLong(),
                    in.readLong(),
                    in.readLong(),
                    (EventAccessType) Enum.valueOf(EventAccessType.class, in.readString()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    (EventStatus) Enum.valueOf(EventStatus.class, in.readString()));
        }

        @Override
        public AutoValue_BasicEventInfoModel[] newArray(int size) {
            return new AutoValue_BasicEventInfoModel[size];
        }
    };

    public AutoValue_BasicEventInfoModel(
            long id,
            long startTimeInSeconds,
            long endTimeInSeconds,
            EventAccessType accessType,
            String bannerUrl,
            String venue,
            String city,
            String stateAcronym,
            String name,
            EventStatus status) {
        super(id, startTimeInSeconds, endTimeInSeconds, accessType, bannerUrl, venue, city, stateAcronym, name, status);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        dest.writeLong(getStartTime());
        dest.writeLong(getEndTime());
        // Enums travel by name, not by ordinal, so reordering constants does not change what is
        // read back, but renaming one does.
        dest.writeString(getAccessType().name());
        dest.writeString(getBannerUrl());
        dest.writeString(getVenue());
        dest.writeString(getCity());
        dest.writeString(getStateAcronym());
        dest.writeString(getName());
        dest.writeString(getStatus().name());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

}
