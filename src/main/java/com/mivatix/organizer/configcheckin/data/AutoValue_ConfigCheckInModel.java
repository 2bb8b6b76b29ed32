/*
 * Holds a check-in configuration: its list of ticket type filters plus two summary flags,
 * allConfigured and noneConfigured. The builder collects all four properties, and build() refuses
 * to construct the model until each one is set. The two flags are stored as given and are not
 * derived from the list here, so whoever builds the model must keep them consistent with the
 * filters. eventId has no getter in this class but takes part in equals, hashCode and toString.
 */
package com.mivatix.organizer.configcheckin.data;

import app.callbacks.StaticHelpers;

import java.util.List;

/**
 * Immutable check-in configuration of one user: the filters of a configuration id and whether all
 * or none of them are configured.
 */
final class AutoValue_ConfigCheckInModel extends ConfigCheckInModel {

    public final long eventId;
    public final List<FilterModel> filters;
    public final boolean allConfigured;
    public final boolean noneConfigured;

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getFilters and change the results of equals and hashCode.
     */
    AutoValue_ConfigCheckInModel(long eventId, List<FilterModel> filters, boolean allConfigured, boolean noneConfigured) {
        this.eventId = eventId;
        if (filters == null) {
            throw new NullPointerException("Null filters");
        }
        this.filters = filters;
        this.allConfigured = allConfigured;
        this.noneConfigured = noneConfigured;
    }

    @Override
    public final List<FilterModel> getFilters() {
        return filters;
    }

    @Override
    public final boolean isAllConfigured() {
        return allConfigured;
    }

    @Override
    public final boolean isNoneConfigured() {
        return noneConfigured;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Only this concrete class can be equal; filters are compared with List.equals, so the
        // same filters in a different order make two models unequal.
        if (o instanceof AutoValue_ConfigCheckInModel) {
            AutoValue_ConfigCheckInModel that = (AutoValue_ConfigCheckInModel) o;
            return this.eventId == that.eventId
                    && this.filters.equals(that.filters)
                    && this.allConfigured == that.allConfigured
                    && this.noneConfigured == that.noneConfigured;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (int) ((eventId >>> 32) ^ eventId);
        h *= 1000003;
        // The list hash depends on every element and on their order; for an empty list it is 1.
        h ^= filters.hashCode();
        h *= 1000003;
        h ^= allConfigured ? 1231 : 1237;
        h *= 1000003;
        h ^= noneConfigured ? 1231 : 1237;
        return h;
    }

    @Override
    public final String toString() {
        return "ConfigCheckInModel{"
                + "eventId=" + eventId + ", "
                + "filters=" + filters + ", "
                + "allConfigured=" + allConfigured + ", "
                + "noneConfigured=" + noneConfigured
                + "}";
    }

    /**
     * Properties are boxed so that null means "not set" until build() checks them.
     */
    static final class Builder extends ConfigCheckInModel.Builder {
        public Long eventId;
        public List<FilterModel> filters;
        public Boolean allConfigured;
        public Boolean noneConfigured;

        Builder() {
        }

        @Override
        public final ConfigCheckInModel.Builder setEventId(long eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        public final ConfigCheckInModel.Builder setFilters(List<FilterModel> filters) {
            // Rejects null immediately; an empty list is accepted, so a configuration with no
            // filters builds normally.
            if (filters == null) {
                throw new NullPointerException("Null filters");
            }
            this.filters = filters;
            return this;
        }

        @Override
        public final ConfigCheckInModel.Builder setAllConfigured(boolean allConfigured) {
            this.allConfigured = allConfigured;
            return this;
        }

        @Override
        public final ConfigCheckInModel.Builder setNoneConfigured(boolean noneConfigured) {
            this.noneConfigured = noneConfigured;
            return this;
        }

        @Override
        public final ConfigCheckInModel build() {
            // eventId and filters are appended directly and the two flags through
            // StaticHelpers.concatStrings; any non-empty result throws an IllegalStateException
            // naming the unset properties.
            String missing = "";
            if (this.eventId == null) {
                missing += " eventId";
            }
            if (this.filters == null) {
                missing += " filters";
            }
            if (this.allConfigured == null) {
                missing = StaticHelpers.concatStrings(missing, " allConfigured");
            }
            if (this.noneConfigured == null) {
                missing = StaticHelpers.concatStrings(missing, " noneConfigured");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // All boxed values are non-null at this point, so unboxing eventId and the two flags
            // cannot throw.
            return new AutoValue_ConfigCheckInModel(this.eventId, this.filters, this.allConfigured, this.noneConfigured);
        }
    }
}
