/*
 * Lists the check out outcomes. Gson maps the lowercase JSON names through SerializedName, and
 * forName does a case-insensitive lookup by constant name. print() gives the lowercase form.
 */
package com.mivatix.organizer.checkin.data;

import app.callbacks.MiscHelpers;

import com.google.gson.annotations.SerializedName;

public enum CheckOutStatus {
    @SerializedName("ok")
    OK,
    @SerializedName("error")
    ERROR,
    @SerializedName("duplicate")
    DUPLICATE,
    @SerializedName("discarded")
    DISCARDED,
    /**
     * CANCELLED and the two constants after it have no SerializedName, so Gson reads them by
     * constant name.
     */
    CANCELLED,
    REQUEST_DENIED,
    TOKEN_EXPIRED;

    /**
     * Case-insensitive match on constant names. Unknown input or null throws
     * IllegalArgumentException.
     */
    public static CheckOutStatus forName(String name) {
        if (OK.name().equalsIgnoreCase(name)) {
            return OK;
        } else if (ERROR.name().equalsIgnoreCase(name)) {
            return ERROR;
        } else if (CANCELLED.name().equalsIgnoreCase(name)) {
            return CANCELLED;
        } else if (TOKEN_EXPIRED.name().equalsIgnoreCase(name)) {
            return TOKEN_EXPIRED;
        } else if (REQUEST_DENIED.name().equalsIgnoreCase(name)) {
            return REQUEST_DENIED;
        } else if (DISCARDED.name().equalsIgnoreCase(name)) {
            return DISCARDED;
        } else if (DUPLICATE.name().equalsIgnoreCase(name)) {
            return DUPLICATE;
        } else {
            throw new IllegalArgumentException(MiscHelpers.concatThree("CheckOutStatus.forName(",
                    name, ") could not find any value for the given parameter"));
        }
    }

    public final String print() {
        return name().toLowerCase();
    }
}
