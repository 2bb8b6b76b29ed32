/*
 * Fills the view fields of a CheckInDetailsViewHolder from a row view, and clears them again. The
 * constructor looks up every view once. unbind drops the references and may be called only once
 * per binding.
 */
package com.mivatix.organizer.eventstats.details;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public final class CheckInDetailsViewHolder_ViewBinding implements Unbinder {
  public CheckInDetailsViewHolder target;

  /**
   * Each required lookup throws IllegalStateException naming the field when the id is absent. The
   * AsType lookups also throw when the view has another type. So the row layout must contain all
   * seven of these ids.
   */
  public CheckInDetailsViewHolder_ViewBinding(CheckInDetailsViewHolder target, View source) {
    this.target = target;

    target.inflatedViewStub = source.findViewById(R.id.eventstats_details_list_row_inflated_view_stub);
    target.listFooter = Utils.findRequiredView(source, R.id.eventstats_details_last_list_row_footer, "field 'listFooter'");
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.eventstats_details_list_row_view_stub, "field 'viewStub'", ViewStub.class);
    target.circle = Utils.findRequiredViewAsType(source, R.id.eventstats_checkin_details_list_row_colored_circle, "field 'circle'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.eventstats_checkin_details_list_row_parent_of_all, "field 'parent'", ViewGroup.class);
    target.countOfCheckedIn = Utils.findRequiredViewAsType(source, R.id.eventstats_checkin_details_list_row_checkins_count, "field 'countOfCheckedIn'", TextView.class);
    target.remaining = Utils.findRequiredViewAsType(source, R.id.eventstats_checkin_details_list_row_remaining, "field 'remaining'", TextView.class);
    target.ticketTypeName = Utils.findRequiredViewAsType(source, R.id.eventstats_checkin_details_list_row_ticket_type_name, "field 'ticketTypeName'", TextView.class);
  }

  @Override
  public final void unbind() {
    CheckInDetailsViewHolder target = this.target;
    // The target is cleared before the fields, so a second call finds it null and throws here
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inflatedViewStub = null;
    target.listFooter = null;
    target.viewStub = null;
    target.circle = null;
    target.parent = null;
    target.countOfCheckedIn = null;
    target.remaining = null;
    target.ticketTypeName = null;
  }
}
