package com.mivatix.organizer.eventstats.view.guielements;

import android.view.View;

import com.mivatix.organizer.core.domain.model.Optional;

import java.util.List;

/**
 * Moves the given views of a pager page sideways at a fraction of the page's own movement.
 */
public final class ParallaxHelper {

    /** The page moves this many times faster than its views. */
    public final int factor;

    /**
     * Float division: a factor of 0 gives an infinite or NaN translation, not an exception.
     */
    public ParallaxHelper(final int factor) {
        this.factor = factor;
    }

    /**
     * @param position the page position given to the page transformer, -1 to 1 while visible
     */
    public final void parallax(final View page, final float position, final List<Optional<View>> views) {
        // Opposite in sign to the page's offset: width 1080, factor 2 and position 0.5 give -270.
        final float translation = -position * page.getWidth() / factor;
        for (final Optional<View> view : views) {
            if (view.isPresent()) {
                ((View) view.get()).setTranslationX(translation);
            }
        }
    }
}
