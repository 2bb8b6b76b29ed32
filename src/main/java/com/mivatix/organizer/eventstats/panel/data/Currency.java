/*
 * Single-valued currency enum: Gson reads the JSON name "BRL" as REAL, print gives "real" and
 * printShort gives "R$".
 */
package com.mivatix.organizer.eventstats.panel.data;

import app.callbacks.MiscHelpers;

import com.google.gson.annotations.SerializedName;

public enum Currency {

    @SerializedName("BRL")
    REAL;


    /**
     * Matches the enum name, not the serialized name, ignoring case: "real" returns REAL, while
     * "BRL" or null throws IllegalArgumentException.
     */
    public static Currency forName(final String type) {
        if (Currency.REAL.name().equalsIgnoreCase(type)) {
            return Currency.REAL;
        }

        throw new IllegalArgumentException(
                MiscHelpers.concatThree("Currency.forName(", type, ") could not find any value for the given parameter")
        );
    }

    public final String print() {
        return name().toLowerCase();
    }

    public final String printShort() {
        if (this.equals(Currency.REAL)) {
            return "R$";
        }

        throw new IllegalArgumentException(
                "Currency.printShort(" + name() + ") not able to pretty print the value"
        );
    }
}
