/*
 * Fills the view fields of a PendingPaymentsPanelFragment from an inflated layout and clears them
 * again. The constructor looks up each of the eleven fields by resource id in the given root view,
 * and unbind sets the same eleven back to null, so a field added to one must get a matching entry
 * in the other. A binding serves one target only: once unbind has run, the instance refuses
 * further use.
 */
package com.mivatix.organizer.eventstats.panel.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.robinhood.ticker.TickerView;
import com.mivatix.organizer.R;

public class PendingPaymentsPanelFragment_ViewBinding implements Unbinder {
    public PendingPaymentsPanelFragment target;

    /**
     * Each lookup through findOptionalViewAsType leaves the field null when the id is not in the
     * layout. It fails with the quoted field description when the view found is of another class.
     */
    public PendingPaymentsPanelFragment_ViewBinding(PendingPaymentsPanelFragment target, View source) {
        this.target = target;

        target.cardView = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_payment_pending_card_view, "field 'cardView'", CardView.class);
        target.chart = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_payment_pending_pie_chart, "field 'chart'", PieChart.class);
        // The placeholder is read with a plain findViewById, so it gets no type check and no
        // description, just null when the id is absent.
        target.placeholder = source.findViewById(R.id.event_stats_fragment_panel_child_payment_pending_pie_chart_placeholder);
        target.errorMessageNoData = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_payment_pending_no_data_error_message, "field 'errorMessageNoData'", TextView.class);
        target.seeDetails = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_payment_pending_more_details_link, "field 'seeDetails'", TextView.class);
        target.parentOfSeeDetails = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_payment_pending_more_details_parent, "field 'parentOfSeeDetails'", ViewGroup.class);
        target.valueTextView = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_payment_pending_financial_value, "field 'valueTextView'", TickerView.class);
        target.quantityTextView = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_payment_pending_quantity, "field 'quantityTextView'", TickerView.class);
        target.updatedWhen = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_payment_pending_updated_when, "field 'updatedWhen'", TextView.class);
        target.parentOfValue = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_payment_pending_title_of_financial_value_parent, "field 'parentOfValue'", ViewGroup.class);
        target.parentOfQuantity = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_payment_pending_title_of_quantity_parent, "field 'parentOfQuantity'", ViewGroup.class);
    }

    @Override
    public final void unbind() {
        // Reading target before clearing it lets a second unbind be detected: the first call sets
        // target to null, and any later call throws.
        PendingPaymentsPanelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment code that runs after this point sees null in every view field and has to check
        // before use.
        target.cardView = null;
        target.chart = null;
        target.placeholder = null;
        target.errorMessageNoData = null;
        target.seeDetails = null;
        target.parentOfSeeDetails = null;
        target.valueTextView = null;
        target.quantityTextView = null;
        target.updatedWhen = null;
        target.parentOfValue = null;
        target.parentOfQuantity = null;
    }
}
