/*
 * When the PIN animation ends, asks the activation activity to clear the PIN after 55 ms; every
 * other animator callback is left empty.
 */
package com.mivatix.organizer.accesslog.activation;

import android.animation.Animator;

import com.mivatix.organizer.toolkit.ui.AnimatorListeners;

class PinClearAnimationListener extends AnimatorListeners.EmptyCallbacksImpl {
    public final ActivateAccessLogActivity activity;

    public PinClearAnimationListener(ActivateAccessLogActivity activity) {
        this.activity = activity;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        ActivateAccessLogActivity activity = this.activity;
        activity.clearPinAfterDelay(55L);
    }
}
