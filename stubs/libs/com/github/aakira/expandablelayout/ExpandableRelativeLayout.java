// Stand-in for aakira's expandable-layout ExpandableRelativeLayout, written from the app's callers.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that starts collapsed (height 0) and expands to the height its children need,
 * animating its height between the two.
 */
public class ExpandableRelativeLayout extends RelativeLayout {
    private static final long DURATION_MILLIS = 300L;

    private boolean expanded;
    private float fraction;
    private ValueAnimator animator;
    /** Height (pixels) the children need, measured before the fraction is applied. */
    private int fullHeight;
    private boolean isAnimating;
    /** Height (pixels) shown when collapsed. */
    private int closePosition;
    private int duration = (int) DURATION_MILLIS;
    private TimeInterpolator interpolator = new LinearInterpolator();

    /**
     * Only RelativeLayout's own XML attributes are read here. The library's layout also reads its
     * own ael_ attributes, such as the starting state and the duration.
     */
    public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the layout is expanded, or expanding. */
    public boolean isExpanded() {
        return expanded;
    }

    /** Expands when collapsed, collapses when expanded. */
    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        moveTo(true);
    }

    public void collapse() {
        moveTo(false);
    }

    private void moveTo(boolean expand) {
        expanded = expand;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(fraction, expand ? 1f : 0f);
        animator.setDuration(Math.round(DURATION_MILLIS * Math.abs((expand ? 1f : 0f) - fraction)));
        animator.addUpdateListener(this::onFractionUpdate);
        animator.start();
    }

    private void onFractionUpdate(ValueAnimator a) {
        fraction = (float) a.getAnimatedValue();
        requestLayout();
    }

    /** Height (pixels) shown now. */
    public int getCurrentPosition() {
        return Math.round(fullHeight * fraction);
    }

    /** An animator of the shown height from one position to another (pixels). */
    private ValueAnimator createExpandAnimator(int from, int to, long duration, TimeInterpolator interpolator) {
        float full = Math.max(1, fullHeight);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from / full, Math.min(1f, to / full));
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(this::onFractionUpdate);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                isAnimating = false;
                expanded = to > closePosition;
            }
        });
        return valueAnimator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fullHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
    }
}
