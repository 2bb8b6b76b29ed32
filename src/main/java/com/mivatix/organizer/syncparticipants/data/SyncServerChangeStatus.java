/*
 * Lists the four kinds of change the server reports for a ticket. Gson maps the lowercase JSON
 * names to constants through @SerializedName. forName matches constant names ignoring case, and
 * print returns the lowercase name used in log and exception messages.
 */
package com.mivatix.organizer.syncparticipants.data;

import app.callbacks.MiscHelpers;

import com.google.gson.annotations.SerializedName;

public enum SyncServerChangeStatus {
    @SerializedName("new")
    NEW,

    @SerializedName("cancelled")
    CANCELLED,

    @SerializedName("check_in")
    CHECK_IN,

    @SerializedName("check_out")
    CHECK_OUT;

    /**
     * The match is against the constant name ignoring case: "check_in" and "CHECK_IN" give
     * CHECK_IN, while "check-in" or null throw.
     */
    public static SyncServerChangeStatus forName(final String name) {
        if (NEW.name().equalsIgnoreCase(name)) return NEW;
        if (CANCELLED.name().equalsIgnoreCase(name)) return CANCELLED;
        if (CHECK_IN.name().equalsIgnoreCase(name)) return CHECK_IN;
        if (CHECK_OUT.name().equalsIgnoreCase(name)) return CHECK_OUT;

        throw new IllegalArgumentException(MiscHelpers.concatThree(
                "SyncServerChangeStatus.forName(",
                name,
                ") could not find any value for the given parameter"));
    }

    public final String print() {
        return this.name().toLowerCase();
    }
}
