/*
 * Reposts itself on the bar, keeping its step counter in the bar's tag instead of a field. That
 * lets one posted instance carry the whole animation, but any non-Integer tag set meanwhile makes
 * the next run throw ClassCastException.
 */
package com.mivatix.organizer.toolkit.ui;

import android.widget.ProgressBar;

/**
 * Advances a progress bar every 25 ms with growing increments until the target is reached.
 */
class ProgressBarStepper implements Runnable {
    public final ProgressBar bar;
    public final int step;
    public final int target;

    public ProgressBarStepper(ProgressBar bar, int step, int value) {
      this.bar = bar;
      this.step = step;
      this.target = value;
    }

    @Override
    public final void run() {
        // The tag must already be an Integer; animateProgressBar sets it to 0 before the first
        // post.
        int stepNumber = (int) this.bar.getTag();
        this.bar.setTag(stepNumber + 1);
        // Increment grows roughly as (1.1n)^2.95 + 1 times step: with step 35, step 0 adds 35,
        // step 1 adds about 48, step 2 about 137.
        int increment = Math.round(((float) Math.pow(1.1f * stepNumber, 2.95d) + 1) * this.step);
        int newProgress = this.bar.getProgress() + increment;

        // Overshooting clamps to the target and stops rescheduling.
        if (newProgress >= this.target) {
            // A target at or below the current progress also ends up here on the first run, so the
            // bar can jump backwards to the target.
            this.bar.setProgress(this.target);
        } else {
            this.bar.setProgress(newProgress);
            this.bar.postDelayed(this, 25);
        }
    }
}
