/*
 * Draws a scan overlay made of a centered guide rectangle and accent-colored dots at the given
 * points. setPoints copies the array and redraws. Each draw that has points cancels any pending
 * clear and schedules a new one on the main looper one second later. So the dots vanish a second
 * after the last draw, and the white rectangle returns. When exactly three points are shown, the
 * rectangle is stroked in the accent color.
 */
package com.mivatix.organizer.barcodescan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mivatix.organizer.R;

import java.util.concurrent.TimeUnit;

public class PointsOverlayView extends View {

    public PointF[] points;

    public Paint fillPaint;
    public Paint strokePaint;
    public int accentColor;

    public int pointRadius;

    public Handler handler;
    public Runnable clearRunnable;

    public PointsOverlayView(Context context) {
        super(context);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setPoints(PointF[] points) {
        // Cloning keeps later edits to the caller's array out of the drawing. A null argument
        // throws here.
        this.points = points.clone();
        invalidate();
    }

    public final void init() {
        accentColor = ContextCompat.getColor(getContext(), R.color.dark_sky_blue);

        fillPaint = new Paint();
        fillPaint.setColor(accentColor);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(5);

        pointRadius = 10;

        handler = new Handler(Looper.getMainLooper());
        // The same instance is kept in a field so that removeCallbacks in draw can cancel it.
        clearRunnable = this::clear;
    }

    public final void clear() {
        this.points = null;
        invalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        // Both half-sizes are a fifth of the height; e.g. a 1000-pixel-high canvas gives a 400 by
        // 400 square around the center.
        int x = canvas.getWidth() / 2;
        int y = canvas.getHeight() / 2;
        int lineLength = canvas.getHeight() / 5;
        int lineHeight = canvas.getHeight() / 5;

        if (points != null) {
            for (PointF point : this.points) {
                canvas.drawCircle(point.x, point.y, pointRadius, fillPaint);
            }
            if (this.points.length == 3) {
                strokePaint.setColor(accentColor);
                canvas.drawRect(x - lineLength, y - lineHeight, x + lineLength, y + lineHeight, strokePaint);
            }
            handler.removeCallbacks(this.clearRunnable);
            handler.postDelayed(this.clearRunnable, TimeUnit.SECONDS.toMillis(1));
        } else {
            // Resets the shared stroke color, which the three-point branch leaves as the accent
            // color.
            strokePaint.setColor(Color.WHITE);
            canvas.drawRect(x - lineLength, y - lineHeight, x + lineLength, y + lineHeight, strokePaint);
        }
    }
}
