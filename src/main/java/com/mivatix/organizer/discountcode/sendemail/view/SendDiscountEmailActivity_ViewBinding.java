/*
 * Wires SendDiscountEmailActivity's annotated fields to views in a given root, and clears them
 * again on unbind. The constructor looks up each id and stores the view on the target. unbind can
 * run only once: it drops the target reference, then nulls every bound field.
 */
package com.mivatix.organizer.discountcode.sendemail.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivatix.organizer.R;

public class SendDiscountEmailActivity_ViewBinding implements Unbinder {
  public SendDiscountEmailActivity target;

  public SendDiscountEmailActivity_ViewBinding(SendDiscountEmailActivity target,
                                               View source) {
    this.target = target;

    // ButterKnife throws if a required view is missing or has the wrong type, so a layout without
    // these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.validatorEmail = Utils.findRequiredViewAsType(source, R.id.send_discount_via_email_validator, "field 'validatorEmail'", TextInputLayout.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.send_discount_via_email_input, "field 'inputEmail'", TextInputEditText.class);
    // The progress bar is bound as a plain View, so any widget type with this id is accepted.
    target.progressBar = Utils.findRequiredView(source, R.id.send_discount_via_email_progressbar, "field 'progressBar'");
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.send_discount_via_email_confirm_button, "field 'sendButton'", TextView.class);
  }

  @Override
  public final void unbind() {
    SendDiscountEmailActivity target = this.target;
    // A second unbind throws because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.validatorEmail = null;
    target.inputEmail = null;
    target.progressBar = null;
    target.sendButton = null;
  }
}
