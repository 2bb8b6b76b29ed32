/*
 * Binds the four text views of one participant list item into its view holder and clears them
 * again on unbind. Each lookup is required, so the item layout must contain all four ids or the
 * constructor fails. unbind throws if it is called a second time.
 */
package com.mivatix.organizer.accesslog.participantlist.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class AccessLogParticipantAdapter$AccessLogParticipantViewHolder_ViewBinding implements Unbinder {
  public AccessLogParticipantAdapter.AccessLogParticipantViewHolder target;

  public AccessLogParticipantAdapter$AccessLogParticipantViewHolder_ViewBinding(AccessLogParticipantAdapter.AccessLogParticipantViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.access_log_participant_item_name, "field 'name'", TextView.class);
    target.hourMinute = Utils.findRequiredViewAsType(source, R.id.access_log_participant_item_hour_minute, "field 'hourMinute'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.access_log_participant_item_date, "field 'date'", TextView.class);
    target.ticketType = Utils.findRequiredViewAsType(source, R.id.access_log_participant_item_ticket_type, "field 'ticketType'", TextView.class);
  }

  @Override
  public final void unbind() {
    AccessLogParticipantAdapter.AccessLogParticipantViewHolder target = this.target;
    // target is nulled before the fields, so this check catches every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.hourMinute = null;
    target.date = null;
    target.ticketType = null;
  }
}
