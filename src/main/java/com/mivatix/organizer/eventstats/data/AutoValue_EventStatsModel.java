/*
 * Makes EventStatsModel parcelable, so an event with its sales figures, check-in counts, ticket
 * lists, chart data and label configuration can travel through a Parcel. A Parcel holds no field
 * names, so writeToParcel and CREATOR.createFromParcel must handle the 25 values in exactly the
 * same order and with the same types. Adding or moving a property means changing both of them
 * together with the constructor's argument order.
 */
package com.mivatix.organizer.eventstats.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivatix.organizer.eventstats.panel.data.Currency;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.data.EventStatus;

import java.util.List;

final class AutoValue_EventStatsModel extends $AutoValue_EventStatsModel {
    /**
     * Rebuilds the model by reading the values back in the order they were written. Enums are
     * restored with valueOf, which throws IllegalArgumentException if the stored name is not a
     * constant of that enum.
     */
    public static final Parcelable.Creator<AutoValue_EventStatsModel> CREATOR
            = new Parcelable.Creator<AutoValue_EventStatsModel>() {
        @Override
        public AutoValue_EventStatsModel createFromParcel(Parcel in) {
            // Booleans come back from ints, where 1 means true and any other value false. The
            // lists and the label configuration use the class loader of EventStatsModel to resolve
            // their element classes.
            return new AutoValue_EventStatsModel(
                    in.readString(),
                    com.mivatix.organizer.myevents.data.EventStatus.valueOf(in.readString()),
                    in.readLong(),
                    in.readLong(),
                    in.readLong(),
                    com.mivatix.organizer.myevents.data.EventAccessType.valueOf(in.readString()),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readLong(),
                    com.mivatix.organizer.eventstats.panel.data.Currency.valueOf(in.readString()),
                    in.readLong(),
                    in.readLong(),
                    in.readInt(),
                    in.readLong(),
                    in.readInt(),
                    in.readInt(),
                    in.readArrayList(EventStatsModel.class.getClassLoader()),
                    in.readArrayList(EventStatsModel.class.getClassLoader()),
                    in.readInt() == 1,
                    in.readArrayList(EventStatsModel.class.getClassLoader()),
                    in.readParcelable(EventStatsModel.class.getClassLoader()),
                    in.readInt() == 1,
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_EventStatsModel[] newArray(int size) {
            return new AutoValue_EventStatsModel[size];
        }
    };

    public AutoValue_EventStatsModel(
            String name,
            EventStatus status,
            long id,
            long startTimeInSeconds,
            long endTimeInSeconds,
            EventAccessType accessType,
            String bannerUrl,
            String venue,
            String city,
            String stateAcronym,
            long lastUpdatedWhen,
            Currency currency,
            long totalSalesInCents,
            long totalSalesInCentsMinusFee,
            int totalSalesQuantity,
            long totalPendingSalesInCents,
            int totalPendingSalesQuantity,
            int totalCheckins,
            List ticketTypes,
            List chartData,
            boolean multipleCheckIn,
            List multipleCheckInInstanceList,
            LabelConfiguration labelConfiguration,
            boolean meetingRoom,
            boolean enabledToPrint) {
        super(name, status, id, startTimeInSeconds, endTimeInSeconds, accessType, bannerUrl, venue, city, stateAcronym, lastUpdatedWhen, currency, totalSalesInCents, totalSalesInCentsMinusFee, totalSalesQuantity, totalPendingSalesInCents, totalPendingSalesQuantity, totalCheckins, ticketTypes, chartData, multipleCheckIn, multipleCheckInInstanceList, labelConfiguration, meetingRoom, enabledToPrint);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Enums travel as their constant names, so status, accessType and currency must be
        // non-null here. Renaming a constant breaks the reading of parcels written under the old
        // name.
        dest.writeString(status.name());
        dest.writeLong(id);
        dest.writeLong(startTimeInSeconds);
        dest.writeLong(endTimeInSeconds);
        dest.writeString(accessType.name());
        dest.writeString(bannerUrl);
        dest.writeString(venue);
        dest.writeString(city);
        dest.writeString(stateAcronym);
        dest.writeLong(lastUpdatedWhen);
        dest.writeString(currency.name());
        dest.writeLong(totalSalesInCents);
        dest.writeLong(totalSalesInCentsMinusFee);
        dest.writeInt(totalSalesQuantity);
        dest.writeLong(totalPendingSalesInCents);
        dest.writeInt(totalPendingSalesQuantity);
        dest.writeInt(totalCheckins);
        // writeList stores each element together with its type so that readArrayList can rebuild
        // it. Every element must be of a type a Parcel can hold.
        dest.writeList(ticketTypes);
        dest.writeList(chartData);
        // Booleans are written as 1 or 0 to match the == 1 test in createFromParcel.
        dest.writeInt(multipleCheckIn ? 1 : 0);
        dest.writeList(multipleCheckInInstanceList);
        // The flags are passed on so the nested LabelConfiguration is written in the same context.
        dest.writeParcelable(labelConfiguration, flags);
        dest.writeInt(meetingRoom ? 1 : 0);
        dest.writeInt(enabledToPrint ? 1 : 0);
    }
}
