/*
 * Base value class for one ticket type filter: a ticket type id, a display name and whether the
 * type is configured. The nested Builder collects the three properties, and build() creates the
 * concrete AutoValue_FilterModel subclass, which adds the JSON adapter. equals, hashCode and
 * toString are defined here over the three fields.
 */
package com.mivatix.organizer.configcheckin.data;

import app.callbacks.StaticHelpers;

/**
 * Value class of one ticket type filter; name is never null after construction.
 */
abstract class $AutoValue_FilterModel extends FilterModel {

    public final long ticketTypeId;
    public final String name;
    public final boolean configured;

    /**
     * The id and the configured flag are primitives and accept any value; only a null name is
     * rejected.
     */
    $AutoValue_FilterModel(long ticketTypeId, String name, boolean configured) {
        this.ticketTypeId = ticketTypeId;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.configured = configured;
    }

    @Override
    public final long getTicketTypeId() {
        return ticketTypeId;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean isConfigured() {
        return configured;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters, so any FilterModel can be equal to this one: the id and
        // the flag by ==, the name by equals, which is case-sensitive.
        if (o instanceof FilterModel) {
            FilterModel that = (FilterModel) o;
            return this.ticketTypeId == that.getTicketTypeId()
                    && this.name.equals(that.getName())
                    && this.configured == that.isConfigured();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long id into an int the way Long.hashCode does: an id of 42 contributes 42,
        // because its high word is 0.
        h ^= (int) ((ticketTypeId >>> 32) ^ ticketTypeId);
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= configured ? 1231 : 1237;
        return h;
    }

    @Override
    public final String toString() {
        return "FilterModel{"
                + "ticketTypeId=" + ticketTypeId + ", "
                + "name=" + name + ", "
                + "configured=" + configured
                + "}";
    }

    /**
     * Properties are boxed so that null means "not set" until build() checks them.
     */
    static final class Builder extends FilterModel.Builder {
        public Long ticketTypeId;
        public String name;
        public Boolean configured;

        Builder() {
        }

        @Override
        public final FilterModel.Builder setTicketTypeId(long ticketTypeId) {
            this.ticketTypeId = ticketTypeId;
            return this;
        }

        @Override
        public final FilterModel.Builder setName(String name) {
            if (name == null) {
                throw new NullPointerException("Null name");
            }
            this.name = name;
            return this;
        }

        @Override
        public final FilterModel.Builder setConfigured(boolean configured) {
            this.configured = configured;
            return this;
        }

        @Override
        public final FilterModel build() {
            // Each unset property adds its name: ticketTypeId and name are appended directly, and
            // configured through StaticHelpers.concatStrings; any non-empty result ends in an
            // IllegalStateException.
            String missing = "";
            if (this.ticketTypeId == null) {
                missing += " ticketTypeId";
            }
            if (this.name == null) {
                missing += " name";
            }
            if (this.configured == null) {
                missing = StaticHelpers.concatStrings(missing, " configured");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Builds the concrete AutoValue_FilterModel subclass; the boxed id and flag are
            // non-null here, so unboxing them cannot throw.
            return new AutoValue_FilterModel(this.ticketTypeId, this.name, this.configured);
        }
    }
}
