/*
 * Routes confirm-button clicks to the activity's onButtonClick, with ButterKnife's debouncing base
 * class filtering out rapid repeat clicks.
 */
package com.mivatix.organizer.forgotpassword.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgotPasswordButtonClickListener extends DebouncingOnClickListener {
  private final ForgotPasswordActivity activity;

  public ForgotPasswordButtonClickListener(final ForgotPasswordActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(final View view) {
    this.activity.onButtonClick();
  }
}
