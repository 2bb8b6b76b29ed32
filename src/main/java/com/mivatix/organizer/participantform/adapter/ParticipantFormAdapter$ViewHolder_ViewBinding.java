/*
 * Fills the three ViewHolder fields with views found by id in the row view, and nulls them again
 * on unbind. Each lookup fails at bind time if the id is missing or the view has another type.
 */
package com.mivatix.organizer.participantform.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class ParticipantFormAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ParticipantFormAdapter.ViewHolder target;

  @UiThread
  public ParticipantFormAdapter$ViewHolder_ViewBinding(ParticipantFormAdapter.ViewHolder target,
      View source) {
    // The target is kept only so unbind can null its fields later.
    this.target = target;

    target.mTextViewLabel = Utils.findRequiredViewAsType(source, R.id.participant_form_adapter_textview_label, "field 'mTextViewLabel'", TextView.class);
    target.mTextViewValue = Utils.findRequiredViewAsType(source, R.id.participant_form_adapter_textview_value, "field 'mTextViewValue'", TextView.class);
    target.viewContainer = Utils.findRequiredView(source, R.id.participant_form_adapter_container, "field 'viewContainer'");
  }

  @Override
  public final void unbind() {
    ParticipantFormAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are, so a repeat call fails at the check above.
    this.target = null;

    target.mTextViewLabel = null;
    target.mTextViewValue = null;
    target.viewContainer = null;
  }
}
