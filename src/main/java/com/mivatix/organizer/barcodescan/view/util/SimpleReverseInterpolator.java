package com.mivatix.organizer.barcodescan.view.util;

import android.view.animation.Interpolator;

/**
 * Plays an animation backwards: input 0 gives 1 and input 1 gives 0, linearly.
 */
public class SimpleReverseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // Example: 0.25 gives 0.75; abs keeps inputs above 1 non-negative.
        return Math.abs(input - 1f);
    }
}
