/*
 * Connects CheckInFragment's view fields and click handlers to the inflated layout and undoes this
 * on unbind. The constructor assigns each field; optional lookups leave a field null when its id
 * is absent, while the two clickable views are required and get debounced listeners that call back
 * into the fragment. unbind nulls the fields and listeners and clears target first, so a second
 * call throws.
 */
package com.mivatix.organizer.eventstats.checkinstats.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.mivatix.organizer.R;

import me.relex.circleindicator.CircleIndicator;

public class CheckInFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what marks this binding as already released.
   */
  public CheckInFragment target;

  /**
   * Kept only so unbind can remove the click listeners it installed.
   */
  public View multipleCheckInIconView;
  public View checkInOperatorButtonView;

  public CheckInFragment_ViewBinding(final CheckInFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups return null if the id is missing and fail only if the view has the wrong
    // type.
    target.swipeRefresh = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_checkin_swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_checkin_viewpager, "field 'viewPager'", ViewPager.class);
    target.circleIndicator = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_checkin_viewpager_indicator, "field 'circleIndicator'", CircleIndicator.class);
    // Plain lookups with no type check, because these fields are declared as View.
    target.placeholder = source.findViewById(R.id.event_stats_fragment_checkin_placeholder);
    target.checkInOperatorLayout = source.findViewById(R.id.event_stats_fragment_layout_for_checkin_operator_with_hidden_stats);
    target.updatedWhen = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_checkin_operator_with_hidden_stats_updated_when, "field 'updatedWhen'", TextView.class);
    target.checkInOperatorButtonWrapper = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_checkin_operator_with_hidden_stats_button_do_checkin_wrapper, "field 'checkInOperatorButtonWrapper'", ViewGroup.class);
    target.checkInOperatorProgressView = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_checkin_operator_with_hidden_stats_progress, "field 'checkInOperatorProgressView'", CircularProgressView.class);
    // A required lookup throws if the view is missing; the quoted text names the member in that
    // error.
    view = Utils.findRequiredView(source, R.id.event_stats_fragment_checkin_multiple_checkin_icon, "method 'onLongClickimageViewCheckInMultiple'");
    target.imageViewCheckInMultiple = Utils.castView(view, R.id.event_stats_fragment_checkin_multiple_checkin_icon, "field 'imageViewCheckInMultiple'", ImageView.class);
    multipleCheckInIconView = view;
    // The debouncing listener drops rapid repeat clicks, and this handler runs on a normal tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLongClickimageViewCheckInMultiple();
      }
    });
    view = Utils.findRequiredView(source, R.id.event_stats_fragment_checkin_operator_with_hidden_stats_button_do_checkin, "method 'onCheckInOperatorClickedCheckInButton'");
    checkInOperatorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckInOperatorClickedCheckInButton();
      }
    });
  }

  @Override
  public final void unbind() {
    CheckInFragment target = this.target;
    // Guards against a second unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefresh = null;
    target.viewPager = null;
    target.circleIndicator = null;
    target.placeholder = null;
    target.checkInOperatorLayout = null;
    target.updatedWhen = null;
    target.checkInOperatorButtonWrapper = null;
    target.checkInOperatorProgressView = null;
    target.imageViewCheckInMultiple = null;

    // Removing the listeners stops the views from holding references to the fragment after unbind.
    multipleCheckInIconView.setOnClickListener(null);
    multipleCheckInIconView = null;
    checkInOperatorButtonView.setOnClickListener(null);
    checkInOperatorButtonView = null;
  }
}
