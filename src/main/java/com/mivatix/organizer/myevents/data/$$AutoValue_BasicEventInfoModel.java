/*
 * Value class for one event summary. The constructor fixes ten values and rejects null for each
 * object field, and the class adds getters, toString and an equals that compares field by field
 * against any BasicEventInfoModel. Builder gathers the same values one setter at a time. Its build
 * method turns them into an AutoValue_BasicEventInfoModel and reports every value left unset in a
 * single exception.
 */
package com.mivatix.organizer.myevents.data;

abstract class $$AutoValue_BasicEventInfoModel extends BasicEventInfoModel {

    public final long id;
    /**
     * Stored under startTimeInSeconds but exposed as getStartTime, and the same holds for the end
     * time. The value passes through unchanged, with no unit conversion anywhere in this class.
     */
    public final long startTimeInSeconds;
    public final long endTimeInSeconds;
    public final EventAccessType accessType;
    public final String bannerUrl;
    public final String venue;
    public final String city;
    public final String stateAcronym;
    public final String name;
    public final EventStatus status;

    /**
     * The long values accept any number, including zero or negatives. Object values are checked in
     * parameter order, so the first null names the exception: a null venue together with a null
     * city gives "Null venue".
     */
    public $$AutoValue_BasicEventInfoModel(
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
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getStartTime() {
        return startTimeInSeconds;
    }

    @Override
    public long getEndTime() {
        return endTimeInSeconds;
    }

    @Override
    public EventAccessType getAccessType() {
        return accessType;
    }

    @Override
    public String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public String getVenue() {
        return venue;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getStateAcronym() {
        return stateAcronym;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public EventStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Prints every field under its stored name, so the times appear as startTimeInSeconds and
        // endTimeInSeconds rather than under the getter names.
        return "BasicEventInfoModel{"
                + "id=" + id + ", "
                + "startTimeInSeconds=" + startTimeInSeconds + ", "
                + "endTimeInSeconds=" + endTimeInSeconds + ", "
                + "accessType=" + accessType + ", "
                + "bannerUrl=" + bannerUrl + ", "
                + "venue=" + venue + ", "
                + "city=" + city + ", "
                + "stateAcronym=" + stateAcronym + ", "
                + "name=" + name + ", "
                + "status=" + status
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any BasicEventInfoModel qualifies, not only this class, and the other side is read
        // through its getters. The object fields compare with equals, which cannot hit a null on
        // this side because the constructor rejected nulls.
        if (o instanceof BasicEventInfoModel) {
            BasicEventInfoModel that = (BasicEventInfoModel) o;
            return (this.id == that.getId())
                    && (this.startTimeInSeconds == that.getStartTime())
                    && (this.endTimeInSeconds == that.getEndTime())
                    && (this.accessType.equals(that.getAccessType()))
                    && (this.bannerUrl.equals(that.getBannerUrl()))
                    && (this.venue.equals(that.getVenue()))
                    && (this.city.equals(that.getCity()))
                    && (this.stateAcronym.equals(that.getStateAcronym()))
                    && (this.name.equals(that.getName()))
                    && (this.status.equals(that.getStatus()));
        }
        return false;
    }

    /**
     * The builder keeps boxed Long fields so that an unset id or time stays null and build can
     * tell it apart from an explicit zero.
     */
    public static final class Builder extends BasicEventInfoModel.Builder {
        public Long id;
        public Long startTimeInSeconds;
        public Long endTimeInSeconds;
        public EventAccessType accessType;
        public String bannerUrl;
        public String venue;
        public String city;
        public String stateAcronym;
        public String name;
        public EventStatus status;
        /**
         * A new builder has every field unset. Setters may run in any order and more than once,
         * and the last call for a field wins.
         */
        public Builder() {
        }
        @Override
        public BasicEventInfoModel.Builder setId(long id) {
            this.id = id;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setStartTime(long startTime) {
            this.startTimeInSeconds = startTime;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setEndTime(long endTime) {
            this.endTimeInSeconds = endTime;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setAccessType(EventAccessType accessType) {
            // Object setters reject null at once, so a field can only go from unset to set, never
            // back to unset.
            if (accessType == null) {
                throw new NullPointerException("Null accessType");
            }
            this.accessType = accessType;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setBannerUrl(String bannerUrl) {
            if (bannerUrl == null) {
                throw new NullPointerException("Null bannerUrl");
            }
            this.bannerUrl = bannerUrl;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setVenue(String venue) {
            if (venue == null) {
                throw new NullPointerException("Null venue");
            }
            this.venue = venue;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setCity(String city) {
            if (city == null) {
                throw new NullPointerException("Null city");
            }
            this.city = city;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setStateAcronym(String stateAcronym) {
            if (stateAcronym == null) {
                throw new NullPointerException("Null stateAcronym");
            }
            this.stateAcronym = stateAcronym;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setStatus(EventStatus status) {
            if (status == null) {
                throw new NullPointerException("Null status");
            }
            this.status = status;
            return this;
        }
        @Override
        public BasicEventInfoModel build() {
            // Names of unset fields are appended in declaration order, each with a leading space.
            // For example, a builder given only id and name fails with "Missing required
            // properties: startTimeInSeconds endTimeInSeconds accessType bannerUrl venue city
            // stateAcronym status".
            String missing = "";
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
            if (this.name == null) {
                missing += " name";
            }
            if (this.status == null) {
                missing += " status";
            }
            // All gaps are reported together rather than stopping at the first, so one failed
            // build lists everything still to set.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The Longs unbox here, and the check above ensures none is null. The new object then
            // passes the same constructor null checks, which cannot fail at this point.
            return new AutoValue_BasicEventInfoModel(
                    this.id,
                    this.startTimeInSeconds,
                    this.endTimeInSeconds,
                    this.accessType,
                    this.bannerUrl,
                    this.venue,
                    this.city,
                    this.stateAcronym,
                    this.name,
                    this.status);
        }
    }

}
