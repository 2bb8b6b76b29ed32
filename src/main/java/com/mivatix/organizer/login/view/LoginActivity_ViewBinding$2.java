/*
 * Debounced click listener that forwards Facebook button clicks to the bound activity's
 * onFacebookLoginClicked.
 */
package com.mivatix.organizer.login.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginActivity_ViewBinding$2 extends DebouncingOnClickListener {

  public LoginActivity_ViewBinding$2(LoginActivity target) { this.target = target; }

  public final LoginActivity target;

  @Override public final void doClick(View p0) { target.onFacebookLoginClicked(); }
}
