package com.mivatix.organizer.toolkit.ui;

import android.animation.Animator;
import android.view.View;

/**
 * Animator listeners for views that animate in and out: an incoming view is made visible when its
 * animation starts, a leaving view is hidden when its animation ends.
 */
public abstract class AnimatorListeners {

    /**
     * Does nothing on any callback; subclasses override the ones they need.
     */
    public static class EmptyCallbacksImpl implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    public static class Incoming extends EmptyCallbacksImpl {
        public final View view;

        public Incoming(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // A null view is allowed and ignored.
            if (view != null) {
                // Shown at the start, so the view is seen for the whole animation.
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static class Leaving extends EmptyCallbacksImpl {
        public final View view;

        public Leaving(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (view != null) {
                // INVISIBLE, not GONE: the view keeps its space in the layout.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }
}
