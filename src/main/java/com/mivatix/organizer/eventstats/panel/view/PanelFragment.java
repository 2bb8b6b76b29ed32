/*
 * Hosts a two-page swipeable panel, with total sales at position 0 and pending payments at
 * position 1, inside a pull-to-refresh layout that has a placeholder for when there is nothing to
 * show. Callers push data in through updatePanels, showCharts and showPlaceholder, and drive the
 * refresh spinner through startRefreshing and stopRefreshing. The child pages are looked up
 * through the pager adapter and their bound views are written directly, so each step guards
 * against views that are not bound yet or were unbound in onDestroyView. The host activity must
 * implement ActivityApi and, for refreshes, be a BaseTabActivity.
 */
package com.mivatix.organizer.eventstats.panel.view;

import app.callbacks.SwipeRefreshRunnable;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.github.mikephil.charting.data.PieEntry;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseTabActivity;
import com.mivatix.organizer.core.view.BaseTabFragmentWithRefresh;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.panel.data.PieChartsInfo;
import com.mivatix.organizer.toolkit.log.Logs;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.AnimatorListeners;
import com.mivatix.organizer.toolkit.ui.UiTools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class PanelFragment extends BaseTabFragmentWithRefresh {

    /**
     * Holds the host activity from onAttach until onDetach and is EMPTY outside that window;
     * page-change tracking reads it.
     */
    public Optional<ActivityApi> activity = Optional.EMPTY;

    @BindView(R.id.event_stats_fragment_panel_swipe_refresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.event_stats_fragment_panel_placeholder) View placeholder;
    @BindView(R.id.event_stats_fragment_panel_viewpager) ViewPager viewPager;
    @BindView(R.id.event_stats_fragment_panel_viewpager_indicator) CircleIndicator circleIndicator;

    /**
     * Present once onCreateView has bound the views; onDestroyView uses it to clear them.
     */
    public Optional<Unbinder> unbinder = Optional.EMPTY;

    /**
     * Created in onCreateView on the child fragment manager, so the page fragments belong to this
     * fragment.
     */
    public FragmentPagerAdapter pagerAdapter;

    public LogsImpl logs;

    /**
     * Creates the logger lazily on first use and then reuses it; callers cast the result back to
     * LogsImpl to set method names.
     */
    @Override public final Logs.ForClass getLogs() {
        if(null == logs) logs = CoreDependenciesProvider.createLogs(getClass());
        return logs;
    }

    /**
     * Marker interface the host activity must implement; onAttach rejects any other host.
     */
    public interface ActivityApi { /* nothing here */ }


    /** Pull to refresh asks the dashboard to reload the stats. */
    @Override protected final void refreshContent() {
        ((BaseTabActivity) getActivity()).setupTabs();
    }

    /**
     * Fails fast with ClassCastException at attach time, rather than later when the activity is
     * used.
     */
    @Override public final void onAttach(final Context context) {
        super.onAttach(context);

        if(getActivity() instanceof PanelFragment.ActivityApi) {
            ActivityApi casted = (ActivityApi) getActivity();
            activity = new Optional<>(casted);
        }
        else throw new ClassCastException("You need to implement ActivityApi!");
    }

    @Override public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final LogsImpl log = (LogsImpl) getLogs();
        log.setMethodName("onCreateView");
        log.logWithLevel(Log.DEBUG);

        final View root = inflater.inflate(R.layout.eventstats_fragment_panel, container, false);
        // Binding has to happen before the lines below, which read swipeRefresh, viewPager and
        // circleIndicator from the bound fields.
        this.unbinder = new Optional<>(ButterKnife.bind(this, root));

        setUpSwipeRefreshListener(swipeRefresh);
        if(null != swipeRefresh) {
            swipeRefresh.setColorSchemeResources(
                    R.color.dark_sky_blue,
                    R.color.tealish,
                    R.color.orangey_yellow
            );
        }

        pagerAdapter = new PanelPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PanelPageChangeListener(this));
        // The indicator is attached after the adapter is set, so it sees the two pages.
        circleIndicator.setViewPager(viewPager);

        return root;
    }

    /**
     * Unbinding sets the bound view fields back to null, which is why the public methods below
     * check each view before touching it.
     */
    @Override public final void onDestroyView() {
        super.onDestroyView();

        final LogsImpl log = (LogsImpl) getLogs();
        log.setMethodName("onDestroyView");
        log.logWithLevel(Log.DEBUG);
        if(unbinder.isPresent()) {
            unbinder.get().unbind();
        }
    }

    /**
     * Dropping the host here keeps the page-change listener from reaching a detached activity.
     */
    @Override public final void onDetach() {
        super.onDetach();
        this.activity = Optional.EMPTY;
    }

    /**
     * Pausing passes the swipe layout to the same postRefreshing call that stopRefreshing uses.
     */
    @Override public final void onPause() {
        super.onPause();
        if (swipeRefresh != null) { postRefreshing(swipeRefresh); }
    }



    /**
     * Posts the spinner change through the base class handler instead of applying it at once; the
     * layout is passed along even when it is null.
     */
    public final void startRefreshing() {
        final LogsImpl log = (LogsImpl) getLogs();
        log.call("launchSwipeRefreshing");
        log.logWithLevel(Log.DEBUG);
        handler.post(new SwipeRefreshRunnable(swipeRefresh, 1));
    }

    public final void stopRefreshing() {
        final LogsImpl log = (LogsImpl) getLogs();
        log.call("stopAllSwipeRefreshing");
        log.logWithLevel(Log.DEBUG);
        postRefreshing(swipeRefresh);
    }

    /**
     * Returns the page at index 0, or EMPTY when the pager is not bound. Wrapping instantiateItem
     * in startUpdate and finishUpdate makes the adapter return the fragment the child fragment
     * manager already holds, or else create it through getItem and commit it, so the returned page
     * may not have created its views yet.
     */
    public final Optional<TotalSalesPanelFragment> getTotalSalesFragment() {
        if(null == viewPager) return Optional.EMPTY;

        pagerAdapter.startUpdate(viewPager);
        // The cast holds only because PanelPagerAdapter puts TotalSalesPanelFragment at position
        // 0.
        TotalSalesPanelFragment casted = (TotalSalesPanelFragment) pagerAdapter.instantiateItem(viewPager, 0);
        pagerAdapter.finishUpdate(viewPager);

        return new Optional<>(casted);
    }

    /**
     * Same lookup as getTotalSalesFragment, for index 1, where the adapter places
     * PendingPaymentsPanelFragment.
     */
    public final Optional<PendingPaymentsPanelFragment> getPendingPaymentsFragment() {
        if(null == viewPager) return Optional.EMPTY;

        pagerAdapter.startUpdate(viewPager);
        PendingPaymentsPanelFragment casted = (PendingPaymentsPanelFragment) pagerAdapter.instantiateItem(viewPager, 1);
        pagerAdapter.finishUpdate(viewPager);

        return new Optional<>(casted);
    }

    /**
     * Switches from the placeholder to the pager and indicator, then hands the same model to both
     * pages; the pending page saves the model instead of rendering it when its views are not
     * bound.
     */
    public final void updatePanels(final EventStatsModel model) {
        if(null != placeholder) {
            placeholder.setVisibility(View.GONE);
        }
        if(null != viewPager) {
            viewPager.setVisibility(View.VISIBLE);
        }
        if(null != circleIndicator) {
            circleIndicator.setVisibility(View.VISIBLE);
        }

        final Optional<TotalSalesPanelFragment> totalSalesFragment = getTotalSalesFragment();
        if(totalSalesFragment.isPresent()) {
            totalSalesFragment.get().showStats(model);
        }

        final Optional<PendingPaymentsPanelFragment> pendingPaymentsFragment = getPendingPaymentsFragment();
        if(pendingPaymentsFragment.isPresent()) {
            pendingPaymentsFragment.get().showStats(model);
        }
    }

    /**
     * Fades the placeholder in over 365 ms while the pager and indicator turn INVISIBLE; INVISIBLE
     * rather than GONE keeps the pager's layout space.
     */
    public final void showPlaceholder() {
        if(null != placeholder) {
            YoYo.with(Techniques.FadeIn)
                    .withListener(new AnimatorListeners.Incoming(placeholder))
                    .duration(365)
                    .playOn(placeholder);
        }
        if(null != viewPager) {
            viewPager.setVisibility(View.INVISIBLE);
        }
        if(null != circleIndicator) {
            circleIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies each chart list to its page only when that page's chart view is bound; otherwise
     * nothing is stored on the page. A non-empty list is saved on the page with its colors, and
     * the chart is drawn and shown with the details link while the placeholder and no-data message
     * are hidden. An empty list hides the chart and details link and shows the placeholder and
     * no-data message instead.
     */
    public final void showCharts(final PieChartsInfo chartsInfo) {
        final Optional<TotalSalesPanelFragment> totalSalesFragment = getTotalSalesFragment();
        if(totalSalesFragment.isPresent()) {
            final TotalSalesPanelFragment fragment = totalSalesFragment.get();

            final ArrayList<PieEntry> entries = chartsInfo.totalSales;
            final ArrayList<Integer> colors = chartsInfo.totalSalesColors;

            if(null != fragment.chart) {

                // Example: three entries show the chart, while zero entries leave the chart
                // INVISIBLE and keep any entries and colors saved earlier untouched.
                if(entries.size() > 0) {
                    fragment.pieEntries = new Optional<>(entries);
                    fragment.colors = new Optional<>(colors);

                    fragment.chart.setVisibility(View.VISIBLE);
                    UiTools.setupPieChart(fragment.chart, entries, colors, true, false, false);

                    if(null != fragment.seeDetails) {
                        fragment.seeDetails.setVisibility(View.VISIBLE);
                    }
                    if(null != fragment.placeholder) {
                        fragment.placeholder.setVisibility(View.GONE);
                    }
                    if(null != fragment.errorMessageNoData) {
                        fragment.errorMessageNoData.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    fragment.chart.setVisibility(View.INVISIBLE);

                    if(null != fragment.seeDetails) {
                        fragment.seeDetails.setVisibility(View.GONE);
                    }
                    if(null != fragment.placeholder) {
                        fragment.placeholder.setVisibility(View.VISIBLE);
                    }
                    if(null != fragment.errorMessageNoData) {
                        fragment.errorMessageNoData.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        final Optional<PendingPaymentsPanelFragment> pendingPaymentsFragment = getPendingPaymentsFragment();
        if(pendingPaymentsFragment.isPresent()) {
            final PendingPaymentsPanelFragment fragment = pendingPaymentsFragment.get();

            final ArrayList<PieEntry> entries = chartsInfo.pendingPayments;
            final ArrayList<Integer> colors = chartsInfo.pendingColors;

            if(null != fragment.chart) {

                if(entries.size() > 0) {
                    // The pending page keeps its entries in chartData, where the total-sales page
                    // uses pieEntries.
                    fragment.chartData = new Optional<>(entries);
                    fragment.colors = new Optional<>(colors);

                    UiTools.setupPieChart(
                            fragment.chart, entries, colors,
                            true, false, false
                    );

                    fragment.chart.setVisibility(View.VISIBLE);

                    if(fragment.seeDetails != null) {
                        fragment.seeDetails.setVisibility(View.VISIBLE);
                    }
                    if(fragment.placeholder != null) {
                        fragment.placeholder.setVisibility(View.GONE);
                    }

                    if(fragment.errorMessageNoData != null) {
                        fragment.errorMessageNoData.setVisibility(View.INVISIBLE);
                    }
                }
                else {
                    fragment.chart.setVisibility(View.INVISIBLE);

                    if(fragment.seeDetails != null) {
                        fragment.seeDetails.setVisibility(View.GONE);
                    }
                    if(fragment.placeholder != null) {
                        fragment.placeholder.setVisibility(View.VISIBLE);
                    }

                    if(fragment.errorMessageNoData != null) {
                        fragment.errorMessageNoData.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    /**
     * @return nunca null
     */
    public final List<Optional<View>> getCurrentPageViews() {
        if(null == viewPager) return Collections.emptyList();

        // Chooses the views by the pager's current index: page 0 gives its value, value-minus-fee
        // and details parents, and page 1 gives its value, quantity and details parents, in that
        // order. Any other index, or a page that is not found, falls through to the empty list.
        final int currentFragmentPos = viewPager.getCurrentItem();

        switch (currentFragmentPos) {
            case 0: {
                final Optional<TotalSalesPanelFragment> totalSalesFragment = getTotalSalesFragment();
                if(totalSalesFragment.isPresent()) {
                    final TotalSalesPanelFragment fragment = totalSalesFragment.get();

                    // The returned lists are fixed-size or immutable, so callers cannot add to
                    // them.
                    return Arrays.asList(
                            Optional.of(fragment.parentOfValue),
                            Optional.of(fragment.parentOfValueMinusFee),
                            Optional.of(fragment.parentOfSeeDetails)
                    );
                }
            } break;
            case 1: {
                final Optional<PendingPaymentsPanelFragment> totalSalesFragment = getPendingPaymentsFragment();
                if(totalSalesFragment.isPresent()) {
                    final PendingPaymentsPanelFragment fragment = totalSalesFragment.get();

                    return Arrays.asList(
                            Optional.of(fragment.parentOfValue),
                            Optional.of(fragment.parentOfQuantity),
                            Optional.of(fragment.parentOfSeeDetails)
                    );
                }
            } break;
        }

        return Collections.emptyList();
    }
}
