/*
 * Debounced click listener that forwards forgot-password clicks to the bound activity's
 * onForgotPasswordClicked.
 */
package com.mivatix.organizer.login.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity_ViewBinding$3 extends DebouncingOnClickListener {

  public LoginActivity_ViewBinding$3(LoginActivity target) { this.target = target; }

  public final LoginActivity target;

  @Override public final void doClick(View p0) { target.onForgotPasswordClicked(); }
}
