/*
 * Distinguishes check ins from check outs. It converts from JSON names, from constant names via
 * forName, and from the registry's integer column via forInt.
 */
package com.mivatix.organizer.checkin.data;

import app.callbacks.MiscHelpers;

import com.google.gson.annotations.SerializedName;

public enum EnumCheckInOrCheckOut {
    @SerializedName("check_in")
    CHECK_IN,
    @SerializedName("check_out")
    CHECK_OUT;

    /**
     * Case-insensitive; null or any other text throws IllegalArgumentException.
     */
    public static EnumCheckInOrCheckOut forName(String name) {
        if (CHECK_IN.name().equalsIgnoreCase(name)) {
            return CHECK_IN;
        } else if (CHECK_OUT.name().equalsIgnoreCase(name)) {
            return CHECK_OUT;
        } else {
            throw new IllegalArgumentException(MiscHelpers.concatThree("EventStatus.forName(",
                    name, ") could not find any value for the given parameter"));
        }
    }

    /**
     * 0 stands for a check out, any other value for a check in.
     */
    public static EnumCheckInOrCheckOut forInt(int value) {
        // Matches the values insertIntoCheckInRegistry writes: 0 gives CHECK_OUT, while 1, and
        // also -1 or 2, give CHECK_IN.
        if (value == 0) {
            return CHECK_OUT;
        } else {
            return CHECK_IN;
        }
    }

    /**
     * Yields "check_in" or "check_out", the same text as the serialized names.
     */
    public final String print() {
        return name().toLowerCase();
    }
}
