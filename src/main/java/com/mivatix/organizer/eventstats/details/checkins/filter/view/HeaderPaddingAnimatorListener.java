/*
 * Sets each animated integer from a ValueAnimator as the activity header's top padding, with the
 * other sides at 0. The shrink (mode 0) and the restore (mode 1) apply the value in the same way.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.view;

import android.animation.ValueAnimator;

public final class HeaderPaddingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final CheckInStatsFilterActivity activity;

    public HeaderPaddingAnimatorListener(CheckInStatsFilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                activity.header.setPadding(0, (Integer) animation.getAnimatedValue(), 0, 0);
                return;
            default:
                activity.header.setPadding(0, (Integer) animation.getAnimatedValue(), 0, 0);
                return;
        }

    }

}
