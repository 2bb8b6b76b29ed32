/*
 * Immutable value holding one access log entry: event, type, lecture or stand name, start and end
 * times, supervisor, operator and quantity. The constructor rejects null for eventName, type,
 * lectureOrStandName and operator, while supervisor alone may be null, and equals, hashCode and
 * toString cover all ten fields. The nested Builder holds values in boxed fields that start null,
 * and build() checks them before creating the Parcelable AutoValue_AccessLogListModel subclass, so
 * every builder-made instance has that concrete type.
 */
package com.mivatix.organizer.accesslog.accessloglist.data;

abstract class $$AutoValue_AccessLogListModel extends AccessLogListModel {

    public final int id;
    public final long createdAt;
    public final String eventName;
    public final String type;
    public final String lectureOrStandName;
    public final long initialTime;
    public final long endTime;
    public final String supervisor;
    public final String operator;
    public final long quantity;

    public $$AutoValue_AccessLogListModel(
            int id,
            long createdAt,
            String eventName,
            String type,
            String lectureOrStandName,
            long initialTime,
            long endTime,
            String supervisor,
            String operator,
            long quantity) {
        this.id = id;
        this.createdAt = createdAt;
        if (eventName == null) {
            throw new NullPointerException("Null eventName");
        }
        this.eventName = eventName;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (lectureOrStandName == null) {
            throw new NullPointerException("Null lectureOrStandName");
        }
        this.lectureOrStandName = lectureOrStandName;
        this.initialTime = initialTime;
        this.endTime = endTime;
        // Stored without a null check; equals, hashCode and the parcel writer each handle a null
        // supervisor.
        this.supervisor = supervisor;
        if (operator == null) {
            throw new NullPointerException("Null operator");
        }
        this.operator = operator;
        this.quantity = quantity;
    }

    @Override
    public final int getId() {
        return id;
    }

    @Override
    public final long getCreatedAt() {
        return createdAt;
    }

    @Override
    public final String getEventName() {
        return eventName;
    }

    @Override
    public final String getType() {
        return type;
    }

    @Override
    public final String getLectureOrStandName() {
        return lectureOrStandName;
    }

    @Override
    public final long getInitialTime() {
        return initialTime;
    }

    @Override
    public final long getEndTime() {
        return endTime;
    }

    @Override
    public final String getSupervisor() {
        return supervisor;
    }

    @Override
    public final String getOperator() {
        return operator;
    }

    @Override
    public final long getQuantity() {
        return quantity;
    }

    @Override
    public final String toString() {
        return "AccessLogListModel{"
                + "id=" + id + ", "
                + "createdAt=" + createdAt + ", "
                + "eventName=" + eventName + ", "
                + "type=" + type + ", "
                + "lectureOrStandName=" + lectureOrStandName + ", "
                + "initialTime=" + initialTime + ", "
                + "endTime=" + endTime + ", "
                + "supervisor=" + supervisor + ", "
                + "operator=" + operator + ", "
                + "quantity=" + quantity
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparison goes through the getters, so this instance equals any AccessLogListModel
        // whose getters return the same ten values, whatever its concrete class.
        if (o instanceof AccessLogListModel) {
            AccessLogListModel that = (AccessLogListModel) o;
            return (this.id == that.getId())
                    && (this.createdAt == that.getCreatedAt())
                    && (this.eventName.equals(that.getEventName()))
                    && (this.type.equals(that.getType()))
                    && (this.lectureOrStandName.equals(that.getLectureOrStandName()))
                    && (this.initialTime == that.getInitialTime())
                    && (this.endTime == that.getEndTime())
                    && ((this.supervisor == null) ? (that.getSupervisor() == null) : this.supervisor.equals(that.getSupervisor()))
                    && (this.operator.equals(that.getOperator()))
                    && (this.quantity == that.getQuantity());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts at 1 and, for each field in declaration order, is multiplied by 1000003
        // and then XORed with that field's hash, so reordering the steps changes every hash value.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id;
        h$ *= 1000003;
        // A long is folded to 32 bits by XORing its upper half into its lower half, and the
        // compound ^= keeps the low 32 bits: for createdAt = 4294967298 (2^32 + 2) the upper half
        // is 1, 1 ^ 4294967298 = 4294967299, and the int kept is 3.
        h$ ^= (createdAt >>> 32) ^ createdAt;
        h$ *= 1000003;
        h$ ^= eventName.hashCode();
        h$ *= 1000003;
        h$ ^= type.hashCode();
        h$ *= 1000003;
        h$ ^= lectureOrStandName.hashCode();
        h$ *= 1000003;
        h$ ^= (initialTime >>> 32) ^ initialTime;
        h$ *= 1000003;
        h$ ^= (endTime >>> 32) ^ endTime;
        h$ *= 1000003;
        // A null supervisor contributes 0, consistent with equals treating two null supervisors as
        // equal.
        h$ ^= (supervisor == null) ? 0 : supervisor.hashCode();
        h$ *= 1000003;
        h$ ^= operator.hashCode();
        h$ *= 1000003;
        h$ ^= (quantity >>> 32) ^ quantity;
        return h$;
    }

    /**
     * Each property is boxed so that null means never set; build() turns a null required property
     * into an error instead of a default, and AccessLogListModel.builder() presets all ten values.
     */
    public static final class Builder extends AccessLogListModel.Builder {
        public Integer id;
        public Long createdAt;
        public String eventName;
        public String type;
        public String lectureOrStandName;
        public Long initialTime;
        public Long endTime;
        public String supervisor;
        public String operator;
        public Long quantity;
        public Builder() {
        }
        @Override
        public final AccessLogListModel.Builder setId(int id) {
            this.id = id;
            return this;
        }
        @Override
        public final AccessLogListModel.Builder setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }
        @Override
        public final AccessLogListModel.Builder setEventName(String eventName) {
            // eventName, lectureOrStandName and operator fail at once with NullPointerException in
            // their setters, whereas a null type is accepted and only reported by build().
            if (eventName == null) {
                throw new NullPointerException("Null eventName");
            }
            this.eventName = eventName;
            return this;
        }
        @Override
        public final AccessLogListModel.Builder setType(String type) {
            // A null stored here makes build() list type as missing and throw
            // IllegalStateException.
            this.type = type;
            return this;
        }
        @Override
        public final AccessLogListModel.Builder setLectureOrStandName(String lectureOrStandName) {
            if (lectureOrStandName == null) {
                throw new NullPointerException("Null lectureOrStandName");
            }
            this.lectureOrStandName = lectureOrStandName;
            return this;
        }
        @Override
        public final AccessLogListModel.Builder setInitialTime(long initialTime) {
            this.initialTime = initialTime;
            return this;
        }
        @Override
        public final AccessLogListModel.Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }
        @Override
        public final AccessLogListModel.Builder setSupervisor(String supervisor) {
            // supervisor is the one property build() does not require, so null passes through to
            // the built model.
            this.supervisor = supervisor;
            return this;
        }
        @Override
        public final AccessLogListModel.Builder setOperator(String operator) {
            if (operator == null) {
                throw new NullPointerException("Null operator");
            }
            this.operator = operator;
            return this;
        }
        @Override
        public final AccessLogListModel.Builder setQuantity(long quantity) {
            this.quantity = quantity;
            return this;
        }
        @Override
        public final AccessLogListModel build() {
            // All unset required names are gathered before throwing, so one error reports every
            // gap: a fresh Builder with only setId and setType called fails with "Missing required
            // properties: createdAt eventName lectureOrStandName initialTime endTime operator
            // quantity".
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.createdAt == null) {
                missing += " createdAt";
            }
            if (this.eventName == null) {
                missing += " eventName";
            }
            if (this.type == null) {
                missing += " type";
            }
            if (this.lectureOrStandName == null) {
                missing += " lectureOrStandName";
            }
            if (this.initialTime == null) {
                missing += " initialTime";
            }
            if (this.endTime == null) {
                missing += " endTime";
            }
            if (this.operator == null) {
                missing += " operator";
            }
            if (this.quantity == null) {
                missing += " quantity";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing the Integer and Long fields cannot throw here because the checks above
            // ensured none is null.
            return new AutoValue_AccessLogListModel(
                    this.id,
                    this.createdAt,
                    this.eventName,
                    this.type,
                    this.lectureOrStandName,
                    this.initialTime,
                    this.endTime,
                    this.supervisor,
                    this.operator,
                    this.quantity);
        }
    }

}
