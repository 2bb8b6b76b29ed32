// Stand-in for MPAndroidChart's PieDataSet, written from the app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie with their colours. */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
        colors.add(Color.GRAY);
    }

    /** Slices are drawn with these colours, in turn. */
    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    /** How far (dp) a highlighted slice moves out of the pie. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    /** This chart draws no space between slices, so there is no spacing to switch off. */
    public void setAutomaticallyDisableSliceSpacing(boolean autoDisable) {
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor(int index) {
        // An empty colour list gives gray here; MPAndroidChart's getColor divides by the list's
        // size.
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public float getSelectionShift() {
        return selectionShift;
    }
}
