/*
 * Fills and clears the four view fields of an OtherTicketTypesDetailsViewHolder.
 * TicketTypeDetailsViewHolder_ViewBinding extends it for the subclass.
 */
package com.mivatix.organizer.eventstats.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class OtherTicketTypesDetailsViewHolder_ViewBinding implements Unbinder {
  public OtherTicketTypesDetailsViewHolder target;

  public OtherTicketTypesDetailsViewHolder_ViewBinding(OtherTicketTypesDetailsViewHolder target,
      View source) {
    this.target = target;

    // Optional lookups leave a field null when the row has no view with that id, so layouts
    // missing some of these views still bind. A view of the wrong type still throws
    // IllegalStateException.
    target.circle = Utils.findOptionalViewAsType(source, R.id.eventstats_details_list_row_colored_circle, "field 'circle'", ImageView.class);
    target.parent = Utils.findOptionalViewAsType(source, R.id.eventstats_details_list_row_parent_of_all, "field 'parent'", ViewGroup.class);
    target.quantity = Utils.findOptionalViewAsType(source, R.id.eventstats_details_list_row_quantity, "field 'quantity'", TextView.class);
    target.ticketTypeName = Utils.findOptionalViewAsType(source, R.id.eventstats_details_list_row_ticket_type_name, "field 'ticketTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherTicketTypesDetailsViewHolder target = this.target;
    // A binding can be unbound only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circle = null;
    target.parent = null;
    target.quantity = null;
    target.ticketTypeName = null;
  }
}
