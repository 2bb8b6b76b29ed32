/*
 * Copies views from the source view into the activity's fields and hooks the confirm button to
 * onButtonClick, and unbind reverses this. toolbar, editText, instructions, parentRelativeLayout
 * and progressView are looked up as optional and left null when missing, while the confirm button
 * is required.
 */
package com.mivatix.organizer.forgotpassword.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mivatix.organizer.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  public ForgotPasswordActivity target;

  public View viewConfirmButton;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, final View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.forgotpassword_activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.editText = Utils.findOptionalViewAsType(source, R.id.forgotpassword_activity_edittext, "field 'editText'", EditText.class);
    // findRequiredView fails if the confirm button is missing, because its click listener is what
    // triggers onButtonClick.
    view = Utils.findRequiredView(source, R.id.forgotpassword_activity_confirm_button, "method 'onButtonClick'");
    target.button = Utils.castView(view, R.id.forgotpassword_activity_confirm_button, "field 'button'", Button.class);
    viewConfirmButton = view;
    view.setOnClickListener(new ForgotPasswordButtonClickListener(target));
    target.instructions = Utils.findOptionalViewAsType(source, R.id.forgotpassword_activity_subtitle, "field 'instructions'", TextView.class);
    target.parentRelativeLayout = Utils.findOptionalViewAsType(source, R.id.forgotpassword_activity_parent_relative_layout_under_toolbar, "field 'parentRelativeLayout'", ViewGroup.class);
    target.progressView = Utils.findOptionalViewAsType(source, R.id.forgotpassword_activity_progress, "field 'progressView'", CircularProgressView.class);
  }

  @Override
  public final void unbind() {
    final ForgotPasswordActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editText = null;
    target.button = null;
    target.instructions = null;
    target.parentRelativeLayout = null;
    target.progressView = null;

    // Removing the listener drops its reference to the activity.
    viewConfirmButton.setOnClickListener(null);
    viewConfirmButton = null;
  }
}
