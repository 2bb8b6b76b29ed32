// Stand-in for MPAndroidChart's PieChart, written from the app's callers: a View drawing its PieData on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws one ring of slices (a pie, or a donut when the hole radius is above 0), the slice values,
 * optionally the entry labels and a legend. Dragging rotates the pie; a tap highlights a slice.
 */
public class PieChart extends View {
    private static final float TRANSPARENT_CIRCLE_EXTRA_PERCENT = 5f;
    private static final float LEGEND_TEXT_SIZE_DP = 11f;

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Legend legend = new Legend();
    /**
     * The description is only held here, and onDraw never draws it. MPAndroidChart draws an
     * enabled description's text in a corner of the chart.
     */
    private final Description description = new Description();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF oval = new RectF();
    private final RectF content = new RectF();
    private final DecimalFormat defaultFormat = new DecimalFormat("0.#");
    private final int touchSlop;

    private PieData data;
    private Highlight[] highlights;
    private boolean touchEnabled = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    private float holeRadiusPercent = 50f;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private float rotationAngle = 270f;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private ValueAnimator animatorX;
    private ValueAnimator animatorY;

    // Geometry of the last drawn pie, for touch handling.
    private float centerX;
    private float centerY;
    private float radius;
    private float innerRadius;

    // Touch state.
    private float touchDownX;
    private float touchDownY;
    private float touchAngleOffset;
    private float lastTouchAngle;
    private long lastTouchTime;
    private boolean dragging;
    private float angularVelocity;
    private long lastDecelerationTime;
    private final Runnable decelerate = new Runnable() {
        @Override
        public void run() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            angularVelocity *= dragDecelerationFrictionCoef;
            rotationAngle = normalize(rotationAngle + angularVelocity * (now - lastDecelerationTime) / 1000f);
            lastDecelerationTime = now;
            invalidate();
            if (Math.abs(angularVelocity) >= 1f) {
                postOnAnimation(this);
            } else {
                angularVelocity = 0f;
            }
        }
    };

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        slicePaint.setStyle(Paint.Style.FILL);
        circlePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        highlights = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** Highlights the given slices; null clears every highlight. */
    public void highlightValues(Highlight[] highs) {
        highlights = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** No centre text can be given to this chart, so there is never centre text to draw. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** When true, values are shown as percentages of the sum of all values. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = Math.max(0f, Math.min(100f, percent));
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** How much of the rotation speed is kept each frame after a drag is released (0 stops at once). */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Extra space (dp) between the view port's content and the drawn chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /** Grows the slices (Y) and fades the value texts in (X) over the given durations. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        if (animatorX != null) animatorX.cancel();
        if (animatorY != null) animatorY.cancel();
        animatorX = phaseAnimator(durationMillisX, true);
        animatorY = phaseAnimator(durationMillisY, false);
        animatorX.start();
        animatorY.start();
    }

    private ValueAnimator phaseAnimator(int duration, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(a -> {
            if (x) phaseX = (float) a.getAnimatedValue();
            else phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        return animator;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With null data this stub draws nothing. MPAndroidChart instead writes its no-data text,
        // which setNoDataText sets, in the middle of the view.
        if (data == null || data.getDataSet().getEntries().isEmpty()) return;
        final PieDataSet dataSet = data.getDataSet();
        final List<PieEntry> entries = dataSet.getEntries();
        final float density = getResources().getDisplayMetrics().density;

        RectF port = viewPortHandler.getContentRect();
        content.set(port.left + extraLeft * density, port.top + extraTop * density,
                port.right - extraRight * density, port.bottom - extraBottom * density);
        if (legend.isEnabled()) {
            content.bottom -= drawLegend(canvas, dataSet, density);
        }

        final float shift = dataSet.getSelectionShift() * density;
        radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        innerRadius = radius * holeRadiusPercent / 100f;
        centerX = content.centerX();
        centerY = content.centerY();
        final float sum = data.getYValueSum();

        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sweepOf(entries.get(i), sum);
            if (sweep > 0f) {
                float dx = 0f;
                float dy = 0f;
                if (isHighlighted(i)) {
                    double mid = Math.toRadians(angle + sweep / 2f);
                    dx = (float) Math.cos(mid) * shift;
                    dy = (float) Math.sin(mid) * shift;
                }
                slicePaint.setColor(dataSet.getColor(i));
                drawSlice(canvas, centerX + dx, centerY + dy, angle, sweep);
            }
            angle += sweep;
        }

        if (innerRadius > 0f) {
            float transparentRadius = Math.min(radius,
                    radius * (holeRadiusPercent + TRANSPARENT_CIRCLE_EXTRA_PERCENT) / 100f);
            circlePaint.setColor(transparentCircleColor);
            circlePaint.setAlpha(transparentCircleAlpha);
            path.reset();
            path.addCircle(centerX, centerY, transparentRadius, Path.Direction.CW);
            path.addCircle(centerX, centerY, innerRadius, Path.Direction.CCW);
            canvas.drawPath(path, circlePaint);
            if (Color.alpha(holeColor) > 0) {
                circlePaint.setColor(holeColor);
                canvas.drawCircle(centerX, centerY, innerRadius, circlePaint);
            }
        }

        drawValues(canvas, entries, sum, density);
    }

    private float sweepOf(PieEntry entry, float sum) {
        return sum == 0f || entry.getValue() <= 0f ? 0f : entry.getValue() / sum * 360f * phaseY;
    }

    private void drawSlice(Canvas canvas, float cx, float cy, float start, float sweep) {
        path.reset();
        if (sweep >= 360f) {
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            if (innerRadius > 0f) path.addCircle(cx, cy, innerRadius, Path.Direction.CCW);
        } else {
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            if (innerRadius > 0f) {
                path.arcTo(oval, start, sweep, true);
                oval.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
                path.arcTo(oval, start + sweep, -sweep, false);
            } else {
                path.moveTo(cx, cy);
                path.arcTo(oval, start, sweep, false);
            }
            path.close();
        }
        canvas.drawPath(path, slicePaint);
    }

    private void drawValues(Canvas canvas, List<PieEntry> entries, float sum, float density) {
        final IValueFormatter formatter = data.getValueFormatter();
        final float textSize = data.getValueTextSize() * density;
        textPaint.setTextSize(textSize);
        textPaint.setColor(data.getValueTextColor());
        textPaint.setAlpha(Math.round(Color.alpha(data.getValueTextColor()) * phaseX));
        final float textRadius = innerRadius > 0f ? (radius + innerRadius) / 2f : radius * 0.7f;
        final float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;

        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = sweepOf(entry, sum);
            if (sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = centerX + (float) Math.cos(mid) * textRadius;
                float y = centerY + (float) Math.sin(mid) * textRadius;
                float shown = usePercentValues && sum != 0f ? entry.getValue() / sum * 100f : entry.getValue();
                String text = formatter != null
                        ? formatter.getFormattedValue(shown, entry, 0, viewPortHandler)
                        : defaultFormat.format(shown) + (usePercentValues ? " %" : "");
                boolean withLabel = drawEntryLabels && entry.getLabel() != null && !entry.getLabel().isEmpty();
                float valueY = withLabel ? y - textSize / 2f : y;
                if (text != null && !text.isEmpty()) canvas.drawText(text, x, valueY + baseline, textPaint);
                // Here an entry label uses the value text's size and colour. MPAndroidChart draws
                // entry labels with a paint of their own, which is white by default.
                if (withLabel) canvas.drawText(entry.getLabel(), x, y + textSize / 2f + baseline, textPaint);
            }
            angle += sweep;
        }
    }

    /** Draws one row of colour keys and labels at the bottom of the content; returns its height. */
    private float drawLegend(Canvas canvas, PieDataSet dataSet, float density) {
        final float textSize = LEGEND_TEXT_SIZE_DP * density;
        final float rowHeight = textSize * 1.8f;
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        final float top = content.bottom - rowHeight;
        final float baseline = top + rowHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        float x = content.left;
        List<PieEntry> entries = dataSet.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            slicePaint.setColor(dataSet.getColor(i));
            float keyTop = top + (rowHeight - textSize) / 2f;
            canvas.drawRect(x, keyTop, x + textSize, keyTop + textSize, slicePaint);
            x += textSize * 1.4f;
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + textSize;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        return rowHeight;
    }

    private boolean isHighlighted(int index) {
        if (highlights == null) return false;
        for (Highlight h : highlights) {
            if (h != null && h.getEntryIndex() == index) return true;
        }
        return false;
    }

    private float touchAngle(float x, float y) {
        return normalize((float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)));
    }

    private static float normalize(float angle) {
        return ((angle % 360f) + 360f) % 360f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return super.onTouchEvent(event);
        final float angle = touchAngle(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(decelerate);
                angularVelocity = 0f;
                touchDownX = event.getX();
                touchDownY = event.getY();
                touchAngleOffset = angle - rotationAngle;
                lastTouchAngle = angle;
                lastTouchTime = event.getEventTime();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - touchDownX, event.getY() - touchDownY) > touchSlop) {
                    dragging = true;
                }
                if (dragging && rotationEnabled) {
                    long dt = event.getEventTime() - lastTouchTime;
                    if (dt > 0) {
                        float delta = normalize(angle - lastTouchAngle + 180f) - 180f;
                        angularVelocity = delta / dt * 1000f;
                    }
                    rotationAngle = normalize(angle - touchAngleOffset);
                    lastTouchAngle = angle;
                    lastTouchTime = event.getEventTime();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (highlightPerTapEnabled) highlightAt(event.getX(), event.getY());
                    performClick();
                } else if (rotationEnabled && angularVelocity != 0f) {
                    lastDecelerationTime = AnimationUtils.currentAnimationTimeMillis();
                    postOnAnimation(decelerate);
                }
                return true;
            default:
                return true;
        }
    }

    /** Highlights the slice under the point, or clears the highlight when it is tapped again. */
    private void highlightAt(float x, float y) {
        double distance = Math.hypot(x - centerX, y - centerY);
        if (distance > radius || distance < innerRadius) {
            highlightValues(null);
            return;
        }
        final float relative = normalize(touchAngle(x, y) - rotationAngle);
        final float sum = data.getYValueSum();
        final List<PieEntry> entries = data.getDataSet().getEntries();
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += sweepOf(entries.get(i), sum);
            if (relative < end) {
                highlightValues(isHighlighted(i) ? null : new Highlight[] {new Highlight(i)});
                return;
            }
        }
    }
}
