/*
 * Assigns SeeParticipantsDetailsActivity's nine view fields from the layout by id and sets them
 * back to null on unbind. As with the choose-tickets binding, a missing view fails at construction
 * and a second unbind throws.
 */
package com.mivatix.organizer.addparticipants.detailview.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class SeeParticipantsDetailsActivity_ViewBinding implements Unbinder {
  public SeeParticipantsDetailsActivity target;

  public SeeParticipantsDetailsActivity_ViewBinding(SeeParticipantsDetailsActivity target) {
    // Uses the window's decor view as the search root, which covers the content layout that has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public SeeParticipantsDetailsActivity_ViewBinding(SeeParticipantsDetailsActivity target, View source) {
    this.target = target;
    // Each lookup throws when its id is not in source, with the field named in the message, such
    // as "field 'coordinatorLayout'".
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Both check-in-all views are fetched as plain View, with no cast to a narrower type.
    target.checkInAllButton = Utils.findRequiredView(source, R.id.see_details_checkin_all_button, "field 'checkInAllButton'");
    target.checkInAllProgress = Utils.findRequiredView(source, R.id.see_details_checkin_all_progress, "field 'checkInAllProgress'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.quantityText = Utils.findRequiredViewAsType(source, R.id.see_details_toolbar_quantity, "field 'quantityText'", TextView.class);
    target.valueText = Utils.findRequiredViewAsType(source, R.id.see_details_toolbar_total, "field 'valueText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.see_details_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.see_details_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SeeParticipantsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of nulling the fields a
    // second time.
    this.target = null;

    target.coordinatorLayout = null;
    target.checkInAllButton = null;
    target.checkInAllProgress = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.quantityText = null;
    target.valueText = null;
    target.recyclerView = null;
    target.swipeRefresh = null;
  }
}
