/*
 * Copies the thirteen view fields of a TotalSalesPanelFragment out of its inflated layout and sets
 * them to null again on unbind. ButterKnife.bind in the fragment's onCreateView creates this
 * object, and the Unbinder it returns is what onDestroyView calls. The constructor and unbind list
 * the same fields, including the fee-deducted amount ticker and its parent, and must stay matched.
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

public class TotalSalesPanelFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; its null value marks the binding as used
     * up.
     */
    public TotalSalesPanelFragment target;

    /**
     * Lookups through findOptionalViewAsType leave the field null when an id is missing from the
     * layout. A view of the wrong class raises an error naming the quoted field.
     */
    public TotalSalesPanelFragment_ViewBinding (TotalSalesPanelFragment target, View source) {
        this.target = target;

        target.cardView = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_card_view, "field 'cardView'", CardView.class);
        target.chart = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_pie_chart, "field 'chart'", PieChart.class);
        // The placeholder is only a View, so a plain findViewById suffices; it also yields null
        // for a missing id.
        target.placeholder = source.findViewById(R.id.event_stats_fragment_panel_child_total_sold_pie_chart_placeholder);
        target.errorMessageNoData = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_no_data_error_message, "field 'errorMessageNoData'", TextView.class);
        target.seeDetails = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_more_details_link, "field 'seeDetails'", TextView.class);
        target.parentOfSeeDetails = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_more_details_parent, "field 'parentOfSeeDetails'", ViewGroup.class);
        target.updatedWhen = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_updated_when, "field 'updatedWhen'", TextView.class);
        target.quantityTextView = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_quantity, "field 'quantityTextView'", TickerView.class);
        target.valueTextView = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_financial_value, "field 'valueTextView'", TickerView.class);
        // The fee-deducted ticker must be bound for showStats to write anything; while it is null,
        // the model is saved for later instead.
        target.valueMinusFee = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_financial_value_minus_fee, "field 'valueMinusFee'", TickerView.class);
        target.parentOfValue = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_title_of_financial_value_parent, "field 'parentOfValue'", ViewGroup.class);
        target.parentOfValueMinusFee = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_financial_value_minus_fee_parent, "field 'parentOfValueMinusFee'", ViewGroup.class);
        target.parentOfQuantity = Utils.findOptionalViewAsType(source, R.id.event_stats_fragment_panel_child_total_sold_title_of_quantity_parent, "field 'parentOfQuantity'", ViewGroup.class);
    }

    @Override public final void unbind () {
        // A second unbind finds target null and throws, so the fragment may call unbind at most
        // once per binding.
        TotalSalesPanelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardView = null;
        target.chart = null;
        target.placeholder = null;
        target.errorMessageNoData = null;
        target.seeDetails = null;
        target.parentOfSeeDetails = null;
        target.updatedWhen = null;
        target.quantityTextView = null;
        target.valueTextView = null;
        // From here on, showStats sees null tickers and defers the model rather than writing into
        // released views.
        target.valueMinusFee = null;
        target.parentOfValue = null;
        target.parentOfValueMinusFee = null;
        target.parentOfQuantity = null;
    }
}
