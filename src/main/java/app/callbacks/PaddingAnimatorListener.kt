/*
 * Animator update callback that copies each frame's integer value into the top padding of the
 * activity's header TextView and sets left, right and bottom padding to zero.
 */
package app.callbacks

import android.animation.ValueAnimator
import android.widget.TextView
import com.mivatix.organizer.undocheckins.filters.view.UndoCheckInsFiltersActivity

/**
 * Applies the animated value as the top padding of the activity's header.
 */
class PaddingAnimatorListener(
    @JvmField val activity: UndoCheckInsFiltersActivity,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val defaultValue = UndoCheckInsFiltersActivity.defaultValue
        val view: TextView?
        when (kind) {
            // Both branches read the same header and apply the same padding, so every kind value
            // gives the same result.
            0 -> {
                view = activity.header
                // Nothing happens while the header is null. A null animated value sets the top
                // padding to 0, and a non-Int value makes the cast throw.
                if (view != null) {
                    val pad = animator.animatedValue as Int?
                    view.setPadding(0, pad ?: 0, 0, 0)
                }
            }
            else -> {
                view = activity.header
                if (view != null) {
                    val pad = animator.animatedValue as Int?
                    view.setPadding(0, pad ?: 0, 0, 0)
                }
            }
        }
    }
}
