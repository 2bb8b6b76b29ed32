/*
 * Debounced click listener that forwards login button clicks to the bound activity's
 * onUserRequestedLogin.
 */
package com.mivatix.organizer.login.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity_ViewBinding$1 extends DebouncingOnClickListener {

  public LoginActivity_ViewBinding$1(LoginActivity target) { this.target = target; }

  public final LoginActivity target;

  @Override public final void doClick(View p0) { target.onUserRequestedLogin(); }
}
