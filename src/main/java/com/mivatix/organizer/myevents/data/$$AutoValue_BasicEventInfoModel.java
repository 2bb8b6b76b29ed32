package com.mivatix.organizer.myevents.data;

/**
 * Immutable value class with ten fields; every reference field is non-null, checked in the
 * constructor.
 */
abstract class $$AutoValue_BasicEventInfoModel extends BasicEventInfoModel {

    public final long id;
    public final long startTimeInSeconds;
    public final long endTimeInSeconds;
    public final EventAccessType accessType;
    public final String bannerUrl;
    public final String venue;
    public final String city;
    public final String stateAcronym;
    public final String name;
    public final EventStatus status;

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
        // Null reference fields are rejected here, so readers and equals can dereference them
        // without checks.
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

    /**
     * The getters and fields do not share names: getName returns bannerUrl, getUrl venue,
     * getImageUrl city, getLocation stateAcronym, getStartDate name. equals, the builder and the
     * Gson adapter all follow this same pairing, so it must change everywhere at once.
     */
    @Override
    public String getName() {
        return bannerUrl;
    }

    @Override
    public String getUrl() {
        return venue;
    }

    @Override
    public String getImageUrl() {
        return city;
    }

    @Override
    public String getLocation() {
        return stateAcronym;
    }

    @Override
    public String getStartDate() {
        return name;
    }

    @Override
    public EventStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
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

    /**
     * No hashCode is defined here, so instances use the hash inherited from the parent type even
     * though equals compares fields.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any BasicEventInfoModel through its getters, so field-to-getter pairing
        // decides equality.
        if (o instanceof BasicEventInfoModel) {
            BasicEventInfoModel that = (BasicEventInfoModel) o;
            return (this.id == that.getId())
                    && (this.startTimeInSeconds == that.getStartTime())
                    && (this.endTimeInSeconds == that.getEndTime())
                    && (this.accessType.equals(that.getAccessType()))
                    && (this.bannerUrl.equals(that.getName()))
                    && (this.venue.equals(that.getUrl()))
                    && (this.city.equals(that.getImageUrl()))
                    && (this.stateAcronym.equals(that.getLocation()))
                    && (this.name.equals(that.getStartDate()))
                    && (this.status.equals(that.getStatus()));
        }
        return false;
    }

    /**
     * Boxed fields stay null until set, which lets build report every unset property, including
     * the three longs.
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
            if (accessType == null) {
                throw new NullPointerException("Null accessType");
            }
            this.accessType = accessType;
            return this;
        }
        /**
         * Stores into bannerUrl, and the null message names bannerUrl, matching getName.
         */
        @Override
        public BasicEventInfoModel.Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null bannerUrl");
            }
            this.bannerUrl = name;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setUrl(String url) {
            if (url == null) {
                throw new NullPointerException("Null venue");
            }
            this.venue = url;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setImageUrl(String imageUrl) {
            if (imageUrl == null) {
                throw new NullPointerException("Null city");
            }
            this.city = imageUrl;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setLocation(String location) {
            if (location == null) {
                throw new NullPointerException("Null stateAcronym");
            }
            this.stateAcronym = location;
            return this;
        }
        @Override
        public BasicEventInfoModel.Builder setStartDate(String start_date) {
            if (start_date == null) {
                throw new NullPointerException("Null name");
            }
            this.name = start_date;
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
            // Collects every missing property before throwing, e.g. with only id set the message
            // lists the other nine.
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
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Builds the concrete subclass so results are parcelable.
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
