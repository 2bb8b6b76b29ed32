// Stand-in for MPAndroidChart's PieEntry, written from the app's callers.
package com.github.mikephil.charting.data;

/** One slice of a pie: its value and its label. */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
