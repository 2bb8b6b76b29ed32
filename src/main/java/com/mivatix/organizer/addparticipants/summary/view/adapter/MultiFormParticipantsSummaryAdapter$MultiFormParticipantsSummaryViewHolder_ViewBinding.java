/*
 * Wires the four TextView fields of a multi-form summary row holder to the views in its row, and
 * clears them again on unbind. ButterKnife.bind in the adapter finds this class by the holder's
 * name, runs the constructor and returns the instance as the Unbinder. After that the holder keeps
 * its views until unbind runs.
 */
package com.mivatix.organizer.addparticipants.summary.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public final class MultiFormParticipantsSummaryAdapter$MultiFormParticipantsSummaryViewHolder_ViewBinding implements Unbinder {
  public MultiFormParticipantsSummaryAdapter.MultiFormParticipantsSummaryViewHolder target;

  public MultiFormParticipantsSummaryAdapter$MultiFormParticipantsSummaryViewHolder_ViewBinding(MultiFormParticipantsSummaryAdapter.MultiFormParticipantsSummaryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the row or is
    // not a TextView, so a layout change fails at bind time instead of leaving a null.
    target.email = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_list_row_email, "field 'email'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_list_row_full_name, "field 'fullName'", TextView.class);
    target.ticketTypeName = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_list_row_ticket_type, "field 'ticketTypeName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_list_row_ticket_price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiFormParticipantsSummaryAdapter.MultiFormParticipantsSummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.fullName = null;
    target.ticketTypeName = null;
    target.price = null;
  }
}
