/*
 * Immutable AutoValue snapshot of one event's statistics: identity and venue details, access level
 * and status, sales and pending-sales totals, check-in count, ticket types, check-in
 * configurations, chart points and a three-line label setup. Instances come from newBuilder, which
 * presets every stored property so a caller can set only what it knows, or from copy and
 * copyWithCurrentLastUpdate, which rebuild a model field by field. The hash depends on the id
 * alone, and hashCode refuses the -1 id that newBuilder presets, so setId must be called before a
 * model goes into a hash-based collection. The label flag is never stored; it is recomputed from
 * the label lines on each call.
 */
package com.mivatix.organizer.eventstats.data;

import android.os.Parcelable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.eventstats.panel.data.Currency;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.data.EventStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
@AutoValue
public abstract class EventStatsModel implements Parcelable {

    /**
     * Presets every stored property so build succeeds even when only some setters are called
     * afterwards: id -1 marks an id not yet assigned, strings start empty, numbers and times at 0,
     * flags false, access VIEW_ONLY, status CLOSED, currency REAL and an all-empty label, which
     * makes hasLabelConfiguration false.
     */
    public static EventStatsModel.Builder newBuilder() {
        // Fresh ArrayLists are created on every call, so separate builders never share a list
        // instance.
        return new $$AutoValue_EventStatsModel.Builder()
            .setId(-1)
            .setName("")
            .setVenue("")
            .setCity("")
            .setStateAcronym("")
            .setBannerUrl("")
            .setAccessLevel(EventAccessType.VIEW_ONLY)
            .setStatus(EventStatus.CLOSED)
            .setCurrency(Currency.REAL)
            .setLastUpdatedWhen(0)
            .setTotalSalesQuantity(0)
            .setTotalSalesInCents(0)
            .setTotalPendingSalesQuantity(0)
            .setTotalSalesInCentsMinusFee(0)
            .setTotalPendingSalesInCents(0)
            .setCheckins(0)
            .setStartTime(0)
            .setTicketTypes(new ArrayList<>())
            .setHasLabelConfiguration(false)
            .setMultipleCheckInInstances(new ArrayList<>())
            .setChartData(new ArrayList<>())
            .setLabelConfiguration(LabelConfiguration.newBuilder().build())
            .setMeetingRoom(false)
            .setEndTime(0)
            .setSupportsMultiCheckin(false)
            .setEnabledToPrint(false);
    }

    /**
     * Rebuilds every property from the source and keeps its lastUpdatedWhen; a null state acronym
     * becomes an empty string. Ticket types, chart data and the label configuration are handed
     * over as the source's own references, while the check-in configuration list is rebuilt; the
     * setHasLabelConfiguration call stores nothing, since that builder method only returns itself.
     */
    public static EventStatsModel copy(final EventStatsModel eventStatsModel) {
        // The copy gets its own ArrayList holding the same elements, so adding or removing entries
        // on one model's list does not reach the other's.
        final List<MultipleCheckInInstanceModel> checkInInstances = new ArrayList<>();
        checkInInstances.addAll(eventStatsModel.getMultipleCheckInInstances());

        return new $$AutoValue_EventStatsModel.Builder()
            .setId(eventStatsModel.getId())
            .setBannerUrl(eventStatsModel.getBannerUrl())
            .setName(eventStatsModel.getName())
            .setVenue(eventStatsModel.getVenue())
            .setCity(eventStatsModel.getCity())
            .setStateAcronym(eventStatsModel.getStateAcronym() == null ? "" : eventStatsModel.getStateAcronym())
            .setAccessLevel(eventStatsModel.getAccessLevel())
            .setStatus(eventStatsModel.getStatus())
            .setCurrency(eventStatsModel.getCurrency())
            .setLastUpdatedWhen(eventStatsModel.getLastUpdatedWhen())
            .setTotalSalesQuantity(eventStatsModel.getTotalSalesQuantity())
            .setTotalSalesInCents(eventStatsModel.getTotalSalesInCents())
            .setTotalPendingSalesQuantity(eventStatsModel.getTotalPendingSalesQuantity())
            .setTotalSalesInCentsMinusFee(eventStatsModel.getTotalSalesInCentsMinusFee())
            .setTotalPendingSalesInCents(eventStatsModel.getTotalPendingSalesInCents())
            .setCheckins(eventStatsModel.getCheckins())
            .setStartTime(eventStatsModel.getStartTime())
            .setEndTime(eventStatsModel.getEndTime())
            .setTicketTypes(eventStatsModel.getTicketTypes())
            .setChartData(eventStatsModel.getChartData())
            .setMultipleCheckInInstances(checkInInstances)
            .setSupportsMultiCheckin(eventStatsModel.isSupportsMultiCheckin())
            .setLabelConfiguration(eventStatsModel.getLabelConfiguration())
            .setHasLabelConfiguration(!TextUtils.isEmpty(eventStatsModel.getLabelConfiguration().getLine1()
                .concat(eventStatsModel.getLabelConfiguration().getLine2())
                .concat(eventStatsModel.getLabelConfiguration().getLine3())))
            .setMeetingRoom(eventStatsModel.isMeetingRoom())
            .setEnabledToPrint(eventStatsModel.isEnabledToPrint())
            .build();
    }

    /**
     * Same field-by-field rebuild as copy, except lastUpdatedWhen becomes
     * System.currentTimeMillis(), the current time in epoch milliseconds; a source stamped 0 comes
     * back stamped with the moment of this call.
     */
    public static EventStatsModel copyWithCurrentLastUpdate(final EventStatsModel eventStatsModel) {
        final List<MultipleCheckInInstanceModel> checkInInstances = new ArrayList<>();
        checkInInstances.addAll(eventStatsModel.getMultipleCheckInInstances());

        return new $$AutoValue_EventStatsModel.Builder()
            .setId(eventStatsModel.getId())
            .setBannerUrl(eventStatsModel.getBannerUrl())
            .setName(eventStatsModel.getName())
            .setVenue(eventStatsModel.getVenue())
            .setCity(eventStatsModel.getCity())
            .setStateAcronym(eventStatsModel.getStateAcronym() == null ? "" : eventStatsModel.getStateAcronym())
            .setAccessLevel(eventStatsModel.getAccessLevel())
            .setStatus(eventStatsModel.getStatus())
            .setCurrency(eventStatsModel.getCurrency())
            .setLastUpdatedWhen(System.currentTimeMillis())
            .setTotalSalesQuantity(eventStatsModel.getTotalSalesQuantity())
            .setTotalSalesInCents(eventStatsModel.getTotalSalesInCents())
            .setTotalPendingSalesQuantity(eventStatsModel.getTotalPendingSalesQuantity())
            .setTotalSalesInCentsMinusFee(eventStatsModel.getTotalSalesInCentsMinusFee())
            .setTotalPendingSalesInCents(eventStatsModel.getTotalPendingSalesInCents())
            .setCheckins(eventStatsModel.getCheckins())
            .setStartTime(eventStatsModel.getStartTime())
            .setEndTime(eventStatsModel.getEndTime())
            .setTicketTypes(eventStatsModel.getTicketTypes())
            .setMultipleCheckInInstances(checkInInstances)
            .setChartData(eventStatsModel.getChartData())
            .setSupportsMultiCheckin(eventStatsModel.isSupportsMultiCheckin())
            .setLabelConfiguration(eventStatsModel.getLabelConfiguration())
            .setHasLabelConfiguration(!TextUtils.isEmpty(eventStatsModel.getLabelConfiguration().getLine1()
                .concat(eventStatsModel.getLabelConfiguration().getLine2())
                .concat(eventStatsModel.getLabelConfiguration().getLine3())))
            .setMeetingRoom(eventStatsModel.isMeetingRoom())
            .setEnabledToPrint(eventStatsModel.isEnabledToPrint())
            .build();
    }

    /**
     * -1 is the newBuilder preset meaning no id was assigned; hashCode throws for it, and
     * EventStatsCursorAdapter returns no model when the event_id column yields it.
     */
    public abstract long getId();

    public abstract String getBannerUrl();

    public abstract String getName();

    public abstract String getVenue();

    public abstract String getCity();

    public abstract String getStateAcronym();

    public abstract EventAccessType getAccessLevel();

    public abstract EventStatus getStatus();

    public abstract long getStartTime();

    public abstract long getEndTime();

    public abstract boolean isMeetingRoom();

    public abstract boolean isEnabledToPrint();

    /**
     * 0 from newBuilder; copyWithCurrentLastUpdate writes epoch milliseconds here, while copy
     * keeps the source's value.
     */
    public abstract long getLastUpdatedWhen();

    public abstract boolean isSupportsMultiCheckin();

    public abstract int getTotalSalesQuantity();

    public abstract long getTotalSalesInCents();

    public abstract int getTotalPendingSalesQuantity();

    public abstract long getTotalSalesInCentsMinusFee();

    public abstract long getTotalPendingSalesInCents();

    /**
     * EventStatsCursorAdapter fills this from the check-ins query total when that gives a value,
     * otherwise from the event row's total_checkins column.
     */
    public abstract int getCheckins();

    public abstract Currency getCurrency();

    /**
     * True when any of the three label lines has text.
     */
    public final boolean hasLabelConfiguration() {
        final LabelConfiguration labelConfiguration = getLabelConfiguration();
        // The lines are joined and tested once: lines "", "VIP", "" join to "VIP", so the result
        // is true; three empty lines join to "" and give false. A null configuration also gives
        // false.
        return labelConfiguration != null && !TextUtils.isEmpty(labelConfiguration.getLine1()
            .concat(labelConfiguration.getLine2()).concat(labelConfiguration.getLine3()));
    }

    public abstract LabelConfiguration getLabelConfiguration();

    public abstract List<TicketTypeModel> getTicketTypes();

    public abstract List<MultipleCheckInInstanceModel> getMultipleCheckInInstances();

    public abstract List<TotalCheckinsModel> getChartData();

    @Override
    public final int hashCode() {
        // Since the hash comes from the id alone, every model still carrying the -1 preset would
        // share one hash; the exception stops such a model from being hashed before setId is
        // called.
        if (getId() == -1) {
            throw new IllegalStateException("Calculating a hashCode without initializing the id first");
        }

        // Arrays.hashCode starts at 1 and adds the boxed Long's hash, so id 5 gives 31 * 1 + 5 =
        // 36; models with equal ids hash alike whatever their stats.
        return Arrays.hashCode(new Long[] {getId()});
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setId(long id);

        public abstract Builder setAccessLevel(EventAccessType accessLevel);

        public abstract Builder setBannerUrl(String bannerUrl);

        public abstract Builder setCheckins(int checkins);

        public abstract Builder setCity(String city);

        public abstract Builder setCurrency(Currency currency);

        /**
         * The flag follows the label lines (see hasLabelConfiguration), so nothing is stored.
         */
        public Builder setHasLabelConfiguration(boolean hasLabelConfiguration) {
            return this;
        }

        public abstract Builder setLabelConfiguration(LabelConfiguration labelConfiguration);

        public abstract Builder setLastUpdatedWhen(long lastUpdatedWhen);

        public abstract Builder setName(String name);

        public abstract Builder setStartTime(long startTime);

        public abstract Builder setEndTime(long endTime);

        public abstract Builder setStateAcronym(String stateAcronym);

        public abstract Builder setStatus(EventStatus status);

        public abstract Builder setTicketTypes(List<TicketTypeModel> ticketTypes);

        public abstract Builder setMultipleCheckInInstances(List<MultipleCheckInInstanceModel> checkInInstance);

        public abstract Builder setChartData(List<TotalCheckinsModel> totalCheckinsData);

        public abstract Builder setTotalPendingSalesInCents(long totalPendingSalesInCents);

        public abstract Builder setTotalPendingSalesQuantity(int totalPendingSalesQuantity);

        public abstract Builder setTotalSalesInCents(long totalSalesInCents);

        public abstract Builder setTotalSalesInCentsMinusFee(long totalSalesInCentsMinusFee);

        public abstract Builder setTotalSalesQuantity(int totalSalesQuantity);

        public abstract Builder setVenue(String venue);

        public abstract Builder setMeetingRoom(boolean isMeetingRoom);

        public abstract Builder setSupportsMultiCheckin(boolean supportsMultiCheckin);

        public abstract Builder setEnabledToPrint(boolean enabledToPrint);

        /**
         * AutoValue's generated build rejects any property left unset; starting from newBuilder
         * avoids that because each stored property is preset.
         */
        public abstract EventStatsModel build();
    }

}
