/*
 * Connects the activity's annotated view fields to views found under a source view, and
 * disconnects them again. The constructor looks up each id and assigns the typed view straight
 * into the activity's fields. unbind drops the link and nulls those same fields, so the activity
 * stops holding the views.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;
import com.mivatix.organizer.eventstats.details.view.guielements.MonitorableCollapsingToolbar;

public final class CheckInStatsFilterActivity_ViewBinding implements Unbinder {

    public CheckInStatsFilterActivity target;

    public CheckInStatsFilterActivity_ViewBinding(
            CheckInStatsFilterActivity target,
            View source
    ) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType throws an exception naming the field when the id is
        // absent or of the wrong type, so a mismatched layout fails at bind time.
        target.coordinatorLayout = Utils.findRequiredViewAsType(
                source,
                R.id.coordinator,
                "field 'coordinatorLayout'",
                CoordinatorLayout.class
        );
        target.toolbar = Utils.findRequiredViewAsType(
                source,
                R.id.toolbar,
                "field 'toolbar'",
                Toolbar.class
        );
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(
                source,
                R.id.eventstats_details_checkins_filter_activity_collapsing_toolbar_layout,
                "field 'collapsingToolbarLayout'", MonitorableCollapsingToolbar.class
        );
        target.header = Utils.findRequiredViewAsType(
                source,
                R.id.eventstats_details_checkins_filter_activity_header,
                "field 'header'",
                TextView.class
        );
        // progress and emptyView are declared as plain View, so they are looked up without a type
        // check.
        target.progress = Utils.findRequiredView(
                source,
                R.id.eventstats_details_checkins_filter_progress,
                "field 'progress'"
        );
        target.emptyView = Utils.findRequiredView(
                source,
                R.id.eventstats_details_checkins_filter_search_empty_view,
                "field 'emptyView'"
        );
        target.emptyStateTextView = Utils.findRequiredViewAsType(
                source,
                R.id.eventstats_details_checkins_filter_search_empty_text,
                "field 'emptyStateTextView'",
                TextView.class
        );
        target.recyclerView = Utils.findRequiredViewAsType(
                source,
                R.id.eventstats_details_checkins_filter_recyclerview,
                "field 'recyclerView'",
                RecyclerView.class
        );
    }

    @Override public final void unbind() {
        CheckInStatsFilterActivity target = this.target;
        // A second call finds target already null and throws. target is cleared before the fields
        // are nulled, which marks this binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.header = null;
        target.progress = null;
        target.emptyView = null;
        target.emptyStateTextView = null;
        target.recyclerView = null;
    }

}
