/*
 * Handles button presses on the confirmation dialog: the positive button dismisses it, and any
 * other action throws IllegalArgumentException, since ForgotPasswordActivity.showDialog sets only
 * a positive button.
 */
package com.mivatix.organizer.forgotpassword.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Alert dialog listener after confirmation.
 *
 */
public final class SingleButtonDismissCallback implements MaterialDialog.SingleButtonCallback {
    @Override
    public final void onClick(final MaterialDialog dialog, final DialogAction which) {
        switch (which) {
            case POSITIVE:
                dialog.dismiss();
                break;

            case NEUTRAL:
            case NEGATIVE:
            default:
                throw new IllegalArgumentException("The dialog only has one button, the OK button");
        }
    }
}
