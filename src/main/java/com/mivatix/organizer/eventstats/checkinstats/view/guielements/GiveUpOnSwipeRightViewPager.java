/*
 * Makes a ViewPager answer that it cannot scroll horizontally in the positive direction while its
 * current page index equals itemThatCannotSwipeRight. Every other query is answered by ViewPager
 * itself.
 */
package com.mivatix.organizer.eventstats.checkinstats.view.guielements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * This view pager doesn't let the user swipe right while a certain item is showing.
 */
public final class GiveUpOnSwipeRightViewPager extends ViewPager {

    /**
     * Zero-based page index compared with getCurrentItem(). The default 1 is the second page.
     */
    public int itemThatCannotSwipeRight = 1;

    public GiveUpOnSwipeRightViewPager(final Context context) {
        super(context);
    }

    public GiveUpOnSwipeRightViewPager(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean canScrollHorizontally(final int direction) {
        // For example, with the default 1 and current item 1, direction 1 returns false, while
        // direction -1 goes to the superclass.
        final boolean isAttemptingSwipeRight = direction > 0;
        final boolean isViewingLastItem = getCurrentItem() == itemThatCannotSwipeRight;
        if (isAttemptingSwipeRight && isViewingLastItem) return false;

        return super.canScrollHorizontally(direction);
    }

    public final int getItemThatCannotSwipeRight() {
        return itemThatCannotSwipeRight;
    }

    public final void setItemThatCannotSwipeRight(final int itemThatCannotSwipeRight) {
        this.itemThatCannotSwipeRight = itemThatCannotSwipeRight;
    }
}
