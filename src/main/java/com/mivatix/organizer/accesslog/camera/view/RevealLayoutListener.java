/*
 * Runs the entry circular reveal on the activity's coordinator layout from the first global layout
 * pass, when the view's size and bounds are known. It hides the view, animates a growing circle
 * over it, and attaches RevealAnimationListener to track the animation.
 */
package com.mivatix.organizer.accesslog.camera.view;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

class RevealLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CameraAccessLogActivity activity;

    public RevealLayoutListener(CameraAccessLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {

        int cx, cy, finalRadius;

        // The radius is the larger of width and height, and the centre is the midpoint of the
        // bounds, e.g. 1080x1920 at 0,0 gives radius 1920 at 540,960. The circle grows from radius
        // 0 over 440 ms.
        finalRadius = Math.max(CameraAccessLogActivity.getRevealWidthSource(activity).getWidth(), CameraAccessLogActivity.getRevealHeightSource(activity).getHeight());

        cx = (CameraAccessLogActivity.getRevealLeftSource(activity).getLeft() + CameraAccessLogActivity.getRevealRightSource(activity).getRight()) / 2;
        cy = (CameraAccessLogActivity.getRevealTopSource(activity).getTop() + CameraAccessLogActivity.getRevealBottomSource(activity).getBottom()) / 2;
        final View rootView = CameraAccessLogActivity.getHiddenRevealView(activity);
        rootView.setVisibility(View.INVISIBLE);

        final Animator anim = ViewAnimationUtils.createCircularReveal(CameraAccessLogActivity.getRevealTarget(activity), cx, cy, 0, finalRadius);
        anim.addListener(new RevealAnimationListener(this));
        anim.setDuration(440);
        anim.start();
        final View view = CameraAccessLogActivity.getRevealTreeSource(activity);
        // Removing the listener after the first pass stops later layout passes, such as result
        // card changes, from restarting the reveal.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
