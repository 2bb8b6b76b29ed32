/*
 * Per-frame listener that moves a check-ins bottom bar by setting its vertical translation to an
 * integer animated value. The selector picks which in-progress flag on the shared behavior it
 * clears: 0 handles isHideAnimating and ends when the value reaches 0, any other value handles
 * isShowAnimating and ends at the bar's height. Either way a locked bar stops the movement at once
 * by clearing the flag and cancelling the stored animator. The animator must produce Integer
 * values, as from ValueAnimator.ofInt, or the cast fails.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.view.View;

import com.mivatix.organizer.eventstats.details.checkins.view.behavior.CheckInsDetailsBottomBarBehavior;

public final class BottomBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int selector;

    /**
     * The animator that gets cancelled; it can differ from the one handed to onAnimationUpdate,
     * which is used only for its current value.
     */
    public final ValueAnimator animator;

    public final CheckInsDetailsBottomBarBehavior behavior;

    public BottomBarAnimationListener(CheckInsDetailsBottomBarBehavior checkInsDetailsBottomBarBehavior, ValueAnimator valueAnimator, int selector) {
        this.selector = selector;
        this.behavior = checkInsDetailsBottomBarBehavior;
        this.animator = valueAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.selector) {
            case 0:
                CheckInsDetailsBottomBarBehavior checkInsDetailsBottomBarBehavior = this.behavior;
                // A lock that arrives mid-animation wins over the animation: the flag is cleared
                // first so the behavior no longer sees a running hide, then the remaining frames
                // are dropped.
                if (checkInsDetailsBottomBarBehavior.isBottomBarLocked()) {
                    checkInsDetailsBottomBarBehavior.isHideAnimating = false;
                    this.animator.cancel();
                    return;
                }
                // With no bar attached the frame is skipped and the flag stays set.
                View view = checkInsDetailsBottomBarBehavior.bottomBar;
                if (view != null) {
                    int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    view.setTranslationY((float) intValue);
                    // The flag is cleared only on an exact 0, for example the last frame of an
                    // animation from 150 down to 0; intermediate frames leave it set.
                    if (intValue == 0) {
                        checkInsDetailsBottomBarBehavior.isHideAnimating = false;
                        return;
                    }
                    return;
                }
                return;
            default:
                CheckInsDetailsBottomBarBehavior checkInsDetailsBottomBarBehavior2 = this.behavior;
                if (checkInsDetailsBottomBarBehavior2.isBottomBarLocked()) {
                    checkInsDetailsBottomBarBehavior2.isShowAnimating = false;
                    this.animator.cancel();
                    return;
                }
                View view2 = checkInsDetailsBottomBarBehavior2.bottomBar;
                if (view2 != null) {
                    int intValue2 = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    view2.setTranslationY((float) intValue2);
                    // Compared with the bar's current height, so animating from 0 to 120 on a
                    // 120-pixel bar clears isShowAnimating on the frame that reaches 120.
                    if (intValue2 == view2.getHeight()) {
                        checkInsDetailsBottomBarBehavior2.isShowAnimating = false;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
