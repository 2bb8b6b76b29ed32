/*
 * Connects ToolsFragment fields to the views of an inflated layout and later disconnects them, as
 * the Unbinder that ButterKnife.bind returns for the fragment. The constructor looks up each view
 * by resource id under the given root and assigns it directly into the fragment's package-private
 * fields. unbind drops the target and nulls the same fields, so each runs once, construction
 * before unbind.
 */
package com.mivatix.organizer.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  public ToolsFragment target;

  @UiThread
  public ToolsFragment_ViewBinding(ToolsFragment target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException naming the quoted field when the id is absent,
    // or when a typed view has another class, so a layout lacking any of these views fails at bind
    // time.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.event_stats_fragment_tools_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.addOrder = Utils.findRequiredViewAsType(source, R.id.tools_fragment_add_order_container, "field 'addOrder'", ViewGroup.class);
    target.shareEvent = Utils.findRequiredViewAsType(source, R.id.tools_fragment_share_container, "field 'shareEvent'", ViewGroup.class);
    target.discountCode = Utils.findRequiredViewAsType(source, R.id.tools_fragment_discount_code_container, "field 'discountCode'", ViewGroup.class);
    target.addOrderLabel = Utils.findRequiredViewAsType(source, R.id.tools_fragment_add_order_label, "field 'addOrderLabel'", TextView.class);
    target.addOrderDescription = Utils.findRequiredViewAsType(source, R.id.tools_fragment_add_order_desc, "field 'addOrderDescription'", TextView.class);
    // Fields declared as plain View skip the type check; only the id has to exist.
    target.addOrderIcon = Utils.findRequiredView(source, R.id.tools_fragment_add_order_image, "field 'addOrderIcon'");
    target.addOrderScrim = Utils.findRequiredView(source, R.id.tools_fragment_add_order_scrim, "field 'addOrderScrim'");
    target.shareLabel = Utils.findRequiredViewAsType(source, R.id.tools_fragment_share_label, "field 'shareLabel'", TextView.class);
    target.shareDescription = Utils.findRequiredViewAsType(source, R.id.tools_fragment_share_desc, "field 'shareDescription'", TextView.class);
    target.shareIcon = Utils.findRequiredView(source, R.id.tools_fragment_share_image, "field 'shareIcon'");
    target.discountCodeLabel = Utils.findRequiredViewAsType(source, R.id.tools_fragment_discount_code_label, "field 'discountCodeLabel'", TextView.class);
    target.discountCodeDescription = Utils.findRequiredViewAsType(source, R.id.tools_fragment_discount_code_desc, "field 'discountCodeDescription'", TextView.class);
    target.discountCodeIcon = Utils.findRequiredView(source, R.id.tools_fragment_discount_code_image, "field 'discountCodeIcon'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    ToolsFragment target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.addOrder = null;
    target.shareEvent = null;
    target.discountCode = null;
    target.addOrderLabel = null;
    target.addOrderDescription = null;
    target.addOrderIcon = null;
    target.addOrderScrim = null;
    target.shareLabel = null;
    target.shareDescription = null;
    target.shareIcon = null;
    target.discountCodeLabel = null;
    target.discountCodeDescription = null;
    target.discountCodeIcon = null;
  }
}
