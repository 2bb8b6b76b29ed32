/*
 * Pending-payments page of the panel pager, showing the pending sale count and amount in animated
 * ticker views, plus a pie chart and a link to details. PanelFragment pushes data in: showStats
 * writes the count and amount, or saves the model when the views are not ready, and showCharts
 * writes chartData, colors and the chart's visibility straight into the bound fields. Clicks on
 * the card and on the details link are wired in onCreateView, and the tickers' character sets and
 * animation are set in onViewCreated.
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PendingPaymentsPanelFragment extends EventStatsChildFragment {

    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_card_view) CardView cardView;
    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_updated_when) TextView updatedWhen;
    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_quantity) TickerView quantityTextView;
    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_financial_value) TickerView valueTextView;
    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_pie_chart) PieChart chart;
    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_more_details_link) TextView seeDetails;
    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_pie_chart_placeholder) View placeholder;
    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_no_data_error_message) TextView errorMessageNoData;
    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_more_details_parent) ViewGroup parentOfSeeDetails;
    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_title_of_quantity_parent) ViewGroup parentOfQuantity;
    @BindView(R.id.event_stats_fragment_panel_child_payment_pending_title_of_financial_value_parent) ViewGroup parentOfValue;

    public boolean dataLoaded;
    /** Set by the card's click so the details click is tracked as coming from the card. */
    public boolean fromCardClick;
    public Optional<Unbinder> unbinder = Optional.EMPTY;

    public final PanelPresenterImpl presenter = new PanelPresenterImpl();


    /**
     * EMPTY until PanelFragment.showCharts receives a non-empty pending list; from then on it
     * holds that list's colors.
     */
    public Optional<ArrayList<Integer>> colors = Optional.EMPTY;

    /**
     * Entries of the last non-empty pending chart; a later empty list does not clear it.
     */
    public Optional<ArrayList<PieEntry>> chartData = Optional.EMPTY;


    @Override public final void showStats(final EventStatsModel model) {
        // Renders only when both tickers are bound and resources are available; otherwise the
        // model is passed to savePendingModel.
        if (null != quantityTextView && null != valueTextView && null != getResources()) {

            final int totalQuantityOfPending = model.getTotalPendingSalesQuantity();
            // The count uses the device locale's grouping and then turns commas into dots, so
            // 12345 shows as 12.345 whether the locale groups with a comma or a dot.
            final String quantityStr = NumberFormat.getInstance()
                    .format(totalQuantityOfPending)
                    .replaceAll(",", ".");
            quantityTextView.setText(quantityStr);

            // Campo de atualizado em
            showLastUpdated(model, updatedWhen);

            // formatCents throws for any currency other than REAL, so a model with another
            // currency ends this call with an exception.
            final String value = presenter.formatCents(model.getCurrency(), model.getTotalPendingSalesInCents());
            valueTextView.setText(value);
        }
        else {
            savePendingModel(model);
        }
    }

    @SuppressWarnings("WeakerAccess") @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LogsImpl log = (LogsImpl) getLogs();
        log.setMethodName("onCreateView");
        log.logWithLevel(Log.DEBUG);

        final View root = inflater.inflate(
                R.layout.eventstats_fragment_panel_child_payment_pending,
                container,
                false
        );

        // Binding must come first, since the wiring below reads seeDetails and cardView from the
        // bound fields; throttleFirst then lets the first details click through and drops further
        // clicks for the next 500 ms, so a quick double tap reaches the consumer once.
        unbinder = new Optional<>(ButterKnife.bind(this, root));

        // Cliques em "ver detalhes", descartados automaticamente no ON_DESTROY
        final ObservableObserveOn seeDetailsClicks = (ObservableObserveOn) RxView
                .clicks(seeDetails)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                .from(this, Lifecycle.Event.ON_DESTROY)
        ).apply(seeDetailsClicks))
                .subscribe(new SalesDetailsConsumer(this, 0));

        // Card taps go through a plain click listener rather than the throttled stream.
        final SeeDetailsClickListener listener = new SeeDetailsClickListener(this, 0);
        cardView.setOnClickListener(listener);

        return root;
    }

    /**
     * Unbinding nulls the bound views, which makes showStats fall back to saving the model.
     */
    @Override public final void onDestroyView() {
        super.onDestroyView();

        if(unbinder.isPresent()) {
            unbinder.get().unbind();
        }
    }

    /**
     * Runs after onCreateView has bound the views, so the tickers are set up here: the quantity
     * ticker gets digits, the value ticker gets the shared character table with NUL characters
     * removed, and both animate text changes over one second.
     */
    @Override public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        quantityTextView.setCharacterLists(TickerUtils.provideNumberList());
        quantityTextView.setAnimationDuration(1000L);

        valueTextView.setCharacterLists(new String(EventStatsChildFragment.buildCharTable()).replace("\0", ""));
        valueTextView.setAnimationDuration(1000L);
    }
}
