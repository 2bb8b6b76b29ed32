/*
 * Binds the fragment's annotated view fields to views in an inflated layout and clears them again.
 * The constructor looks up each id and casts the view to the field's type, failing if a view is
 * absent or of another type. unbind nulls every field and can run only once per binding.
 */
package com.mivatix.organizer.addparticipants.form.multiple.view;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivatix.organizer.R;

public final class MultiFormParticipantDataFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks a repeated call.
   */
  public MultiFormParticipantDataFragment target;

  public MultiFormParticipantDataFragment_ViewBinding(MultiFormParticipantDataFragment target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when a lookup fails.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.multi_form_insert_participant_data_heading, "field 'heading'", TextView.class);
    target.ticketText = Utils.findRequiredViewAsType(source, R.id.multi_form_insert_participant_data_ticket_name, "field 'ticketText'", TextView.class);
    target.validatorEmail = Utils.findRequiredViewAsType(source, R.id.list_item_form_email_validator, "field 'validatorEmail'", TextInputLayout.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.list_item_form_input_email, "field 'inputEmail'", TextInputEditText.class);
    target.validatorName = Utils.findRequiredViewAsType(source, R.id.list_item_form_name_validator, "field 'validatorName'", TextInputLayout.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.list_item_form_input_name, "field 'inputName'", TextInputEditText.class);
    target.validatorSurname = Utils.findRequiredViewAsType(source, R.id.list_item_form_surname_validator, "field 'validatorSurname'", TextInputLayout.class);
    target.inputSurname = Utils.findRequiredViewAsType(source, R.id.list_item_form_input_surname, "field 'inputSurname'", TextInputEditText.class);
  }

  @Override
  public final void unbind() {
    MultiFormParticipantDataFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // itself lives on.
    target.coordinatorLayout = null;
    target.heading = null;
    target.ticketText = null;
    target.validatorEmail = null;
    target.inputEmail = null;
    target.validatorName = null;
    target.inputName = null;
    target.validatorSurname = null;
    target.inputSurname = null;
  }
}
