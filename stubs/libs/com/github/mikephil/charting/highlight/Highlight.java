// Stand-in for MPAndroidChart's Highlight, written from the app's callers (which only pass null to clear).
package com.github.mikephil.charting.highlight;

/** A highlighted entry, by its index in the data set. */
public final class Highlight {
    private final int entryIndex;

    public Highlight(int entryIndex) {
        this.entryIndex = entryIndex;
    }

    public int getEntryIndex() {
        return entryIndex;
    }
}
