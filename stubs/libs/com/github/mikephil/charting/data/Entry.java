// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data), written from the app's callers.
package com.github.mikephil.charting.data;

/** One value of a chart. */
public class Entry {
    private final float y;

    protected Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
