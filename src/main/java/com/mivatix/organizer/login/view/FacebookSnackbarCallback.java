/*
 * Holds a LoginActivity and changes only the visibility of two of its views. Neither callback
 * reads the snackbar or the dismiss event code, so every kind of dismissal (swipe, timeout, action
 * or a manual call) has the same effect.
 */
package com.mivatix.organizer.login.view;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar callback that hides the Facebook spinner when the snackbar shows and restores the
 * Facebook button as the snackbar goes away.
 */
class FacebookSnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    public FacebookSnackbarCallback(LoginActivity activity) { this.activity = activity; }

    public final LoginActivity activity;

    @Override public final void onDismissed(Snackbar snackbar, int event) {
        activity.loginButtonFacebook.setVisibility(View.VISIBLE);
    }

    @Override public final void onShown(Snackbar snackbar) {
        activity.progressFacebook.setVisibility(View.GONE);
    }
}
