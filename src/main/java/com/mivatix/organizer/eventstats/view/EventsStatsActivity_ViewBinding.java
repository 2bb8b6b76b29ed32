/*
 * ButterKnife view binding for EventsStatsActivity. The constructor looks up the activity's views
 * in the given root and writes them into the activity's fields. It also wires the floating and
 * retry buttons to activity methods and loads three title strings. unbind reverses this by
 * clearing the view fields and detaching both click listeners, and it may run only once per
 * binding.
 */
package com.mivatix.organizer.eventstats.view;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.mivatix.organizer.R;
import com.mivatix.organizer.eventstats.view.guielements.EventStatsViewPager;
import com.mivatix.organizer.eventstats.view.guielements.TabLayoutParent;

public class EventsStatsActivity_ViewBinding implements Unbinder {

	/**
	 * Becomes null after unbind, and that null is what makes a second unbind throw.
	 */
	public EventsStatsActivity target;

	/**
	 * The button views are kept here so unbind can remove their listeners.
	 */
	public View floatingButtonView;

	public View retryButtonView;

	public EventsStatsActivity_ViewBinding(EventsStatsActivity target, View source) {

		this.target = target;

		// Required lookups throw IllegalStateException naming the quoted field when the id is
		// absent from source or the view has the wrong type. A layout missing any of these views
		// therefore fails at bind time.
		target.toolbar = Utils.findRequiredViewAsType(
				source,
				R.id.event_stats_activity_toolbar,
				"field 'toolbar'",
				Toolbar.class);

		target.bannerParent = Utils.findRequiredViewAsType(
				source,
				R.id.event_stats_activity_banner_parent_layout,
				"field 'bannerParent'",
				ViewGroup.class);

		target.banner = Utils.findRequiredViewAsType(
				source,
				R.id.event_stats_activity_banner_image,
				"field 'banner'",
				SimpleDraweeView.class);

		target.gradientMask = Utils.findRequiredView(
				source,
				R.id.event_stats_activity_banner_mask,
				"field 'gradientMask'");

		target.appBarLayout = Utils.findRequiredViewAsType(
				source,
				R.id.event_stats_activity_app_bar_layout,
				"field 'appBarLayout'",
				AppBarLayout.class);

		target.coordinatorLayout = Utils.findRequiredViewAsType(
				source,
				R.id.event_stats_activity_coordinator_layout,
				"field 'coordinatorLayout'",
				CoordinatorLayout.class);

		target.viewPager = Utils.findRequiredViewAsType(
				source,
				R.id.event_stats_activity_view_pager,
				"field 'viewPager'",
				EventStatsViewPager.class);

		target.tabLayout = Utils.findRequiredViewAsType(
				source,
				R.id.event_stats_activity_tab_layout,
				"field 'tabLayout'",
				TabLayout.class);

		target.tabLayoutParent = Utils.findRequiredViewAsType(
				source,
				R.id.event_stats_activity_tab_layout_parent,
				"field 'tabLayoutParent'",
				TabLayoutParent.class);

		target.navigationBarBackground = Utils.findRequiredView(
				source,
				R.id.event_stats_activity_navigation_bar_fake,
				"field 'navigationBarBackground'");

		target.bigErrorSign = Utils.findRequiredView(
				source,
				R.id.event_stats_activity_big_error_sign,
				"field 'bigErrorSign'");

		// Optional lookups leave the field null when the id is absent, so the activity must
		// tolerate null location, title, date and month views.
		target.location = Utils.findOptionalViewAsType(
				source,
				R.id.eventstats_activity_location_details,
				"field 'location'",
				TextView.class);

		target.title = Utils.findOptionalViewAsType(
				source,
				R.id.eventstats_activity_title,
				"field 'title'",
				TextView.class);

		// Plain findViewById, which is also null when the id is absent, with no type check at bind
		// time.
		target.dateBox = source.findViewById(R.id.eventstats_activity_date_box);

		target.locationPin = source.findViewById(R.id.eventstats_activity_location_pin);

		target.dateInMonth = Utils.findOptionalViewAsType(
				source,
				R.id.eventstats_date_box_day_in_month,
				"field 'dateInMonth'",
				TextView.class);

		target.month = Utils.findOptionalViewAsType(
				source,
				R.id.eventstats_date_box_month,
				"field 'month'",
				TextView.class);

		// Found once as a View so the same object can take the listener and be cast into
		// floatingButton. The quoted text names the click method for the error message.
		View floatingButtonView = Utils.findRequiredView(
				source,
				R.id.event_stats_activity_floating_button,
				"method 'onFloatingButtonPressed'");

		target.floatingButton = Utils.castView(
				floatingButtonView,
				R.id.event_stats_activity_floating_button,
				"field 'floatingButton'",
				FloatingActionButton.class);

		this.floatingButtonView = floatingButtonView;

		// The listener holds the activity and calls onFloatingButtonPressed on each accepted
		// click.
		floatingButtonView.setOnClickListener(new EventsStatsActivity_ViewBinding$1(target));

		View retryButton = Utils.findRequiredView(
				source,
				R.id.something_went_wrong_button_retry,
				"method 'retryFirstDownload'");

		this.retryButtonView = retryButton;

		retryButton.setOnClickListener(new EventsStatsActivity_ViewBinding$2(target));

		// The strings come from the root view's context resources, so they follow that context's
		// configuration.
		Resources resources = source.getContext().getResources();

		target.panelTitle = resources.getString(R.string.event_stats_title_sales);

		target.checkInTitle = resources.getString(R.string.event_stats_title_checkin);

		target.toolsTitle = resources.getString(R.string.event_stats_title_tools);

	}

	@Override
	public final void unbind() {

		EventsStatsActivity target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Cleared before the fields so the binding no longer references the activity.
		this.target = null;

		// Only view fields are nulled; panelTitle, checkInTitle and toolsTitle stay set.
		target.toolbar = null;
		target.bannerParent = null;
		target.banner = null;
		target.gradientMask = null;
		target.appBarLayout = null;
		target.coordinatorLayout = null;
		target.viewPager = null;
		target.tabLayout = null;
		target.tabLayoutParent = null;
		target.navigationBarBackground = null;
		target.bigErrorSign = null;
		target.location = null;
		target.title = null;
		target.dateBox = null;
		target.locationPin = null;
		target.dateInMonth = null;
		target.month = null;
		target.floatingButton = null;

		// Detaching the listeners removes the views' references, through those listeners, to the
		// activity.
		this.floatingButtonView.setOnClickListener(null);
		this.floatingButtonView = null;

		this.retryButtonView.setOnClickListener(null);
		this.retryButtonView = null;

	}

}
