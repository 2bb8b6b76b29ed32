// Stand-in for aakira's expandable-layout ExpandableRelativeLayout, written from the app's callers.
package com.github.aakira.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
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
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
    }
}
