/*
 * View binding for `DiscountListActivity`, written in ButterKnife's style. The constructor looks
 * up each view by id in `source` and assigns it to the matching activity field.
 * `Utils.findRequiredViewAsType` fails if a view is missing or has the wrong type, and names the
 * field from its description string in the error. `unbind` nulls every bound field and releases
 * the activity. It can run once: a second call throws `IllegalStateException`.
 */
package com.mivatix.organizer.discountcode.discounts.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivatix.organizer.R;

public class DiscountListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first `unbind`.
   */
  public DiscountListActivity target;

  /**
   * `source` must be the root of the inflated activity layout that contains all nine ids.
   */
  public DiscountListActivity_ViewBinding(DiscountListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.discount_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.discount_list_swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.discount_list_empty_view, "field 'emptyView'", ViewGroup.class);
    target.imageEmptyView = Utils.findRequiredViewAsType(source, R.id.discount_list_empty_view_image, "field 'imageEmptyView'", ImageView.class);
    target.textEmptyView = Utils.findRequiredViewAsType(source, R.id.discount_list_empty_view_text, "field 'textEmptyView'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(source, R.id.discount_list_empty_view_retry, "field 'retry'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.discount_list_progress, "field 'progressBar'", ProgressBar.class);
    target.createDiscount = Utils.findRequiredViewAsType(source, R.id.discount_list_create, "field 'createDiscount'", FloatingActionButton.class);
  }

  @Override
  public final void unbind() {
    DiscountListActivity target = this.target;
    // Guards against a second `unbind`, which would otherwise silently null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later `unbind` hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.imageEmptyView = null;
    target.textEmptyView = null;
    target.retry = null;
    target.progressBar = null;
    target.createDiscount = null;
  }
}
