/*
 * Fills one access-log row's view-holder fields from that row's inflated item view, and clears
 * them again. Each of the thirteen fields is found by its resource id and cast to TextView,
 * ViewGroup or Button. A missing id or a wrong widget type throws at once, naming the field, so
 * every row layout must define all of them. unbind mirrors the constructor: it nulls each field
 * and drops the holder. Unbinding the same binding twice throws.
 */
package com.mivatix.organizer.accesslog.accessloglist.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class AccessLogListAdapter$AccessLogListViewHolder_ViewBinding implements Unbinder {
  public AccessLogListAdapter.AccessLogListViewHolder target;

  /**
   * The source is the row's item view, so lookups stay inside that one row and never reach other
   * rows in the list.
   */
  public AccessLogListAdapter$AccessLogListViewHolder_ViewBinding(
      AccessLogListAdapter.AccessLogListViewHolder target, View source) {
    this.target = target;

    target.createdAt = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_time, "field 'createdAt'", TextView.class);
    target.eventName = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_event_name, "field 'eventName'", TextView.class);
    target.typeLabel = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_type_label, "field 'typeLabel'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_type, "field 'type'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_end_time, "field 'endTime'", TextView.class);
    target.supervisorOrOperatorLabel = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_supervisor_operator_label, "field 'supervisorOrOperatorLabel'", TextView.class);
    target.supervisorOrOperator = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_supervisor_operator, "field 'supervisorOrOperator'", TextView.class);
    // This is a ViewGroup, not a TextView, because the adapter shows or hides the whole operator
    // row as a unit depending on the entry type.
    target.operatorContainer = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_operator_container, "field 'operatorContainer'", ViewGroup.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_operator, "field 'operator'", TextView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.access_log_list_quantity, "field 'quantity'", TextView.class);
    target.export = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_export, "field 'export'", Button.class);
    // The whole-row container is bound separately from the export button, so the two can get
    // different click listeners.
    target.container = Utils.findRequiredViewAsType(source, R.id.access_log_list_item_container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AccessLogListAdapter.AccessLogListViewHolder target = this.target;
    // This guard makes a repeated unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createdAt = null;
    target.eventName = null;
    target.typeLabel = null;
    target.type = null;
    target.startTime = null;
    target.endTime = null;
    target.supervisorOrOperatorLabel = null;
    target.supervisorOrOperator = null;
    target.operatorContainer = null;
    target.operator = null;
    target.quantity = null;
    target.export = null;
    target.container = null;
  }
}
