/*
 * Wires the views of the total-sold details screen into the fields of its activity, and later
 * clears them. The base binding's constructor runs first and attaches the retry button. Then each
 * field is looked up in the given root view. Most lookups are optional: a view missing from the
 * layout leaves its field null instead of failing. unbind() reverses this and hands off to the
 * base binding, so it may run only once per binding.
 */
package com.mivatix.organizer.eventstats.details.total.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.robinhood.ticker.TickerView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.eventstats.details.view.BaseTicketTypesDetailsActivity_ViewBinding;
import com.mivatix.organizer.eventstats.details.view.guielements.MonitorableCollapsingToolbar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * {@link Unbinder} of an {@link DetailsOnTotalSoldActivity}.
 */
public final class DetailsOnTotalSoldActivity_ViewBinding extends BaseTicketTypesDetailsActivity_ViewBinding {

    /**
     * Non-null while bindings are live; unbind() sets it to null, and that is how a second unbind
     * is detected.
     */
    public DetailsOnTotalSoldActivity target;

    /**
     * @param target Target activity for class.
     * @param source Root view for view lookup.
     */
    public DetailsOnTotalSoldActivity_ViewBinding(final DetailsOnTotalSoldActivity target, final View source) {
        // Must come first: the base binding requires the retry button and throws if the layout
        // lacks it.
        super(target, source);
        this.target = target;

        // Butterknife's optional lookup returns null when the id is absent, and casts to the given
        // class when the view is found.
        target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id
            .eventstats_details_total_sold_activity_coordinator_layout, "field 'coordinatorLayout'",
            CoordinatorLayout.class);
        target.collapsingToolbar = Utils.findOptionalViewAsType(source, R.id
            .eventstats_details_total_sold_activity_collapsing_toolbar_layout, "field 'collapsingToolbar'",
            MonitorableCollapsingToolbar.class);
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.eventstats_details_total_sold_activity_toolbar,
            "field 'toolbar'", Toolbar.class);
        target.updatedWhen = Utils.findOptionalViewAsType(source, R.id
            .eventstats_details_total_sold_activity_updated_when, "field 'updatedWhen'", TextView.class);
        target.totalSoldText = Utils.findOptionalViewAsType(source, R.id
            .eventstats_details_total_sold_activity_financial_value, "field 'totalSoldText'", TickerView.class);
        target.chart = Utils.findOptionalViewAsType(source, R.id
            .eventstats_details_total_sold_activity_pie_chart, "field 'chart'", PieChart.class);
        // Plain findViewById with no class check or field description; it yields null when the id
        // is absent.
        target.chartPlaceholder = source.findViewById(R.id
            .eventstats_details_total_sold_activity_chart_placeholder);
        target.progressView = Utils.findOptionalViewAsType(source, R.id
            .eventstats_details_total_sold_activity_chart_progress, "field 'progressView'", CircularProgressView.class);
        target.errorMessage = source.findViewById(R.id.eventstats_details_total_sold_activity_chart_error_message);
        target.titleUnderValue = Utils.findOptionalViewAsType(source, R.id
            .eventstats_details_total_sold_activity_title_of_financial_value, "field 'titleUnderValue'",
            TextView.class);
        target.ticketsHeader = Utils.findOptionalViewAsType(source, R.id
            .eventstats_details_total_sold_activity_recycler_view_header, "field 'ticketsHeader'",
            ViewGroup.class);
        target.recyclerView = Utils.findOptionalViewAsType(source, R.id
            .eventstats_details_total_sold_activity_recycler_view, "field 'recyclerView'",
            RecyclerView.class);
        target.parallaxed = Utils.findOptionalViewAsType(source, R.id
            .eventstats_details_total_sold_activity_parallaxed_layout, "field 'parallaxed'",
            LinearLayout.class);
        // The base activity reads this bar's progress: 0 means total, 1 the last seven days and 2
        // today.
        target.discreteSeekBar = Utils.findOptionalViewAsType(source, R.id.discrete_seek_bar,
            "field 'discreteSeekBar'", DiscreteSeekBar.class);
    }

    @Override
    public final void unbind() {
        // Copied to a local so that the activity's fields can still be cleared after the binding's
        // own reference is dropped.
        DetailsOnTotalSoldActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so a repeated unbind() hits the check above and throws.
        this.target = null;

        target.coordinatorLayout = null;
        target.collapsingToolbar = null;
        target.toolbar = null;
        target.updatedWhen = null;
        target.totalSoldText = null;
        target.chart = null;
        target.chartPlaceholder = null;
        target.progressView = null;
        target.errorMessage = null;
        target.titleUnderValue = null;
        target.ticketsHeader = null;
        target.recyclerView = null;
        target.parallaxed = null;
        target.discreteSeekBar = null;

        // Done last; the base binding detaches the retry button listener and throws if its own
        // activity reference was already cleared.
        super.unbind();
    }

}
