/*
 * Extends ViewPager with two switches for touch paging. With pagingEnabled off, both touch hooks
 * return false before ViewPager sees the event. With canSwipeLeftToPanel off, drags toward page 0
 * are refused while page 1 is shown. canScrollHorizontally applies the same rule, so views that
 * ask whether the pager can scroll get the same answer as touch handling.
 */
package com.mivatix.organizer.eventstats.view.guielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the event dashboard tabs. Paging by swipe can be switched off, and a swipe from the
 * tools page back to the sales panel can be refused (for roles that do not see the panel).
 */
public final class EventStatsViewPager extends ViewPager {

    public boolean pagingEnabled = true;
    public boolean canSwipeLeftToPanel = true;
    /**
     * X of the last ACTION_DOWN; each later move event is compared with it to tell which way the
     * finger is going.
     */
    private float downX;

    public EventStatsViewPager(final Context context) {
        super(context);
    }

    public EventStatsViewPager(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setPagingEnabled(final boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public final void setCanSwipeLeftToPanel(final boolean canSwipeLeftToPanel) {
        this.canSwipeLeftToPanel = canSwipeLeftToPanel;
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // Short-circuit order matters: isSwipeToPanel records downX on ACTION_DOWN only when
        // pagingEnabled is true, because otherwise it is never called.
        return pagingEnabled && !isSwipeToPanel(event) && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        return pagingEnabled && !isSwipeToPanel(event) && super.onTouchEvent(event);
    }

    private boolean isSwipeToPanel(final MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return false;
        }
        // Example: down at x=100 and a move to x=140 on page 1 means a rightward drag toward page
        // 0, so it is refused. Up, cancel and leftward moves are never refused here.
        return !canSwipeLeftToPanel && getCurrentItem() == 1
                && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getX() > downX;
    }

    @Override
    public final boolean canScrollHorizontally(final int direction) {
        // A negative direction moves toward lower pages; from page 1 that is the panel (page 0).
        if (!canSwipeLeftToPanel && direction < 0 && getCurrentItem() == 1) return false;
        return super.canScrollHorizontally(direction);
    }
}
