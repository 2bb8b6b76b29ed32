/*
 * Immutable pair of a check-in count and a time in seconds, with equality and hashing over both.
 * Both fields are primitives, so nothing is null-checked and zero is an ordinary value.
 */
package com.mivatix.organizer.eventstats.data;

import app.callbacks.MiscHelpers;

abstract class $$AutoValue_TotalCheckinsModel extends TotalCheckinsModel {

    public final int checkInsCount;

    public final long timeInSeconds;

    public $$AutoValue_TotalCheckinsModel(
        int checkInsCount,
        long timeInSeconds) {
        this.checkInsCount = checkInsCount;
        this.timeInSeconds = timeInSeconds;
    }

    @Override
    public final int getCount() {
        return checkInsCount;
    }

    @Override
    public final long getTimestamp() {
        return timeInSeconds;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TotalCheckinsModel{")
            .append("checkInsCount=")
            .append(checkInsCount)
            .append(", ")
            .append("timeInSeconds=");
        // MiscHelpers.appendLongString receives the time, the closing brace and the builder, and
        // its return value is the string.
        return MiscHelpers.appendLongString(timeInSeconds, "}", builder);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) return true;
        if (o instanceof com.mivatix.organizer.eventstats.data.TotalCheckinsModel) {
            com.mivatix.organizer.eventstats.data.TotalCheckinsModel that = (com.mivatix.organizer.eventstats.data.TotalCheckinsModel) o;
            result = (this.checkInsCount == that.getCount())
            		&& (this.timeInSeconds == that.getTimestamp());
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The int count is XORed in directly, and the long time is folded into 32 bits by XORing its
     * high half onto its low half. Equal pairs therefore always hash alike.
     */
    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= checkInsCount;
        h$ *= 1000003;
        h$ ^= (timeInSeconds >>> 32) ^ timeInSeconds;
        return h$;
    }

}
