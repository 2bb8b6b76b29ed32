/*
 * Draws a horizontal row of dots for a participant-form pager. setDotCount fixes how many dots
 * there are, and setCurrentPosition picks the one drawn larger in the selected colour. Every other
 * dot takes the done colour when the form held in formSubjects at that index has a ticket type id
 * other than -1. attach hands the ViewPager to a ParticipantsPagerAttacher, which receives this
 * view, and keeps that attacher so the next attach detaches it first. onMeasure and onDraw give
 * every dot the same slot width, the selected dot's diameter, so dots do not shift when the
 * selection moves.
 */
package com.mivatix.organizer.addparticipants.form.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.MultiTaskRunnable;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.form.multiple.data.MultiFormOrderModel;

import io.reactivex.subjects.BehaviorSubject;

/**
 * One dot per participant form of the pager: the current form's dot is highlighted and the dots
 * of forms already filled out (ticket type chosen) are marked done.
 */
public final class ParticipantsPagerIndicator extends View {

    /**
     * Dot count last read from the pager; -1 makes the next attach read it again.
     */
    public int pendingPosition = -1;
    /**
     * Read only at draw time; a null array or an index past its end counts as not filled.
     */
    public BehaviorSubject<MultiFormOrderModel>[] formSubjects;

    /**
     * Not range-checked: a value outside 0 to count minus 1 leaves every dot unselected.
     */
    public int currentPosition;
    public ParticipantsPagerAttacher currentAttacher;
    public Runnable attachRunnable;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are in pixels, converted from 6, 10 and 8 dp by the display density; with density 2
     * they are 12, 20 and 16 px.
     */
    private final float dotSize;
    private final float dotSelectedSize;
    private final float dotSpacing;
    private final int dotColor;
    private final int dotSelectedColor;
    private final int markDoneDotColor;

    public ParticipantsPagerIndicator(Context context) {
        this(context, null);
    }

    public ParticipantsPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 6 * density;
        dotSelectedSize = 10 * density;
        dotSpacing = 8 * density;
        dotColor = ContextCompat.getColor(context, R.color.warm_grey);
        dotSelectedColor = ContextCompat.getColor(context, R.color.dark_sky_blue);
        markDoneDotColor = ContextCompat.getColor(context, R.color.tealish);
    }

    public final void attachToPager(ViewPager pager, ParticipantsPagerAttacher attacher) {
        attach(pager, attacher);
    }

    /**
     * Attaches to the pager now and keeps a runnable that attaches again (count re-read) when the
     * pager's content changes.
     */
    public final void attach(Object pager, ParticipantsPagerAttacher attacher) {
        // The previous attacher is detached before the new one attaches, so currentAttacher is
        // always the one attached last.
        if (currentAttacher != null) {
            currentAttacher.detachFromPager();
        }
        // A pager that is not a ViewPager fails here with ClassCastException, before
        // currentAttacher changes.
        attacher.attachToPager(this, (ViewPager) pager);
        currentAttacher = attacher;
        attachRunnable = new MultiTaskRunnable(this, pager, attacher, 11);
    }

    public final void setDotCount(int count) {
        // Layout is requested only when the count changes, since the measured width depends on it.
        // invalidate runs every time, so fill colours read from formSubjects are redrawn.
        if (pendingPosition != count) {
            pendingPosition = count;
            requestLayout();
        }
        invalidate();
    }

    public final void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    private boolean isFilled(int index) {
        if (formSubjects == null || index >= formSubjects.length) {
            return false;
        }
        MultiFormOrderModel form = formSubjects[index].getValue();
        // A subject with no value yet returns null and counts as not filled.
        return form != null && form.getTicketTypeId() != -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Clamping -1 to 0 makes a view with no count measure to its padding alone. With density 2
        // and 3 dots: 3 * 20 + 2 * 16 = 92 px wide, and 20 px high, each plus padding.
        int count = Math.max(pendingPosition, 0);
        int width = (int) (count * dotSelectedSize + Math.max(count - 1, 0) * dotSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSelectedSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float x = getPaddingLeft() + dotSelectedSize / 2f;
        // With the same 3 dots, the centres fall at 10, 46 and 82 px past the left padding, so the
        // last dot ends at 92 and matches onMeasure. A count of -1 or 0 draws nothing.
        for (int i = 0; i < pendingPosition; i++) {
            boolean selected = i == currentPosition;
            paint.setColor(selected ? dotSelectedColor : isFilled(i) ? markDoneDotColor : dotColor);
            canvas.drawCircle(x, centerY, (selected ? dotSelectedSize : dotSize) / 2f, paint);
            x += dotSelectedSize + dotSpacing;
        }
    }
}
