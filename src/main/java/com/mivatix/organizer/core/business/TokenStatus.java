/*
 * Three token states; `print` gives the lowercase name, e.g. "time_to_refresh".
 */
package com.mivatix.organizer.core.business;

public enum TokenStatus {
    GOOD_AND_READY,
    TIME_TO_REFRESH,
    EXPIRED;

    public final String print() {
        return this.name().toLowerCase();
    }
}
