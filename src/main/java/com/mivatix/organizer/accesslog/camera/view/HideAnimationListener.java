/*
 * Completes the exit animation started by CameraAccessLogActivity.onBackPressed. It shows the
 * coordinator layout when the circular reveal starts, and hides and empties it when the reveal
 * ends, before leaving.
 */
package com.mivatix.organizer.accesslog.camera.view;

import android.animation.Animator;
import android.view.View;

class HideAnimationListener implements Animator.AnimatorListener {

    public final CameraAccessLogActivity listener;

    public HideAnimationListener(CameraAccessLogActivity listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        CameraAccessLogActivity.getExitRevealView(listener).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CameraAccessLogActivity.getExitRevealView(listener).setVisibility(View.INVISIBLE);
        CameraAccessLogActivity.getExitContainer(listener).removeAllViews();
        // If the activity is paused, leaving is deferred through finishOnResume, which onResume
        // turns into finish(). Otherwise the base back handling runs with a fade transition.
        if (listener.paused) {
            listener.finishOnResume = true;
        } else {
            CameraAccessLogActivity.invokeSuperBackPress(listener);
            listener.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
