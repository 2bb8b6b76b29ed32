/*
 * Animates a bottom bar in response to vertical scrolling of a RecyclerView. Scrolling down until
 * the last item is visible calls hideBottomBar, which animates an int from the bar's height down
 * to 0. Scrolling up while the first row is not fully visible animates from 0 up to the height.
 * Each animator reports to a BottomBarAnimationListener, with a third argument of 0 for the hide
 * path and 1 for the upward path. The isHideAnimating and isShowAnimating flags are set here when
 * an animator starts, and subclasses decide through isBottomBarLocked whether either animation may
 * run.
 */
package com.mivatix.organizer.eventstats.details.checkins.view.behavior;

import app.callbacks.BottomBarAnimationListener;
import app.callbacks.HiddenMembers;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CheckInsDetailsBottomBarBehavior extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public final ViewGroup bottomBar;
    /**
     * True until the first onScrolled call with a nonzero dy.
     */
    public boolean isInitialScroll = true;
    /**
     * Last state passed to onScrollStateChanged, kept to detect the settling-to-idle transition.
     */
    public int scrollState;
    public boolean isHideAnimating = false;
    public boolean isShowAnimating = false;

    public CheckInsDetailsBottomBarBehavior(
            LinearLayoutManager layoutManager,
            ViewGroup bottomBar
    ) {
        this.layoutManager = layoutManager;
        this.bottomBar = bottomBar;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        if (dy == 0) {

            // No vertical movement.
            return;

        }
        // Any vertical scroll ends the initial state.
        isInitialScroll = false;

        final RecyclerView.Adapter adapter = recyclerView.getAdapter();

        if (adapter == null) { return; }
        if (bottomBar == null) { return; }

        final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // Calls LinearLayoutManager's non-public findOneVisibleChild over all attached children,
        // asking for the first completely visible one.
        final View firstVisibleView = (View) HiddenMembers.callHidden(LinearLayoutManager.class, "findOneVisibleChild", layoutManager,
                0,
                layoutManager.getChildCount(),
                true,
                false
        );

        // Stays -1 when no child is fully visible, which fails the > 0 test below.
        int firstVisibleItemPosition = -1;

        if (firstVisibleView != null) {

            firstVisibleItemPosition = layoutManager.getPosition(firstVisibleView);

        }

        // Hiding is tried on every downward scroll that reaches the end; hideBottomBar itself
        // ignores the call when translationY is 0, an animation is running, or the bar is locked.
        if (dy > 0 && lastVisibleItemPosition == adapter.getItemCount() - 1) {

            hideBottomBar();

        } else

            if (dy < 0 &&
                    firstVisibleItemPosition > 0 &&
                    !(bottomBar.getTranslationY() > 0) &&
                    !isShowAnimating &&
                    !isBottomBarLocked()) {

                // Set before start so later scroll events skip this branch while the animator
                // runs.
                isShowAnimating = true;

                final ValueAnimator animator =
                        ValueAnimator.ofInt(0, bottomBar.getHeight());

                animator.addUpdateListener(
                        new BottomBarAnimationListener(this, animator, 1)
                );

                animator.setDuration(280);
                animator.start();

            }


    }

    public final void hideBottomBar() {

        if (bottomBar == null) { return; }

        // Nothing to animate when the bar is not translated.
        if (bottomBar.getTranslationY() == 0) {
            return;
        }

        if (isHideAnimating) {
            // An animation started here is still running.
            return;
        }

        if (isBottomBarLocked()) {

            return;

        }

        isHideAnimating = true;

        final ValueAnimator animator =
                ValueAnimator.ofInt(bottomBar.getHeight(), 0);

        animator.addUpdateListener(
                new BottomBarAnimationListener(this, animator, 0)
        );

        animator.setDuration(320);
        animator.start();

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // Before any vertical scroll, a settling scroll that stops at the last item also triggers it.
        if (isInitialScroll) {

            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING &&
                    newState == RecyclerView.SCROLL_STATE_IDLE) {

                final RecyclerView.Adapter adapter = recyclerView.getAdapter();

                if (adapter != null &&
                        bottomBar != null &&
                        layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {

                    hideBottomBar();

                }

            }

        }

        // Must follow the check above, which compares the previous state with newState.
        scrollState = newState;

    }

    /**
     * Subclasses return true to block both animations.
     */
    public abstract boolean isBottomBarLocked();
}
