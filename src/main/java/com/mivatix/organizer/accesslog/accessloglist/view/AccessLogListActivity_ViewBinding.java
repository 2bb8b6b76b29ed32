/*
 * Copies the access-log list screen's views into the fields of an AccessLogListActivity, and later
 * clears them. The constructor finds each view in the source view by its resource id and casts it
 * to the field's type. Utils.findRequiredViewAsType throws an exception that names the field if a
 * view is missing or has the wrong type, so the layout must contain all eight ids. unbind sets
 * those same fields to null and drops the target. Only one unbind call is allowed per binding.
 */
package com.mivatix.organizer.accesslog.accessloglist.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivatix.organizer.R;

public class AccessLogListActivity_ViewBinding implements Unbinder {
  public AccessLogListActivity target;

  /**
   * The source must be the activity's inflated content view, because every id is looked up under
   * it.
   */
  public AccessLogListActivity_ViewBinding(AccessLogListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.access_log_list_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.createList = Utils.findRequiredViewAsType(source, R.id.access_log_list_create, "field 'createList'", FloatingActionButton.class);
    target.exportLists = Utils.findRequiredViewAsType(source, R.id.access_log_list_export_all_button, "field 'exportLists'", ViewGroup.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.access_log_list_empty_view, "field 'emptyView'", ViewGroup.class);
    target.accessLogList = Utils.findRequiredViewAsType(source, R.id.access_log_list, "field 'accessLogList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.acces_log_list_progress, "field 'progressBar'", ProgressBar.class);
    target.lastUpdate = Utils.findRequiredViewAsType(source, R.id.access_log_list_last_update, "field 'lastUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    AccessLogListActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here and does not
    // silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call takes the throwing path above.
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.createList = null;
    target.exportLists = null;
    target.emptyView = null;
    target.accessLogList = null;
    target.progressBar = null;
    target.lastUpdate = null;
  }
}
