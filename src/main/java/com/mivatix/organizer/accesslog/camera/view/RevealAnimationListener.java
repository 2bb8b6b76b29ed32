/*
 * Keeps CameraAccessLogActivity.revealing true while the entry reveal started by
 * RevealLayoutListener runs, and makes the hidden coordinator layout visible when it starts.
 */
package com.mivatix.organizer.accesslog.camera.view;

import android.animation.Animator;
import android.view.View;

class RevealAnimationListener implements Animator.AnimatorListener {

    public final RevealLayoutListener listener;

    public RevealAnimationListener(RevealLayoutListener rl) {
        listener = rl;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.activity.revealing = true;
        CameraAccessLogActivity.getShownRevealView(listener.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.activity.revealing = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancelling clears the flag too, so a cancelled reveal does not leave back presses
        // blocked.
        listener.activity.revealing = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
