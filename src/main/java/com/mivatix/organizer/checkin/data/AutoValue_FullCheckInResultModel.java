/*
 * Holds one check-in result as eight immutable fields: ticket id, first and last name, a flag,
 * ticket name, status, ticket sequence and timestamp. Callers fill the nested Builder through its
 * setters and then call build(), which refuses to construct the value until every property has
 * been set. The constructor then rejects null references a second time. equals, hashCode and
 * toString all read the same eight fields, so two results with equal fields behave as the same key
 * in a map or set.
 */
package com.mivatix.organizer.checkin.data;

/**
 * Immutable value of one check-in result, built through the nested builder.
 */
final class AutoValue_FullCheckInResultModel extends FullCheckInResultModel {

    public final String ticketId;
    public final String firstName;
    public final String lastName;
    public final boolean flag;
    public final String ticketName;
    public final CheckInStatus status;
    public final long ticketSequence;
    public final long timestamp;

    /**
     * The null checks run in field order, so when several references are null the exception names
     * the first one (ticketId before firstName, and so on); flag, ticketSequence and timestamp are
     * primitives and accept any value, including 0 and negatives.
     */
    AutoValue_FullCheckInResultModel(String ticketId, String firstName, String lastName, boolean flag, String ticketName, CheckInStatus status, long ticketSequence, long timestamp) {
        if (ticketId == null) {
            throw new NullPointerException("Null ticketId");
        }
        this.ticketId = ticketId;
        if (firstName == null) {
            throw new NullPointerException("Null firstName");
        }
        this.firstName = firstName;
        if (lastName == null) {
            throw new NullPointerException("Null lastName");
        }
        this.lastName = lastName;
        this.flag = flag;
        if (ticketName == null) {
            throw new NullPointerException("Null ticketName");
        }
        this.ticketName = ticketName;
        if (status == null) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.ticketSequence = ticketSequence;
        this.timestamp = timestamp;
    }

    @Override
    public final String getTicketId() {
        return ticketId;
    }

    @Override
    public final String getFirstName() {
        return firstName;
    }

    @Override
    public final String getLastName() {
        return lastName;
    }

    @Override
    public final boolean isFlag() {
        return flag;
    }

    @Override
    public final String getTicketName() {
        return ticketName;
    }

    @Override
    public final CheckInStatus getStatus() {
        return status;
    }

    @Override
    public final long getTicketSequence() {
        return ticketSequence;
    }

    @Override
    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // After the cast the fields are compared directly: the strings and the status with equals,
        // the flag and both longs with ==.
        if (o instanceof FullCheckInResultModel) {
            AutoValue_FullCheckInResultModel that = (AutoValue_FullCheckInResultModel) o;
            return this.ticketId.equals(that.ticketId) &&
                    this.firstName.equals(that.firstName) &&
                    this.lastName.equals(that.lastName) &&
                    this.flag == that.flag &&
                    this.ticketName.equals(that.ticketName) &&
                    this.status.equals(that.status) &&
                    this.ticketSequence == that.ticketSequence &&
                    this.timestamp == that.timestamp;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 1000003 and XORs in one field hash, in
        // declaration order, so swapping two field values usually changes the result; the flag
        // contributes 1231 or 1237, the same numbers Boolean.hashCode uses.
        int h = 1;
        h *= 1000003;
        h ^= ticketId.hashCode();
        h *= 1000003;
        h ^= firstName.hashCode();
        h *= 1000003;
        h ^= lastName.hashCode();
        h *= 1000003;
        h ^= flag ? 1231 : 1237;
        h *= 1000003;
        h ^= ticketName.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        // Folds the 64-bit value into 32 bits the way Long.hashCode does: for 0x100000002 the high
        // word 1 is XORed with the whole value to give 0x100000003, and the int cast keeps 3.
        h ^= (int) ((ticketSequence >>> 32) ^ ticketSequence);
        h *= 1000003;
        h ^= (int) ((timestamp >>> 32) ^ timestamp);
        return h;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order under the abstract type name, for example
        // FullCheckInResultModel{ticketId=A1, firstName=Ana, ..., timestamp=0}; strings appear
        // without quotes.
        return "FullCheckInResultModel{"
                + "ticketId=" + ticketId + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "flag=" + flag + ", "
                + "ticketName=" + ticketName + ", "
                + "status=" + status + ", "
                + "ticketSequence=" + ticketSequence + ", "
                + "timestamp=" + timestamp
                + "}";
    }

    /**
     * Properties are boxed so that null means "not set" until build() checks them.
     */
    static final class Builder extends FullCheckInResultModel.Builder {
        public String ticketId;
        public String firstName;
        public String lastName;
        public Boolean flag;
        public String ticketName;
        public CheckInStatus status;
        public Long ticketSequence;
        public Long timestamp;

        Builder() {
        }

        @Override
        public final FullCheckInResultModel.Builder setTicketId(String ticketId) {
            // Rejects null at once, so the error reaches the caller here instead of surfacing
            // later as a missing property in build(); calling a setter again replaces the earlier
            // value.
            if (ticketId == null) {
                throw new NullPointerException("Null ticketId");
            }
            this.ticketId = ticketId;
            return this;
        }

        @Override
        public final FullCheckInResultModel.Builder setFirstName(String firstName) {
            if (firstName == null) {
                throw new NullPointerException("Null firstName");
            }
            this.firstName = firstName;
            return this;
        }

        @Override
        public final FullCheckInResultModel.Builder setLastName(String lastName) {
            if (lastName == null) {
                throw new NullPointerException("Null lastName");
            }
            this.lastName = lastName;
            return this;
        }

        @Override
        public final FullCheckInResultModel.Builder setFlag(boolean flag) {
            // Autoboxes the primitive, which marks flag as set even when the value is false.
            this.flag = flag;
            return this;
        }

        @Override
        public final FullCheckInResultModel.Builder setTicketName(String ticketName) {
            if (ticketName == null) {
                throw new NullPointerException("Null ticketName");
            }
            this.ticketName = ticketName;
            return this;
        }

        @Override
        public final FullCheckInResultModel.Builder setStatus(CheckInStatus status) {
            if (status == null) {
                throw new NullPointerException("Null status");
            }
            this.status = status;
            return this;
        }

        @Override
        public final FullCheckInResultModel.Builder setTicketSequence(long ticketSequence) {
            // Any long counts as set, including 0; the property is missing only if this setter is
            // never called.
            this.ticketSequence = ticketSequence;
            return this;
        }

        @Override
        public final FullCheckInResultModel.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public final FullCheckInResultModel build() {
            // Collects the name of every unset property before failing, so a single exception
            // lists all of them: with firstName and status unset the message is "Missing required
            // properties: firstName status".
            String missing = "";
            if (this.ticketId == null) {
                missing += " ticketId";
            }
            if (this.firstName == null) {
                missing += " firstName";
            }
            if (this.lastName == null) {
                missing += " lastName";
            }
            if (this.flag == null) {
                missing += " flag";
            }
            if (this.ticketName == null) {
                missing += " ticketName";
            }
            if (this.status == null) {
                missing += " status";
            }
            if (this.ticketSequence == null) {
                missing += " ticketSequence";
            }
            if (this.timestamp == null) {
                missing += " timestamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The checks above guarantee that flag, ticketSequence and timestamp are non-null, so
            // unboxing them here cannot throw; the builder stays usable, and a second build()
            // returns a new, equal value.
            return new AutoValue_FullCheckInResultModel(this.ticketId, this.firstName, this.lastName, this.flag, this.ticketName, this.status, this.ticketSequence, this.timestamp);
        }
    }
}
