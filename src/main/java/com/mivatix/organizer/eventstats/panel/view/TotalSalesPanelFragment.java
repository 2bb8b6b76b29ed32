/*
 * Shows the total-sold panel: a pie chart, a sales quantity, the gross amount and the amount after
 * fees. onCreateView inflates and binds the views, routes link clicks through a throttled stream
 * into SalesDetailsConsumer and card clicks into SeeDetailsClickListener. onViewCreated then sets
 * up the ticker views, and onDestroyView clears the bindings. showStats writes the model into the
 * tickers when they exist and otherwise hands it to savePendingModel, while pieEntries, colors and
 * fromCardClick are state that the two click handlers read and write.
 */
package com.mivatix.organizer.eventstats.panel.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.jakewharton.rxbinding2.view.RxView;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.panel.presenter.PanelPresenterImpl;
import com.mivatix.organizer.eventstats.view.EventStatsChildFragment;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.NumberFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TotalSalesPanelFragment extends EventStatsChildFragment {
    /**
     * Formats money for the tickers, and its tracker receives the click events that
     * SalesDetailsConsumer records.
     */
    public final PanelPresenterImpl presenter = new PanelPresenterImpl();

    @BindView(R.id.event_stats_fragment_panel_child_total_sold_card_view) CardView cardView;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_pie_chart) PieChart chart;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_pie_chart_placeholder) View placeholder;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_no_data_error_message) TextView errorMessageNoData;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_more_details_link) TextView seeDetails;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_more_details_parent) ViewGroup parentOfSeeDetails;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_quantity) TickerView quantityTextView;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_financial_value) TickerView valueTextView;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_financial_value_minus_fee) TickerView valueMinusFee;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_updated_when) TextView updatedWhen;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_title_of_financial_value_parent) ViewGroup parentOfValue;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_financial_value_minus_fee_parent) ViewGroup parentOfValueMinusFee;
    @BindView(R.id.event_stats_fragment_panel_child_total_sold_title_of_quantity_parent) ViewGroup parentOfQuantity;

    /**
     * Empty until onCreateView binds the views; onDestroyView unbinds only when a value is
     * present.
     */
    public Optional<Unbinder> unbinder = Optional.EMPTY;
    /**
     * Both must hold values before a card or link click leads anywhere; otherwise the click
     * handlers do nothing or only log.
     */
    public Optional<List<PieEntry>> pieEntries = Optional.EMPTY;
    public Optional<List<Integer>> colors = Optional.EMPTY;
    /**
     * Set by SeeDetailsClickListener just before it fires the link, and cleared by
     * SalesDetailsConsumer once read.
     */
    public boolean fromCardClick;

     @Override public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogsImpl logs = (LogsImpl) getLogs();
        logs.beginLifecycleCall("onCreateView");
        logs.logWithLevel(Log.DEBUG);
        View view = inflater.inflate(R.layout.eventstats_fragment_panel_child_total_sold, container, false);
        Unbinder unbinder = ButterKnife.bind(this, view);
        this.unbinder = new Optional<>(unbinder);
        // throttleFirst lets only the first click of each 500 ms window through, so a double tap
        // opens a single details screen. The consumer runs on the main thread because it starts an
        // activity.
        Observable seeDetailsAwaitClick = RxView.clicks(seeDetails)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                .apply(seeDetailsAwaitClick))
                .subscribe(new SalesDetailsConsumer(this, 1));
        // Kind 1 selects the total-sales branch in both handlers.
        cardView.setOnClickListener(new SeeDetailsClickListener(this, 1));
        return view;
    }

    @Override public final void showStats (EventStatsModel model) {
        // When a ticker is missing, as before binding or after unbinding, the model goes to
        // savePendingModel instead of being written.
        if (quantityTextView == null || valueTextView == null || valueMinusFee == null || getResources() == null) {
            savePendingModel(model);
        } else {
            // Negative amounts show as zero, so -150 becomes 0 while 2500 stays 2500. The
            // fee-deducted amount is clamped the same way.
            long saleValueCents = model.getTotalSalesInCents() > 0 ? model.getTotalSalesInCents() : 0;
            long realValueCents = model.getTotalSalesInCentsMinusFee() > 0 ? model.getTotalSalesInCentsMinusFee() : 0;
            int quantityOfSales = model.getTotalSalesQuantity();
            // Formats with the default locale and swaps commas for dots. Where grouping uses
            // commas, 1234567 becomes 1,234,567 and then 1.234.567.
            String quantity = NumberFormat.getInstance().format(quantityOfSales).replaceAll(",", ".");
            quantityTextView.setText(quantity);
            valueTextView.setText(presenter.formatCents(model.getCurrency(), saleValueCents));
            valueMinusFee.setText(presenter.formatCents(model.getCurrency(), realValueCents));
            showLastUpdated(model, updatedWhen);
        }
    }

    /**
     * Runs after onCreateView has returned, so the bound tickers are in place. A TickerView
     * animates only through characters in its lists: the quantity gets the digit list, and the two
     * amounts get the table from buildCharTable with NUL characters removed.
     */
    @Override public final void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        quantityTextView.setCharacterLists(TickerUtils.provideNumberList());
        quantityTextView.setAnimationDuration(1000L);
        valueTextView.setCharacterLists(new String(buildCharTable()).replace("\0", ""));
        valueTextView.setAnimationDuration(1000L);
        valueMinusFee.setCharacterLists(new String(buildCharTable()).replace("\0", ""));
        valueMinusFee.setAnimationDuration(1000L);
    }

    /**
     * After unbind every view field is null, so a later showStats call falls back to
     * savePendingModel.
     */
    @Override public final void onDestroyView () {
        super.onDestroyView();
        if (unbinder.isPresent()) {
            unbinder.get().unbind();
        }
    }
}
