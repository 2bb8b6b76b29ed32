/*
 * Base value class for the header of an exported check-in configuration: title, description, event
 * id, an appOrganizer flag, a MIME type and a version. Accessors use the bare property names
 * without a get prefix. equals, hashCode and toString cover all six fields. The class is abstract,
 * so values are created through a subclass constructor.
 */
package com.mivatix.organizer.configcheckin.data;

/**
 * Value class of the exported configuration header; title, description and mimeType are never
 * null after construction.
 */
abstract class $AutoValue_MivatixFile extends MivatixFile {

    public final String title;
    public final String description;
    public final long eventId;
    public final boolean appOrganizer;
    public final String mimeType;
    public final int version;

    /**
     * Null checks run in the order title, description, mimeType; eventId, appOrganizer and version
     * are primitives, and any value, including 0, passes.
     */
    $AutoValue_MivatixFile(String title, String description, long eventId, boolean appOrganizer, String mimeType, int version) {
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        this.eventId = eventId;
        this.appOrganizer = appOrganizer;
        if (mimeType == null) {
            throw new NullPointerException("Null mimeType");
        }
        this.mimeType = mimeType;
        this.version = version;
    }

    @Override
    public final String title() {
        return title;
    }

    @Override
    public final String description() {
        return description;
    }

    @Override
    public final long eventId() {
        return eventId;
    }

    @Override
    public final boolean appOrganizer() {
        return appOrganizer;
    }

    @Override
    public final String mimeType() {
        return mimeType;
    }

    @Override
    public final int version() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MivatixFile) {
            // Reads the other object through its accessors, so a different MivatixFile subclass
            // holding the same six values counts as equal.
            MivatixFile that = (MivatixFile) o;
            return this.title.equals(that.title())
                    && this.description.equals(that.description())
                    && this.eventId == that.eventId()
                    && this.appOrganizer == that.appOrganizer()
                    && this.mimeType.equals(that.mimeType())
                    && this.version == that.version();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= description.hashCode();
        h *= 1000003;
        h ^= (int) ((eventId >>> 32) ^ eventId);
        h *= 1000003;
        h ^= appOrganizer ? 1231 : 1237;
        h *= 1000003;
        h ^= mimeType.hashCode();
        h *= 1000003;
        // version is already an int and is XORed in unchanged, whereas eventId above is first
        // folded down from 64 bits.
        h ^= version;
        return h;
    }

    @Override
    public final String toString() {
        // Lists the six fields in declaration order; the text never shows null for the strings,
        // because the constructor rejects null.
        return "MivatixFile{"
                + "title=" + title + ", "
                + "description=" + description + ", "
                + "eventId=" + eventId + ", "
                + "appOrganizer=" + appOrganizer + ", "
                + "mimeType=" + mimeType + ", "
                + "version=" + version
                + "}";
    }
}
