/*
 * Butter Knife binding for the activation activity. The constructor finds each required view in
 * source by resource id and casts it to the field's type. A missing or wrongly typed view fails
 * with the quoted field name in its message, so the layout must already be in source. unbind
 * clears the target reference first and then nulls every bound field.
 */
package com.mivatix.organizer.accesslog.activation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.poovam.pinedittextfield.LinePinField;
import com.mivatix.organizer.R;

public final class ActivateAccessLogActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public ActivateAccessLogActivity target;

  public ActivateAccessLogActivity_ViewBinding(ActivateAccessLogActivity target,
      View source) {
    this.target = target;

    target.textViewLabel = Utils.findRequiredViewAsType(source, R.id.activate_access_log_label, "field 'textViewLabel'", TextView.class);
    target.successLabel = Utils.findRequiredViewAsType(source, R.id.activate_access_log_success_label, "field 'successLabel'", TextView.class);
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.activate_access_log_error_message, "field 'errorMessage'", TextView.class);
    target.pinField = Utils.findRequiredViewAsType(source, R.id.activate_access_log_pin_entry, "field 'pinField'", LinePinField.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Both layouts are bound as plain ViewGroup, so any layout container with these ids satisfies
    // the lookup.
    target.enterPinLayout = Utils.findRequiredViewAsType(source, R.id.activate_access_log_layout, "field 'enterPinLayout'", ViewGroup.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.activate_access_log_success, "field 'successLayout'", ViewGroup.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    ActivateAccessLogActivity target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewLabel = null;
    target.successLabel = null;
    target.errorMessage = null;
    target.pinField = null;
    target.toolbar = null;
    target.enterPinLayout = null;
    target.successLayout = null;
    target.coordinatorLayout = null;
    target.progressBar = null;
  }
}
