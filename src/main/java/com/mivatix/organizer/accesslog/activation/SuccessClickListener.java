/*
 * Click handler on the success screen that sends the user on right away instead of waiting for the
 * reveal timer.
 */
package com.mivatix.organizer.accesslog.activation;

import android.view.View;

public final class SuccessClickListener implements View.OnClickListener {
    public final SuccessRevealListener owner;

    public SuccessClickListener(SuccessRevealListener owner) {
        this.owner = owner;
    }

    /**
     * Safe to call even if the timer has already navigated, because navigateAfterSuccess returns
     * early once the navigating flag is set.
     */
    @Override public final void onClick(View v) {
        ActivateAccessLogActivity.navigateAfterSuccess(owner.activity);
    }
}
