/*
 * One ticket type in the check-in filter, holding its id, name and configured flag. The builder's
 * id -1 serves as a marker that isNew tests. Several public methods are aliases that simply return
 * getTicketTypeId or isConfigured.
 */
package com.mivatix.organizer.configcheckin.data;

import com.mivatix.organizer.core.data.TicketTypeModel;

public abstract class FilterModel {

    public static FilterModel.Builder builder() {
        // Defaults are id -1, name "" and configured true. A filter built without an id therefore
        // reports isNew as true.
        return (new $AutoValue_FilterModel.Builder()).setTicketTypeId(-1L).setConfigured(true).setName("");
    }

    public static FilterModel fromTicketType(TicketTypeModel ticketType, boolean isConfigured) {
        // Copies the ticket type's id and name; only the configured flag comes from the caller.
        return (new $AutoValue_FilterModel.Builder()).setConfigured(isConfigured).setTicketTypeId(ticketType.getId()).setName(ticketType.getName()).build();
    }

    public abstract long getTicketTypeId();

    public abstract String getName();

    public abstract boolean isConfigured();

    public final boolean isNew() {
        // Exact comparison with the builder's default id -1.
        return this.getTicketTypeId() == -1L;
    }

    public final FilterModel withConfigured(boolean configured) {
        // Returns a new AutoValue_FilterModel with the same id and name; this instance is left
        // unchanged.
        return new AutoValue_FilterModel(this.getTicketTypeId(), this.getName(), configured);
    }

    public abstract static class Builder {
        public abstract Builder setTicketTypeId(long ticketTypeId);

        public abstract Builder setName(String name);

        public abstract Builder setConfigured(boolean configured);

        public abstract FilterModel build();
    }

    public static FilterModel create(TicketTypeModel ticketType, boolean isConfigured) {
        return fromTicketType(ticketType, isConfigured);
    }

    public static FilterModel.Builder newBuilder() {
        return builder();
    }

    /**
     * getId and getFilterId both return the ticket type id, so all three ids always agree.
     */
    public final long getId() {
        return getTicketTypeId();
    }

    public final long getFilterId() {
        return getTicketTypeId();
    }

    public final boolean isSelected() {
        return isConfigured();
    }

    public final boolean isActive() {
        return isConfigured();
    }
}
