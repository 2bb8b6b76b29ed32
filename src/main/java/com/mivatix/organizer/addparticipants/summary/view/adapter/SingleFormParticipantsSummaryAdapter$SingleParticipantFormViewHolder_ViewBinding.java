/*
 * Connects the five TextView fields of a single-form summary row holder, including the
 * selected-quantity label, to views found in the row, and nulls them on unbind. ButterKnife.bind
 * in the adapter finds this class by the holder's name and calls the constructor. unbind works
 * only once, because it clears target before it clears the fields.
 */
package com.mivatix.organizer.addparticipants.summary.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class SingleFormParticipantsSummaryAdapter$SingleParticipantFormViewHolder_ViewBinding implements Unbinder {
  public SingleFormParticipantsSummaryAdapter.SingleParticipantFormViewHolder target;

  public SingleFormParticipantsSummaryAdapter$SingleParticipantFormViewHolder_ViewBinding(
      SingleFormParticipantsSummaryAdapter.SingleParticipantFormViewHolder target, View source) {
    this.target = target;

    target.email = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_list_row_email, "field 'email'", TextView.class);
    target.fullName = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_list_row_full_name, "field 'fullName'", TextView.class);
    target.ticketTypeName = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_list_row_ticket_type, "field 'ticketTypeName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_list_row_ticket_price, "field 'price'", TextView.class);
    // This id must exist in the single-form row layout. The lookup is required, so a layout
    // without it makes binding throw rather than leave selectedQuantity null.
    target.selectedQuantity = Utils.findRequiredViewAsType(source, R.id.participants_data_summary_list_row_selected_quantity, "field 'selectedQuantity'", TextView.class);
  }

  @Override
  public final void unbind() {
    SingleFormParticipantsSummaryAdapter.SingleParticipantFormViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.fullName = null;
    target.ticketTypeName = null;
    target.price = null;
    target.selectedQuantity = null;
  }
}
