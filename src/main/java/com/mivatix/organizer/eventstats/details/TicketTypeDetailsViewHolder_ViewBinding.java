/*
 * Binds the two extra fields of a TicketTypeDetailsViewHolder after the parent binding has filled
 * the inherited four.
 */
package com.mivatix.organizer.eventstats.details;

import android.view.View;
import android.view.ViewStub;

import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public final class TicketTypeDetailsViewHolder_ViewBinding extends OtherTicketTypesDetailsViewHolder_ViewBinding {
  /**
   * Kept apart from the parent's own target field, which the super constructor also sets, so each
   * class checks and clears its own.
   */
  public TicketTypeDetailsViewHolder target;

  public TicketTypeDetailsViewHolder_ViewBinding(TicketTypeDetailsViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.viewStub = Utils.findOptionalViewAsType(source, R.id.eventstats_details_list_row_view_stub, "field 'viewStub'", ViewStub.class);
    // Found with plain findViewById, so this field is null when the row lacks this id.
    target.inflatedViewStub = source.findViewById(R.id.eventstats_details_list_row_inflated_view_stub);
  }

  @Override
  public final void unbind() {
    TicketTypeDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStub = null;
    target.inflatedViewStub = null;

    super.unbind();
  }
}
