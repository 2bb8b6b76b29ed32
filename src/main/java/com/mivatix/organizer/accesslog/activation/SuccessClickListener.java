package com.mivatix.organizer.accesslog.activation;

import android.view.View;

/**
 * Lets the user skip the 900 ms wait. navigateAfterSuccess ignores repeated calls.
 */
public final class SuccessClickListener implements View.OnClickListener {
    public final ActivateAccessLogActivity$2 owner;

    public SuccessClickListener(ActivateAccessLogActivity$2 owner) {
        this.owner = owner;
    }

    @Override public final void onClick(View v) {
        ActivateAccessLogActivity.navigateAfterSuccess(owner.activity);
    }
}
