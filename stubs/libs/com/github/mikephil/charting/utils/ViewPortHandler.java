// Stand-in for MPAndroidChart's ViewPortHandler, written from the app's callers.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the part of it (content rect) left for drawing the data. */
public class ViewPortHandler {
    private final RectF contentRect = new RectF();
    private float chartWidth;
    private float chartHeight;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;

    /** Keeps the given offsets (pixels) between the chart's edges and its content. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        this.offsetLeft = offsetLeft;
        this.offsetTop = offsetTop;
        this.offsetRight = offsetRight;
        this.offsetBottom = offsetBottom;
        update();
    }

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        update();
    }

    public RectF getContentRect() {
        return contentRect;
    }

    private void update() {
        // Clamped to a non-negative size; MPAndroidChart's ViewPortHandler sets the rect
        // unclamped.
        contentRect.set(offsetLeft, offsetTop, Math.max(offsetLeft, chartWidth - offsetRight),
                Math.max(offsetTop, chartHeight - offsetBottom));
    }
}
