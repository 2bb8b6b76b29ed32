/*
 * Holds a user's ticket-type filters and two summary flags. It is created through a builder whose
 * concrete class is AutoValue_ConfigCheckInModel.
 */
package com.mivatix.organizer.configcheckin.data;

import java.util.Collections;
import java.util.List;

public abstract class ConfigCheckInModel {

    /**
     * Defaults are all configured, none configured false, event id 0 and an empty list. A model
     * built without calling the setters therefore reports every type as accepted.
     */
    public static ConfigCheckInModel.Builder builder() {
        return (new AutoValue_ConfigCheckInModel.Builder()).setAllConfigured(true).setNoneConfigured(false).setEventId(0L).setFilters(Collections.emptyList());
    }

    public abstract List<FilterModel> getFilters();

    public abstract boolean isAllConfigured();

    public abstract boolean isNoneConfigured();

    public abstract static class Builder {

        public abstract Builder setEventId(long eventId);
        public abstract Builder setFilters(List<FilterModel> list);
        public abstract Builder setAllConfigured(boolean allConfigured);
        public abstract Builder setNoneConfigured(boolean noneConfigured);
        public abstract ConfigCheckInModel build();
    }

    /**
     * Every ticket type is accepted (all configured), so the configuration screen keeps its filter
     * list collapsed.
     */
    public final boolean isEnabled() {
        return isAllConfigured();
    }
}
