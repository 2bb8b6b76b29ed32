/*
 * Static lookup table from repeat counts to single encoding characters, filled once when the class
 * loads and shared by all instances. Each putPair call hands over two count/character pairs, for
 * example 1 with "G" and 2 with "H".
 */
package com.mivatix.organizer.toolkit.printer.business.zebra.domain.helper;

import app.callbacks.StaticHelpers;

import java.util.HashMap;

public class ZPLConverter {

    /**
     * Public mutable per-instance state, separate from the shared static map.
     */
    public int pendingValue;
    public int repeatCount;

    // Repeat counts mapped to the characters that encode them
    public static final HashMap<Integer, String> map = new HashMap<>();

    static {
        // Counts 1 through 19 each get their own character, and 20 gets "g".
        StaticHelpers.putPair(1, map, "G", 2, "H");
        StaticHelpers.putPair(3, map, "I", 4, "J");
        StaticHelpers.putPair(5, map, "K", 6, "L");
        StaticHelpers.putPair(7, map, "M", 8, "N");
        StaticHelpers.putPair(9, map, "O", 10, "P");
        StaticHelpers.putPair(11, map, "Q", 12, "R");
        StaticHelpers.putPair(13, map, "S", 14, "T");
        StaticHelpers.putPair(15, map, "U", 16, "V");
        StaticHelpers.putPair(17, map, "W", 18, "X");
        StaticHelpers.putPair(19, map, "Y", 20, "g");
        StaticHelpers.putPair(40, map, "h", 60, "i");
        StaticHelpers.putPair(80, map, "j", 100, "k");
        StaticHelpers.putPair(120, map, "l", 140, "m");
        StaticHelpers.putPair(160, map, "n", 180, "o");
        StaticHelpers.putPair(200, map, "p", 220, "q");
        StaticHelpers.putPair(240, map, "r", 260, "s");
        StaticHelpers.putPair(280, map, "t", 300, "u");
        StaticHelpers.putPair(320, map, "v", 340, "w");
        StaticHelpers.putPair(360, map, "x", 380, "y");
        map.put(400, "z");
    }
}
