/*
 * Binds the activity's view fields to the views of its inflated layout and clears them again on
 * unbind. Each lookup throws if the id is absent or, for typed lookups, if the view has the wrong
 * class; the message names the field. unbind works once: it nulls the stored activity, so a second
 * call throws IllegalStateException.
 */
package com.mivatix.organizer.addparticipants.sendemail.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivatix.organizer.R;

public final class SendAddedParticipantsViaEmailActivity_ViewBinding implements Unbinder {
   public SendAddedParticipantsViaEmailActivity activity;

   public SendAddedParticipantsViaEmailActivity_ViewBinding(SendAddedParticipantsViaEmailActivity target, View source) {
      this.activity = target;
      target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.validatorEmail = Utils.findRequiredViewAsType(source, R.id.send_added_participants_via_email_validator, "field 'validatorEmail'", TextInputLayout.class);
      target.inputEmail = Utils.findRequiredViewAsType(source, R.id.send_added_participants_via_email_input, "field 'inputEmail'", TextInputEditText.class);
      // Untyped lookup, because progressBar is declared as a plain View.
      target.progressBar = Utils.findRequiredView(source, R.id.send_added_participants_via_email_progressbar, "field 'progressBar'");
      target.sendButton = Utils.findRequiredViewAsType(source, R.id.send_added_participants_via_email_confirm_button, "field 'sendButton'", TextView.class);
   }

   @Override
   public final void unbind() {
      SendAddedParticipantsViaEmailActivity target = this.activity;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing the reference first marks the binding as spent, which is what makes a repeated
         // unbind throw.
         this.activity = null;
         target.toolbar = null;
         target.validatorEmail = null;
         target.inputEmail = null;
         target.progressBar = null;
         target.sendButton = null;
      }
   }
}
