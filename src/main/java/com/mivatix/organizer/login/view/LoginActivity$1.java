package com.mivatix.organizer.login.view;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar callback that restores the Facebook button and hides its spinner as the snackbar goes
 * away.
 */
class LoginActivity$1 extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    public LoginActivity$1(LoginActivity activity) { this.activity = activity; }

    public final LoginActivity activity;

    @Override public final void a(Snackbar snackbar) {
        activity.loginButtonFacebook.setVisibility(View.VISIBLE);
    }

    @Override public final void b(Snackbar snackbar) {
        activity.progressFacebook.setVisibility(View.GONE);
    }
}
