/*
 * Looks up the password field and the show/hide button inside the source view and stores them on
 * the target layout. unbind clears both fields and may run only once.
 */
package com.mivatix.organizer.login.view.guielements;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class PasswordLayoutImpl_ViewBinding implements Unbinder {
  public PasswordLayoutImpl target;

  public PasswordLayoutImpl_ViewBinding(PasswordLayoutImpl target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, so both fields
    // are non-null once the constructor returns.
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.password_edittext, "field 'editPassword'", EditText.class);
    target.showHidePassword = Utils.findRequiredViewAsType(source, R.id.password_show_to_user, "field 'showHidePassword'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PasswordLayoutImpl target = this.target;
    // A second unbind throws instead of clearing again, because the target was set to null the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword = null;
    target.showHidePassword = null;
  }
}
