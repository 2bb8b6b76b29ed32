/*
 * Immutable value object carrying one event's statistics: identity, schedule, location, sales
 * totals, check-in counts, three lists, a label setup and several flags. The constructor rejects
 * null for every reference field, so the getters, equals and toString can use fields without
 * checks. The nested Builder collects values through chained setters into boxed, nullable fields.
 * Its build() reports every unset property in one exception and only then hands the values to
 * AutoValue_EventStatsModel. equals reads the other side through the EventStatsModel accessors, so
 * it also works against other implementations of that type.
 */
package com.mivatix.organizer.eventstats.data;

import app.callbacks.StaticHelpers;

import com.mivatix.organizer.eventstats.panel.data.Currency;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.data.EventStatus;

import java.util.List;

/**
 * Abstract; the builder creates instances through the subclass AutoValue_EventStatsModel.
 */
abstract class $$AutoValue_EventStatsModel extends EventStatsModel {

    public final String name;

    public final EventStatus status;

    /**
     * Primitive fields like this one cannot be null, so the constructor stores them without
     * checks, and zero is an ordinary value.
     */
    public final long id;

    /**
     * getStartTime() returns this field under a shorter name, and Builder.setStartTime writes it.
     */
    public final long startTimeInSeconds;

    public final long endTimeInSeconds;

    public final EventAccessType accessType;

    public final String bannerUrl;

    public final String venue;

    public final String city;

    public final String stateAcronym;

    public final long lastUpdatedWhen;

    public final Currency currency;

    /**
     * Stored as a long whole number; no conversion or rounding happens in this class.
     */
    public final long totalSalesInCents;

    /**
     * Supplied separately from totalSalesInCents; nothing here computes or checks the difference
     * between the two.
     */
    public final long totalSalesInCentsMinusFee;

    public final int totalSalesQuantity;

    public final long totalPendingSalesInCents;

    public final int totalPendingSalesQuantity;

    public final int totalCheckins;

    /**
     * Raw List types, so element types are not checked here; equals relies on List.equals, which
     * compares elements in order.
     */
    public final List ticketTypes;

    public final List chartData;

    /**
     * Read through isSupportsMultiCheckin(). multipleCheckInInstanceList is still required when
     * this is false.
     */
    public final boolean multipleCheckIn;

    public final List multipleCheckInInstanceList;

    public final LabelConfiguration labelConfiguration;

    public final boolean meetingRoom;

    public final boolean enabledToPrint;

    /**
     * Checks each reference argument for null in parameter order and throws NullPointerException
     * naming the first null one; empty strings and empty lists pass. Primitives are stored as
     * given. Lists are stored by reference without copying, so later changes to a caller's list
     * show through the getters.
     */
    public $$AutoValue_EventStatsModel(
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
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.id = id;
        this.startTimeInSeconds = startTimeInSeconds;
        this.endTimeInSeconds = endTimeInSeconds;
        if (accessType == null) {
            throw new NullPointerException("Null accessType");
        }
        this.accessType = accessType;
        if (bannerUrl == null) {
            throw new NullPointerException("Null bannerUrl");
        }
        this.bannerUrl = bannerUrl;
        if (venue == null) {
            throw new NullPointerException("Null venue");
        }
        this.venue = venue;
        if (city == null) {
            throw new NullPointerException("Null city");
        }
        this.city = city;
        if (stateAcronym == null) {
            throw new NullPointerException("Null stateAcronym");
        }
        this.stateAcronym = stateAcronym;
        this.lastUpdatedWhen = lastUpdatedWhen;
        if (currency == null) {
            throw new NullPointerException("Null currency");
        }
        this.currency = currency;
        this.totalSalesInCents = totalSalesInCents;
        this.totalSalesInCentsMinusFee = totalSalesInCentsMinusFee;
        this.totalSalesQuantity = totalSalesQuantity;
        this.totalPendingSalesInCents = totalPendingSalesInCents;
        this.totalPendingSalesQuantity = totalPendingSalesQuantity;
        this.totalCheckins = totalCheckins;
        if (ticketTypes == null) {
            throw new NullPointerException("Null ticketTypes");
        }
        this.ticketTypes = ticketTypes;
        if (chartData == null) {
            throw new NullPointerException("Null chartData");
        }
        this.chartData = chartData;
        this.multipleCheckIn = multipleCheckIn;
        if (multipleCheckInInstanceList == null) {
            throw new NullPointerException("Null multipleCheckInInstanceList");
        }
        this.multipleCheckInInstanceList = multipleCheckInInstanceList;
        if (labelConfiguration == null) {
            throw new NullPointerException("Null labelConfiguration");
        }
        this.labelConfiguration = labelConfiguration;
        this.meetingRoom = meetingRoom;
        this.enabledToPrint = enabledToPrint;
    }

    /**
     * Each accessor returns its stored field unchanged. Several names differ from their fields:
     * getStartTime, getEndTime, getAccessLevel, getCheckins, isSupportsMultiCheckin and
     * getMultipleCheckInInstances. This matters when matching builder setters to fields.
     */
    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final EventStatus getStatus() {
        return status;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final long getStartTime() {
        return startTimeInSeconds;
    }

    @Override
    public final long getEndTime() {
        return endTimeInSeconds;
    }

    /**
     * Returns accessType, which the builder fills through setAccessLevel.
     */
    @Override
    public final EventAccessType getAccessLevel() {
        return accessType;
    }

    @Override
    public final String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public final String getVenue() {
        return venue;
    }

    @Override
    public final String getCity() {
        return city;
    }

    @Override
    public final String getStateAcronym() {
        return stateAcronym;
    }

    @Override
    public final long getLastUpdatedWhen() {
        return lastUpdatedWhen;
    }

    @Override
    public final Currency getCurrency() {
        return currency;
    }

    @Override
    public final long getTotalSalesInCents() {
        return totalSalesInCents;
    }

    @Override
    public final long getTotalSalesInCentsMinusFee() {
        return totalSalesInCentsMinusFee;
    }

    @Override
    public final int getTotalSalesQuantity() {
        return totalSalesQuantity;
    }

    @Override
    public final long getTotalPendingSalesInCents() {
        return totalPendingSalesInCents;
    }

    @Override
    public final int getTotalPendingSalesQuantity() {
        return totalPendingSalesQuantity;
    }

    /**
     * Returns totalCheckins, which Builder.setCheckins writes.
     */
    @Override
    public final int getCheckins() {
        return totalCheckins;
    }

    /**
     * Returns the same list instance given at construction, not a copy.
     */
    @Override
    public final List getTicketTypes() {
        return ticketTypes;
    }

    @Override
    public final List getChartData() {
        return chartData;
    }

    @Override
    public final boolean isSupportsMultiCheckin() {
        return multipleCheckIn;
    }

    @Override
    public final List getMultipleCheckInInstances() {
        return multipleCheckInInstanceList;
    }

    @Override
    public final LabelConfiguration getLabelConfiguration() {
        return labelConfiguration;
    }

    @Override
    public final boolean isMeetingRoom() {
        return meetingRoom;
    }

    @Override
    public final boolean isEnabledToPrint() {
        return enabledToPrint;
    }

    /**
     * Appends each field as label=value in declaration order, with lists and nested objects
     * printed by their own toString. The last flag and the closing brace are passed to
     * StaticHelpers.appendBoolString, whose result is returned.
     */
    @Override
    public final String toString() {
        return StaticHelpers.appendBoolString(new StringBuilder("EventStatsModel{")
            .append("name=")
            .append(name)
            .append(", ")
            .append("status=")
            .append(status)
            .append(", ")
            .append("id=")
            .append(id)
            .append(", ")
            .append("startTimeInSeconds=")
            .append(startTimeInSeconds)
            .append(", ")
            .append("endTimeInSeconds=")
            .append(endTimeInSeconds)
            .append(", ")
            .append("accessType=")
            .append(accessType)
            .append(", ")
            .append("bannerUrl=")
            .append(bannerUrl)
            .append(", ")
            .append("venue=")
            .append(venue)
            .append(", ")
            .append("city=")
            .append(city)
            .append(", ")
            .append("stateAcronym=")
            .append(stateAcronym)
            .append(", ")
            .append("lastUpdatedWhen=")
            .append(lastUpdatedWhen)
            .append(", ")
            .append("currency=")
            .append(currency)
            .append(", ")
            .append("totalSalesInCents=")
            .append(totalSalesInCents)
            .append(", ")
            .append("totalSalesInCentsMinusFee=")
            .append(totalSalesInCentsMinusFee)
            .append(", ")
            .append("totalSalesQuantity=")
            .append(totalSalesQuantity)
            .append(", ")
            .append("totalPendingSalesInCents=")
            .append(totalPendingSalesInCents)
            .append(", ")
            .append("totalPendingSalesQuantity=")
            .append(totalPendingSalesQuantity)
            .append(", ")
            .append("totalCheckins=")
            .append(totalCheckins)
            .append(", ")
            .append("ticketTypes=")
            .append(ticketTypes)
            .append(", ")
            .append("chartData=")
            .append(chartData)
            .append(", ")
            .append("isMutipleCheckIn=")
            .append(multipleCheckIn)
            .append(", ")
            .append("multipleCheckInInstanceList=")
            .append(multipleCheckInInstanceList)
            .append(", ")
            .append("labelConfiguration=")
            .append(labelConfiguration)
            .append(", ")
            .append("isMeetingRoom=")
            .append(meetingRoom)
            .append(", ")
            .append("enabledToPrint="),
            enabledToPrint, "}");
    }

    /**
     * Checks identity first, then compares any EventStatsModel field by field through its
     * accessors. A different implementation holding equal values therefore also matches. Reference
     * fields use equals and primitives use ==. This side's fields are never null because the
     * constructor forbids it. Because of &&, evaluation stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) return true;
        // instanceof is false for null, so a null argument falls to the else branch and gives
        // false.
        if (o instanceof com.mivatix.organizer.eventstats.data.EventStatsModel) {
            com.mivatix.organizer.eventstats.data.EventStatsModel that = (com.mivatix.organizer.eventstats.data.EventStatsModel) o;
            // The comparison order follows the field declarations. Adding or removing a field
            // means updating this chain, the constructor, toString and the builder together.
            result = (this.name.equals(that.getName()))
            		&& (this.status.equals(that.getStatus()))
            		&& (this.id == that.getId())
            		&& (this.startTimeInSeconds == that.getStartTime())
            		&& (this.endTimeInSeconds == that.getEndTime())
            		&& (this.accessType.equals(that.getAccessLevel()))
            		&& (this.bannerUrl.equals(that.getBannerUrl()))
            		&& (this.venue.equals(that.getVenue()))
            		&& (this.city.equals(that.getCity()))
            		&& (this.stateAcronym.equals(that.getStateAcronym()))
            		&& (this.lastUpdatedWhen == that.getLastUpdatedWhen())
            		&& (this.currency.equals(that.getCurrency()))
            		&& (this.totalSalesInCents == that.getTotalSalesInCents())
            		&& (this.totalSalesInCentsMinusFee == that.getTotalSalesInCentsMinusFee())
            		&& (this.totalSalesQuantity == that.getTotalSalesQuantity())
            		&& (this.totalPendingSalesInCents == that.getTotalPendingSalesInCents())
            		&& (this.totalPendingSalesQuantity == that.getTotalPendingSalesQuantity())
            		&& (this.totalCheckins == that.getCheckins())
            		&& (this.ticketTypes.equals(that.getTicketTypes()))
            		&& (this.chartData.equals(that.getChartData()))
            		&& (this.multipleCheckIn == that.isSupportsMultiCheckin())
            		&& (this.multipleCheckInInstanceList.equals(that.getMultipleCheckInInstances()))
            		&& (this.labelConfiguration.equals(that.getLabelConfiguration()))
            		&& (this.meetingRoom == that.isMeetingRoom())
            		&& (this.enabledToPrint == that.isEnabledToPrint());
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Mutable chained builder: each setter returns this, and calling the same setter again
     * overwrites the earlier value. No rule links fields to each other; build() checks only that
     * each one is present.
     */
    public static final class Builder extends EventStatsModel.Builder {

        /**
         * Fields are public, so code may assign them directly and bypass the setters' null checks;
         * build() still catches any field left null.
         */
        public String name;
        public EventStatus status;
        /**
         * Boxed wrappers are used instead of primitives so that null can mean never set. For
         * example, setId(0) counts as present, while an id that was never touched is reported
         * missing.
         */
        public Long id;
        public Long startTimeInSeconds;
        public Long endTimeInSeconds;
        public EventAccessType accessType;
        public String bannerUrl;
        public String venue;
        public String city;
        public String stateAcronym;
        public Long lastUpdatedWhen;
        public com.mivatix.organizer.eventstats.panel.data.Currency currency;
        public Long totalSalesInCents;
        public Long totalSalesInCentsMinusFee;
        public Integer totalSalesQuantity;
        public Long totalPendingSalesInCents;
        public Integer totalPendingSalesQuantity;
        public Integer totalCheckins;
        public List ticketTypes;
        public List chartData;
        public Boolean multipleCheckIn;
        public List multipleCheckInInstanceList;
        public LabelConfiguration labelConfiguration;
        public Boolean meetingRoom;
        public Boolean enabledToPrint;

        public Builder() {
        }

        /**
         * Reference-typed setters throw NullPointerException at once, so a null shows up at the
         * call site rather than later in build().
         */
        @Override
        public final EventStatsModel.Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setStatus(EventStatus status) {
            if (status == null) {
                throw new NullPointerException("Null status");
            }
            this.status = status;
            return this;
        }

        /**
         * The primitive parameter is autoboxed into the Long field, so no null check is needed.
         */
        @Override
        public final EventStatsModel.Builder setId(long id) {
            this.id = id;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setStartTime(long startTime) {
            this.startTimeInSeconds = startTime;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setEndTime(long endTime) {
            this.endTimeInSeconds = endTime;
            return this;
        }

        /**
         * The parameter is named accessLevel but is stored into accessType, and the exception
         * message uses the field name.
         */
        @Override
        public final EventStatsModel.Builder setAccessLevel(EventAccessType accessLevel) {
            if (accessLevel == null) {
                throw new NullPointerException("Null accessType");
            }
            this.accessType = accessLevel;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setBannerUrl(String bannerUrl) {
            if (bannerUrl == null) {
                throw new NullPointerException("Null bannerUrl");
            }
            this.bannerUrl = bannerUrl;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setVenue(String venue) {
            if (venue == null) {
                throw new NullPointerException("Null venue");
            }
            this.venue = venue;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setCity(String city) {
            if (city == null) {
                throw new NullPointerException("Null city");
            }
            this.city = city;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setStateAcronym(String stateAcronym) {
            if (stateAcronym == null) {
                throw new NullPointerException("Null stateAcronym");
            }
            this.stateAcronym = stateAcronym;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setLastUpdatedWhen(long lastUpdatedWhen) {
            this.lastUpdatedWhen = lastUpdatedWhen;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setCurrency(com.mivatix.organizer.eventstats.panel.data.Currency currency) {
            if (currency == null) {
                throw new NullPointerException("Null currency");
            }
            this.currency = currency;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setTotalSalesInCents(long totalSalesInCents) {
            this.totalSalesInCents = totalSalesInCents;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setTotalSalesInCentsMinusFee(long totalSalesInCentsMinusFee) {
            this.totalSalesInCentsMinusFee = totalSalesInCentsMinusFee;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setTotalSalesQuantity(int totalSalesQuantity) {
            this.totalSalesQuantity = totalSalesQuantity;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setTotalPendingSalesInCents(long totalPendingSalesInCents) {
            this.totalPendingSalesInCents = totalPendingSalesInCents;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setTotalPendingSalesQuantity(int totalPendingSalesQuantity) {
            this.totalPendingSalesQuantity = totalPendingSalesQuantity;
            return this;
        }

        /**
         * Writes totalCheckins, which getCheckins() reads back.
         */
        @Override
        public final EventStatsModel.Builder setCheckins(int checkins) {
            this.totalCheckins = checkins;
            return this;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        @Override
        public final EventStatsModel.Builder setTicketTypes(List ticketTypes) {
            if (ticketTypes == null) {
                throw new NullPointerException("Null ticketTypes");
            }
            this.ticketTypes = ticketTypes;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setChartData(List chartData) {
            if (chartData == null) {
                throw new NullPointerException("Null chartData");
            }
            this.chartData = chartData;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setSupportsMultiCheckin(boolean multipleCheckIn) {
            this.multipleCheckIn = multipleCheckIn;
            return this;
        }

        /**
         * Fills multipleCheckInInstanceList, which getMultipleCheckInInstances() reads.
         */
        @Override
        public final EventStatsModel.Builder setMultipleCheckInInstances(List CheckInInstances) {
            if (CheckInInstances == null) {
                throw new NullPointerException("Null multipleCheckInInstanceList");
            }
            this.multipleCheckInInstanceList = CheckInInstances;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setLabelConfiguration(LabelConfiguration labelConfiguration) {
            if (labelConfiguration == null) {
                throw new NullPointerException("Null labelConfiguration");
            }
            this.labelConfiguration = labelConfiguration;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setMeetingRoom(boolean isMeetingRoom) {
            this.meetingRoom = isMeetingRoom;
            return this;
        }

        @Override
        public final EventStatsModel.Builder setEnabledToPrint(boolean enabledToPrint) {
            this.enabledToPrint = enabledToPrint;
            return this;
        }

        /**
         * Checks every field for null in declaration order, adds each missing label to the
         * message, then throws once with the full list. For example, a builder where only name and
         * id were never set fails with "Missing required properties: name id". The two flags are
         * reported under the labels isMutipleCheckIn and isMeetingRoom, as in toString.
         */
        @Override
        public final EventStatsModel build() {
            String missing = "";
            if (this.name == null) {
                missing += " name";
            }
            if (this.status == null) {
                missing += " status";
            }
            if (this.id == null) {
                missing += " id";
            }
            if (this.startTimeInSeconds == null) {
                missing += " startTimeInSeconds";
            }
            if (this.endTimeInSeconds == null) {
                missing += " endTimeInSeconds";
            }
            if (this.accessType == null) {
                missing += " accessType";
            }
            if (this.bannerUrl == null) {
                missing += " bannerUrl";
            }
            if (this.venue == null) {
                missing += " venue";
            }
            if (this.city == null) {
                missing += " city";
            }
            if (this.stateAcronym == null) {
                missing += " stateAcronym";
            }
            if (this.lastUpdatedWhen == null) {
                missing += " lastUpdatedWhen";
            }
            if (this.currency == null) {
                missing += " currency";
            }
            if (this.totalSalesInCents == null) {
                missing += " totalSalesInCents";
            }
            if (this.totalSalesInCentsMinusFee == null) {
                missing += " totalSalesInCentsMinusFee";
            }
            if (this.totalSalesQuantity == null) {
                missing += " totalSalesQuantity";
            }
            if (this.totalPendingSalesInCents == null) {
                missing += " totalPendingSalesInCents";
            }
            if (this.totalPendingSalesQuantity == null) {
                missing += " totalPendingSalesQuantity";
            }
            if (this.totalCheckins == null) {
                missing += " totalCheckins";
            }
            if (this.ticketTypes == null) {
                missing += " ticketTypes";
            }
            if (this.chartData == null) {
                missing += " chartData";
            }
            if (this.multipleCheckIn == null) {
                missing += " isMutipleCheckIn";
            }
            if (this.multipleCheckInInstanceList == null) {
                missing += " multipleCheckInInstanceList";
            }
            if (this.labelConfiguration == null) {
                missing += " labelConfiguration";
            }
            if (this.meetingRoom == null) {
                missing += " isMeetingRoom";
            }
            if (this.enabledToPrint == null) {
                missing += " enabledToPrint";
            }
            // Each missing property adds a leading space and its label, so the message lists the
            // labels separated by spaces.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Boxed fields are unboxed into the constructor's primitive parameters; the null
            // checks above ensure this cannot throw. The builder stays usable afterwards, so
            // calling build() again creates another model with the same values.
            return new AutoValue_EventStatsModel(
                    this.name,
                    this.status,
                    this.id,
                    this.startTimeInSeconds,
                    this.endTimeInSeconds,
                    this.accessType,
                    this.bannerUrl,
                    this.venue,
                    this.city,
                    this.stateAcronym,
                    this.lastUpdatedWhen,
                    this.currency,
                    this.totalSalesInCents,
                    this.totalSalesInCentsMinusFee,
                    this.totalSalesQuantity,
                    this.totalPendingSalesInCents,
                    this.totalPendingSalesQuantity,
                    this.totalCheckins,
                    this.ticketTypes,
                    this.chartData,
                    this.multipleCheckIn,
                    this.multipleCheckInInstanceList,
                    this.labelConfiguration,
                    this.meetingRoom,
                    this.enabledToPrint);
        }

    }

}
