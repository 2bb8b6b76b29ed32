/*
 * Wires the filter access log screen's views into its activity's fields and routes clicks on the
 * header row and on its switch to the activity's handlers. unbind undoes all of this. The
 * constructor must run after a layout holding every listed id is in place, because each lookup is
 * required and fails if its view is missing. The header and switch views are also kept here, so
 * that unbind can detach their listeners, and unbind may be called only once.
 */
package com.mivatix.organizer.accesslog.filters.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public final class FilterAccessLogActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null to mark the binding as cleared.
   */
  public FilterAccessLogActivity target;

  /**
   * Kept only so unbind can remove the header row's click listener.
   */
  public View headerView;

  public View headerSwitchView;

  public FilterAccessLogActivity_ViewBinding(final FilterAccessLogActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.filter_access_log_activity_parent_of_all_under_toolbar, "field 'parent'", ViewGroup.class);
    // Looked up once as a plain View, so the same view serves both as the header field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.filter_access_log_activity_header_row, "field 'header' and method 'onHeaderClicked'");
    target.header = Utils.castView(view, R.id.filter_access_log_activity_header_row, "field 'header'", ViewGroup.class);
    headerView = view;
    // The debouncing listener ignores taps that follow one another too closely, so a quick double
    // tap on the row runs onHeaderClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onHeaderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_access_log_activity_header_switch, "field 'headerSwitch' and method 'onUserTapOnSwitch'");
    target.headerSwitch = Utils.castView(view, R.id.filter_access_log_activity_header_switch, "field 'headerSwitch'", SwitchCompat.class);
    headerSwitchView = view;
    // A click listener is used rather than a checked-change listener, so onUserTapOnSwitch runs
    // for user taps and not when code calls setChecked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onUserTapOnSwitch();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filter_access_log_activity_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.divider = Utils.findRequiredView(source, R.id.filter_access_log_activity_divider_below_filters, "field 'divider'");
    target.explanation = Utils.findRequiredViewAsType(source, R.id.filter_access_log_activity_explanation, "field 'explanation'", TextView.class);
  }

  @Override
  public final void unbind() {
    FilterAccessLogActivity target = this.target;
    // target is nulled before the fields are cleared, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.coordinatorLayout = null;
    target.parent = null;
    target.header = null;
    target.headerSwitch = null;
    target.recyclerView = null;
    target.divider = null;
    target.explanation = null;

    // The listeners are removed so that these views no longer hold references back to the
    // activity.
    headerView.setOnClickListener(null);
    headerView = null;
    headerSwitchView.setOnClickListener(null);
    headerSwitchView = null;
  }
}
