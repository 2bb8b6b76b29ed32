/*
 * Lists the check in outcomes. Gson maps the lowercase JSON names through SerializedName, and
 * forName does a case-insensitive lookup by constant name. print() gives the lowercase form.
 */
package com.mivatix.organizer.checkin.data;

import app.callbacks.MiscHelpers;

import com.google.gson.annotations.SerializedName;

public enum CheckInStatus {
    @SerializedName("ok")
    OK,
    @SerializedName("duplicate")
    DUPLICATE,
    @SerializedName("error") ERROR,
    @SerializedName("cancelled")
    CANCELLED,
    @SerializedName("discarded")
    DISCARDED,
    /**
     * FILTERED and the two constants after it have no SerializedName, so Gson uses the constant
     * name itself.
     */
    FILTERED,
    REQUEST_DENIED,
    TOKEN_EXPIRED;

    /**
     * Matches only the constant names, ignoring case. Any other input, including null, throws
     * IllegalArgumentException.
     */
    public static CheckInStatus forName(String name) {
        if (OK.name().equalsIgnoreCase(name)) {
            return OK;
        } else if (ERROR.name().equalsIgnoreCase(name)) {
            return ERROR;
        } else if (CANCELLED.name().equalsIgnoreCase(name)) {
            return CANCELLED;
        } else if (DUPLICATE.name().equalsIgnoreCase(name)) {
            return DUPLICATE;
        } else if (FILTERED.name().equalsIgnoreCase(name)) {
            return FILTERED;
        } else if (TOKEN_EXPIRED.name().equalsIgnoreCase(name)) {
            return TOKEN_EXPIRED;
        } else if (DISCARDED.name().equalsIgnoreCase(name)) {
            return DISCARDED;
        } else if (REQUEST_DENIED.name().equalsIgnoreCase(name)) {
            return REQUEST_DENIED;
        } else {
            throw new IllegalArgumentException(MiscHelpers.concatThree("CheckInStatus.forName(",
                    name, ") could not find any value for the given parameter"));
        }
    }

    /**
     * For example, TOKEN_EXPIRED prints as "token_expired".
     */
    public final String print() {
        return name().toLowerCase();
    }
}
