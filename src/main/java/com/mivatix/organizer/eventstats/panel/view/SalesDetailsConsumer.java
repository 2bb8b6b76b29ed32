/*
 * Turns a click emission into navigation to a sales details screen. With kind 0 it reads the pie
 * entries and colors from a PendingPaymentsPanelFragment; with any other kind it reads them from a
 * TotalSalesPanelFragment. Each branch walks from the fragment to its parent PanelFragment, then
 * to the hosting EventsStatsActivity and its presenter's cached EventStatsModel. It packs the
 * event name, update time, amount in cents, ticket types and the flattened chart into an Intent
 * and starts the details activity, animating the chart as a shared element when that view exists.
 * It then records a tracking event whose label depends on fromCardClick, which
 * SeeDetailsClickListener sets before firing the link.
 */
package com.mivatix.organizer.eventstats.panel.view;

import app.callbacks.StaticHelpers;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.details.pending.view.DetailsOnPendingSalesActivity;
import com.mivatix.organizer.eventstats.details.total.view.DetailsOnTotalSoldActivity;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventStatsChildFragment;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/** Opens the details screen of the pending (kind 0) or total (other kinds) sales panel. */
public final class SalesDetailsConsumer implements Consumer<Object> {
    /**
     * Selects the branch in accept: 0 means the pending-payments panel, and every other value
     * means the total-sales panel.
     */
    public final int kind;
    /**
     * Must be of the panel type that kind selects, since accept casts it without a check and a
     * mismatch throws ClassCastException.
     */
    public final EventStatsChildFragment fragment;

    public SalesDetailsConsumer (EventStatsChildFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The emitted item is ignored; only the arrival of a click matters. A missing parent, activity
     * or chart data ends in a log entry rather than an exception.
     */
    @Override public final void accept (Object ignored) {
        switch (kind) {
            case 0: {
                PendingPaymentsPanelFragment pending = (PendingPaymentsPanelFragment) fragment;
                // getParentFragment is null when the panel is not nested in another fragment. A
                // non-null parent must be a PanelFragment, or the cast throws.
                PanelFragment parentFragment = (PanelFragment) pending.getParentFragment();
                if (parentFragment != null) {
                    // All three Optionals must hold a value. If any is empty, the click only
                    // writes a warning, with no navigation and no tracking event.
                    if (parentFragment.activity.isPresent() && pending.chartData.isPresent() && pending.colors.isPresent()) {
                        PanelFragment.ActivityApi activityApi = (PanelFragment.ActivityApi) parentFragment.activity.get();
                        PieChart chart = pending.chart;
                        List pieEntries = (List) pending.chartData.get();
                        List colors = (List) pending.colors.get();
                        // The parent's activity is taken to be an EventsStatsActivity whose
                        // presenter is an EventStatsPresenter; its cached stats supply everything
                        // the Intent needs besides the chart.
                        EventsStatsActivity activity = (EventsStatsActivity) activityApi;
                        Optional cachedStats = ((EventStatsPresenter) activity.presenter).eventStatsBo.cachedStats;
                        // With no cached stats this branch only logs, but the tracking step below
                        // still runs because it sits outside this check.
                        if (cachedStats.isPresent()) {
                            LogsImpl logs = activity.logger;
                            logs.beginCall("onClickedPendingSalesDetails");
                            logs.logWithLevel(Log.INFO);
                            String eventName = ((EventStatsModel) cachedStats.get()).getName();
                            long lastUpdatedWhen = ((EventStatsModel) cachedStats.get()).getLastUpdatedWhen();
                            long pendingSalesInCents = ((EventStatsModel) cachedStats.get()).getTotalPendingSalesInCents();
                            List ticketTypes = ((EventStatsModel) cachedStats.get()).getTicketTypes();
                            // The chart field is null once the view binding is cleared; wrapping
                            // it here decides between the animated start and the plain start
                            // below.
                            Optional sharedChart = Optional.ofNullable(chart);
                            Intent intent = new Intent(activity, DetailsOnPendingSalesActivity.class);
                            // Flattens the entries into two parallel arrays so that one index
                            // names the same slice in both. Entries (A, 30) and (B, 70) give
                            // values [30.0, 70.0] and labels [A, B]; an empty list yields two
                            // empty arrays.
                            int size = pieEntries.size();
                            float[] values = new float[size];
                            String[] labels = new String[size];
                            for (int i = 0; i < size; i++) {
                                PieEntry entry = (PieEntry) pieEntries.get(i);
                                values[i] = entry.getValue();
                                labels[i] = entry.getLabel();
                            }
                            // These extra keys are the contract with the details activity, which
                            // must read exactly the same strings; renaming one on either side
                            // drops that value without any error.
                            intent.putExtra("com.mivatix.organizer.navigation.ketEventName", eventName);
                            intent.putExtra("com.mivatix.organizer.navigation.keyTicketTypeNames", labels);
                            intent.putExtra("com.mivatix.organizer.navigation.keyPendingSalesPerTicketType", values);
                            // The casts require colors to be an ArrayList of Integer and the
                            // ticket types an ArrayList of Parcelable objects, as the two
                            // put*ArrayListExtra methods demand.
                            intent.putIntegerArrayListExtra("com.mivatix.organizer.navigation.keyColors", (ArrayList) colors);
                            intent.putExtra("com.mivatix.organizer.navigation.keyLastUpdatedWhen", lastUpdatedWhen);
                            intent.putExtra("com.mivatix.organizer.navigation.keyPendingSalesInCents", pendingSalesInCents);
                            intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keyTicketTypeModels", (ArrayList) ticketTypes);
                            // The transition name comes from a string resource, so the details
                            // screen has to give its chart the same name for the shared-element
                            // animation to match.
                            if (sharedChart.isPresent()) {
                                Navigation.startWithTrailAndOptions(intent, activity,
                                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (View) sharedChart.get(),
                                                activity.getString(R.string.pending_sales_pie_chart_transition)).toBundle());
                            } else {
                                Navigation.startWithTrail(intent, activity);
                            }
                        } else {
                            // Records that the details request was dropped because no cached stats
                            // were available.
                            StaticHelpers.logCall(activity.logger, "onClickedPendingSalesDetails", "noCachedStats", 5);
                        }
                        // Reached whenever the three Optionals were present, whether or not the
                        // activity was started.
                        Event tracking;
                        // The flag is cleared as soon as it is read, so a later click on the link
                        // itself reports the link label rather than the card label.
                        if (pending.fromCardClick) {
                            pending.fromCardClick = false;
                            tracking = new Event("Clicou em card pagamento pendente");
                        }
                        else {
                            tracking = new Event("Clicou ver detalhes pagamento pendente");
                        }
                        pending.presenter.tracker.track(tracking);
                    } else {
                        // Uses the fragment's own logger, because the activity could not be
                        // reached here.
                        LogsImpl logs = (LogsImpl) pending.getLogs();
                        logs.beginCall("toPendingSalesDetails");
                        logs.addNamedParameter("parentFragment.activityApi", "empty");
                        logs.logWithLevel(Log.WARN);
                    }
                } else {
                    // Reached when the panel has no parent fragment; nothing besides this warning
                    // happens.
                    LogsImpl logs = (LogsImpl) pending.getLogs();
                    logs.beginCall("toPendingSalesDetails");
                    logs.addNamedParameter("parentFragment", "null");
                    logs.logWithLevel(Log.WARN);
                }
                return;
            }
            // Every kind other than 0 ends up here, so kind 1 and any other value alike expect a
            // TotalSalesPanelFragment.
            default: {
                TotalSalesPanelFragment total = (TotalSalesPanelFragment) fragment;
                PanelFragment parentFragment = (PanelFragment) total.getParentFragment();
                if (parentFragment != null) {
                    // Same gate as the pending branch, but the entries come from the pieEntries
                    // field.
                    if (parentFragment.activity.isPresent() && total.pieEntries.isPresent() && total.colors.isPresent()) {
                        PanelFragment.ActivityApi activityApi = (PanelFragment.ActivityApi) parentFragment.activity.get();
                        PieChart chart = total.chart;
                        List pieEntries = (List) total.pieEntries.get();
                        List colors = (List) total.colors.get();
                        EventsStatsActivity activity = (EventsStatsActivity) activityApi;
                        Optional cachedStats = ((EventStatsPresenter) activity.presenter).eventStatsBo.cachedStats;
                        if (cachedStats.isPresent()) {
                            LogsImpl logs = activity.logger;
                            logs.beginCall("onClickedTotalSalesDetails");
                            logs.logWithLevel(Log.INFO);
                            String eventName = ((EventStatsModel) cachedStats.get()).getName();
                            long lastUpdatedWhen = ((EventStatsModel) cachedStats.get()).getLastUpdatedWhen();
                            // Carries the total sold instead of the pending amount. Together with
                            // the per-type values key and the transition string below, these are
                            // the only differences from the pending branch's Intent.
                            long totalSalesInCents = ((EventStatsModel) cachedStats.get()).getTotalSalesInCents();
                            List ticketTypes = ((EventStatsModel) cachedStats.get()).getTicketTypes();
                            Optional sharedChart = Optional.ofNullable(chart);
                            Intent intent = new Intent(activity, DetailsOnTotalSoldActivity.class);
                            int size = pieEntries.size();
                            float[] values = new float[size];
                            String[] labels = new String[size];
                            for (int i = 0; i < size; i++) {
                                PieEntry entry = (PieEntry) pieEntries.get(i);
                                values[i] = entry.getValue();
                                labels[i] = entry.getLabel();
                            }
                            intent.putExtra("com.mivatix.organizer.navigation.ketEventName", eventName);
                            intent.putExtra("com.mivatix.organizer.navigation.keyTicketTypeNames", labels);
                            intent.putExtra("com.mivatix.organizer.navigation.keyTotalSoldPerTicketType", values);
                            intent.putIntegerArrayListExtra("com.mivatix.organizer.navigation.keyColors", (ArrayList) colors);
                            intent.putExtra("com.mivatix.organizer.navigation.keyLastUpdatedWhen", lastUpdatedWhen);
                            intent.putExtra("com.mivatix.organizer.navigation.keyTotalSalesInCents", totalSalesInCents);
                            intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keyTicketTypeModels", (ArrayList) ticketTypes);
                            if (sharedChart.isPresent()) {
                                Navigation.startWithTrailAndOptions(intent, activity,
                                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, (View) sharedChart.get(),
                                                activity.getString(R.string.total_sold_pie_chart_transition)).toBundle());
                            } else {
                                Navigation.startWithTrail(intent, activity);
                            }
                        } else {
                            StaticHelpers.logCall(activity.logger, "onClickedTotalSalesDetails", "noCachedStats", 5);
                        }
                        Event tracking;
                        // Same flag handling as in the pending branch, with the card and link
                        // labels of the total-sold panel.
                        if (total.fromCardClick) {
                            total.fromCardClick = false;
                            tracking = new Event("Clicou em card total vendido");
                        }
                        else {
                            tracking = new Event("Clicou em ver detalhes total vendido");
                        }
                        total.presenter.tracker.track(tracking);
                    } else {
                        LogsImpl logs = (LogsImpl) total.getLogs();
                        logs.beginCall("toTotalSoldDetails");
                        logs.addNamedParameter("parentFragment.activityApi", "empty");
                        logs.logWithLevel(Log.WARN);
                    }
                } else {
                    LogsImpl logs = (LogsImpl) total.getLogs();
                    logs.beginCall("toTotalSoldDetails");
                    logs.addNamedParameter("parentFragment", "null");
                    logs.logWithLevel(Log.WARN);
                }
                return;
            }
        }
    }
}
