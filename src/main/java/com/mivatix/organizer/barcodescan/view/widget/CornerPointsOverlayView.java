/*
 * Draws a marker at each stored point on top of the view's normal content: a filled dark_sky_blue
 * circle with a white outline. setCorners or setPoints replaces the point array and invalidates
 * the view, so the next draw pass shows the new set. When the array is null, nothing extra is
 * drawn.
 */
package com.mivatix.organizer.barcodescan.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mivatix.organizer.R;

/**
 * Marks the corners of the code the camera analyzer decoded last; null clears the marks.
 */
public class CornerPointsOverlayView extends View {

    public Point[] corners;
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public final int pointRadius = 10;

    public CornerPointsOverlayView(Context context) {
        super(context);
        init();
    }

    public CornerPointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CornerPointsOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor, so the paints are ready however the view is created.
     */
    public final void init() {
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.dark_sky_blue));
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(5);
    }

    public void setPoints(Point[] points) {
        setCorners(points);
    }

    public void setCorners(Point[] points) {
        // Cloning the array means later changes to the caller's array do not alter the drawn set,
        // although the Point objects themselves are still shared.
        this.corners = points == null ? null : points.clone();
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (corners == null) {
            return;
        }
        for (Point point : corners) {
            // Filling and then stroking with the same 10 px radius gives a blue dot inside a 5 px
            // white ring.
            canvas.drawCircle(point.x, point.y, pointRadius, fillPaint);
            canvas.drawCircle(point.x, point.y, pointRadius, strokePaint);
        }
    }
}
