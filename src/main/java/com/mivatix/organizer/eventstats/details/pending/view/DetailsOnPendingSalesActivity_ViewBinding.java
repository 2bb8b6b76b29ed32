/*
 * Connects the views of the pending-sales details screen to fields of its activity, and
 * disconnects them again. The constructor lets the base binding set up the inherited views first.
 * It then looks up each of this screen's views in the source view and stores it on the target.
 * unbind clears this binding's own fields before asking the base to clear its fields. A binding
 * can be unbound once; a second call throws.
 */
package com.mivatix.organizer.eventstats.details.pending.view;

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

public final class DetailsOnPendingSalesActivity_ViewBinding
    extends BaseTicketTypesDetailsActivity_ViewBinding
{

    /**
     * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public DetailsOnPendingSalesActivity target;

    public DetailsOnPendingSalesActivity_ViewBinding(
        final DetailsOnPendingSalesActivity target, final View source)
    {
        // The base constructor runs first, so the inherited bindings exist before this screen's
        // fields are set.
        super(target, source);
        this.target = target;

        // Optional lookups allow an id to be missing from the layout and then leave the field
        // null; ButterKnife uses the description string only in its error message when the view
        // found has a different type.
        target.coordinatorLayout = Utils.findOptionalViewAsType(source,
            R.id.eventstats_details_payment_pending_activity_coordinator_layout,
            "field 'coordinatorLayout'", CoordinatorLayout.class);

        target.collapsingToolbar = Utils.findOptionalViewAsType(source,
            R.id.eventstats_details_payment_pending_activity_collapsing_toolbar_layout,
            "field 'collapsingToolbar'", MonitorableCollapsingToolbar.class);

        target.toolbar = Utils
            .findOptionalViewAsType(source,
                R.id.eventstats_details_payment_pending_activity_toolbar, "field 'toolbar'",
                Toolbar.class);

        target.updatedWhen = Utils.findOptionalViewAsType(source,
            R.id.eventstats_details_payment_pending_activity_updated_when, "field 'updatedWhen'",
            TextView.class);

        target.paymentPendingValue = Utils.findOptionalViewAsType(source,
            R.id.eventstats_details_payment_pending_activity_financial_value,
            "field 'paymentPendingValue'", TickerView.class);

        target.chart = Utils.findOptionalViewAsType(source,
            R.id.eventstats_details_payment_pending_activity_pie_chart, "field 'chart'",
            PieChart.class);

        // A plain findViewById does no type check and also yields null when the id is missing.
        target.chartPlaceholder =
            source.findViewById(R.id.eventstats_details_payment_pending_activity_chart_placeholder);

        target.progressView = Utils.findOptionalViewAsType(source,
            R.id.eventstats_details_payment_pending_activity_chart_progress, "field 'progressView'",
            CircularProgressView.class);

        target.errorMessage =
            source.findViewById(R.id.eventstats_details_payment_pending_activity_chart_error_message);

        target.titleUnderValue = Utils.findOptionalViewAsType(source,
            R.id.eventstats_details_payment_pending_activity_title_of_financial_value,
            "field 'titleUnderValue'", TextView.class);

        target.ticketsHeader = Utils.findOptionalViewAsType(source,
            R.id.eventstats_details_payment_pending_activity_recycler_view_header,
            "field 'ticketsHeader'", ViewGroup.class);

        target.recyclerView = Utils
            .findOptionalViewAsType(source,
                R.id.eventstats_details_payment_pending_activity_recycler_view,
                "field 'recyclerView'", RecyclerView.class);

        target.parallaxed = Utils.findOptionalViewAsType(source,
            R.id.eventstats_details_payment_pending_activity_parallaxed_layout, "field 'parallaxed'",
            LinearLayout.class);

        // This id lacks the screen prefix used by the other lookups.
        target.discreteSeekBar =
            Utils.findOptionalViewAsType(source, R.id.discrete_seek_bar, "field 'discreteSeekBar'",
                DiscreteSeekBar.class);

    }

    @Override public final void unbind()
    {

        // The target is read into a local so the field can be nulled before the views are cleared.
        DetailsOnPendingSalesActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target here is what makes a second unbind reach the exception above.
        this.target = null;

        // Nulling each field releases the activity's references to this screen's views.
        target.coordinatorLayout = null;
        target.collapsingToolbar = null;
        target.toolbar = null;
        target.updatedWhen = null;
        target.paymentPendingValue = null;
        target.chart = null;
        target.chartPlaceholder = null;
        target.progressView = null;
        target.errorMessage = null;
        target.titleUnderValue = null;
        target.ticketsHeader = null;
        target.recyclerView = null;
        target.parallaxed = null;
        target.discreteSeekBar = null;

        // The base class clears the inherited bindings last, after this screen's own fields.
        super.unbind();

    }

}
