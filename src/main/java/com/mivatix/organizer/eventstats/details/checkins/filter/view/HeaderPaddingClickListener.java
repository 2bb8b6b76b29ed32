/*
 * When the search icon is clicked, stores the header's current top padding and a quarter of it on
 * the activity, then animates the padding down over 370 ms. The activity's collapse listener later
 * animates back between these same two fields.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.view;

import android.animation.ValueAnimator;
import android.view.View;

public final class HeaderPaddingClickListener implements View.OnClickListener {

    public final CheckInStatsFilterActivity activity;

    public HeaderPaddingClickListener(CheckInStatsFilterActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        // Shrink the header padding to a quarter while the search is open
        activity.expandedPadding = activity.header.getPaddingTop();
        // Integer division rounds down, so a padding of 50 gives 12.
        activity.collapsedPadding = activity.expandedPadding / 4;
        final ValueAnimator animator = ValueAnimator.ofInt(activity.expandedPadding, activity.collapsedPadding);
        animator.addUpdateListener(new HeaderPaddingAnimatorListener(activity, 0));
        animator.setDuration(370L);
        animator.start();
    }

}
