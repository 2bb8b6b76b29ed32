/*
 * Leaving-animation listener that runs the inherited end handling for its view first, then calls
 * onResultDismissed on the check-in result activity it was built with.
 */
package com.mivatix.organizer.checkin.view;

import android.animation.Animator;
import android.view.View;

import com.mivatix.organizer.toolkit.ui.AnimatorListeners;

class ActivityLeavingListener extends AnimatorListeners.Leaving {

    private final CheckInResultPopUpBaseActivity activity;

    ActivityLeavingListener(CheckInResultPopUpBaseActivity activity, View view) {
        super(view);

        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        activity.onResultDismissed();
    }

}
