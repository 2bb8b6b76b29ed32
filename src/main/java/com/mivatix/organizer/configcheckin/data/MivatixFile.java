package com.mivatix.organizer.configcheckin.data;

/**
 * Header of an exported check-in configuration ("mivatixFile.json" in the zip, next to
 * "filtersFile.json"): what the file is, for which event, made by which app, of which type and
 * format version.
 */
public abstract class MivatixFile {

    public abstract String title();

    public abstract String description();

    public abstract long eventId();

    public abstract boolean appOrganizer();

    public abstract String mimeType();

    public abstract int version();

    public final String getTitle() {
        return title();
    }

    /**
     * getMessage returns the description. Each getter here is an alias of one abstract accessor.
     */
    public final String getMessage() {
        return description();
    }

    public final long getEventId() {
        return eventId();
    }

    /**
     * exportFilters in ConfigCheckInActivity always writes true here.
     */
    public final boolean isOrganizerFile() {
        return appOrganizer();
    }

    public final String getType() {
        return mimeType();
    }

    public final int getVersion() {
        return version();
    }
}
