/*
 * Connects CheckInsDetailsActivity to its layout. The constructor looks up thirteen views by id
 * under a source view and stores them in the activity's fields, and unbind clears the same fields.
 * Every lookup is optional, so an id absent from the layout leaves its field null, and activity
 * code such as BottomBarVisibilityChecker must test bottomBar for null. Each binding can be
 * unbound once.
 */
package com.mivatix.organizer.eventstats.details.checkins.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mivatix.organizer.R;

public final class CheckInsDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; it is null afterwards, which marks the binding as
     * spent.
     */
    public CheckInsDetailsActivity target;

    public CheckInsDetailsActivity_ViewBinding(CheckInsDetailsActivity target, View source) {
        this.target = target;

        // Utils.findOptionalViewAsType casts the found view to the given class; the quoted field
        // description appears only in its error message when the view has the wrong type.
        target.appBarLayout = (AppBarLayout) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbar = (CollapsingToolbarLayout) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_collapsing_toolbar_layout, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.toolbar = (Toolbar) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_toolbar, "field 'toolbar'", Toolbar.class);
        target.updatedWhen = (TextView) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_updated_when, "field 'updatedWhen'", TextView.class);
        target.recyclerView = (RecyclerView) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.recyclerViewHeader = (ViewGroup) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_recycler_view_header, "field 'recyclerViewHeader'", ViewGroup.class);
        target.emptyFilteredView = (ViewGroup) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_empty_filtered_view, "field 'emptyFilteredView'", ViewGroup.class);
        target.progressBar = (ProgressBar) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_chart, "field 'progressBar'", ProgressBar.class);
        target.quantity = (TextView) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_quantity, "field 'quantity'", TextView.class);
        target.percentage = (TextView) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_percentage, "field 'percentage'", TextView.class);
        target.bottomBar = (ViewGroup) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_bottom_bar, "field 'bottomBar'", ViewGroup.class);
        target.bottomBarTotalCheckedInText = (TextView) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_bottom_bar_total, "field 'bottomBarTotalCheckedInText'", TextView.class);
        target.bottomBarRemainingText = (TextView) Utils.findOptionalViewAsType(source, R.id.eventstats_details_checkins_activity_bottom_bar_remaining, "field 'bottomBarRemainingText'", TextView.class);
    }

    @Override
    public final void unbind() {
        CheckInsDetailsActivity target = this.target;
        // A second unbind throws IllegalStateException, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above catches any repeat call.
        this.target = null;

        // Nulling each view field drops the activity's references to the view hierarchy; activity
        // code reading these fields after unbind sees null.
        target.appBarLayout = null;
        target.collapsingToolbar = null;
        target.toolbar = null;
        target.updatedWhen = null;
        target.recyclerView = null;
        target.recyclerViewHeader = null;
        target.emptyFilteredView = null;
        target.progressBar = null;
        target.quantity = null;
        target.percentage = null;
        target.bottomBar = null;
        target.bottomBarTotalCheckedInText = null;
        target.bottomBarRemainingText = null;
    }
}
