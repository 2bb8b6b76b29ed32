/*
 * Shows an event's sales detail screen: a money total animated by a ticker, a pie chart of ticket
 * types, and a list of ticket types or their histories with a collapsible "others" row. A
 * presenter pushes data in through the view callbacks, and the seek bar's position picks which
 * total, today's or the last seven days', is shown. Each callback null-checks its bound views
 * before touching them. The progress, error and content states are switched by showing one group
 * of views and hiding the rest. The "others" row expands on its own only while the user has not
 * left it expanded and the row is the last fully visible one.
 */
package com.mivatix.organizer.eventstats.details.total.view;

import app.callbacks.FutureCompleterTask;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesFactoryImpl;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.eventstats.details.data.DetailsOnTicketSalesLocalDaoImpl;
import com.mivatix.organizer.eventstats.details.data.DetailsOnTicketSalesRemoteDaoImpl;
import com.mivatix.organizer.eventstats.details.data.PerTicketTypeHistoryModel;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.total.business.DetailsOnTotalSoldBoImpl;
import com.mivatix.organizer.eventstats.details.total.presenter.DetailsOnTotalSoldPresenter;
import com.mivatix.organizer.eventstats.details.view.BaseTicketTypesDetailsActivity;
import com.mivatix.organizer.eventstats.details.view.TicketTypesDetailsView;
import com.mivatix.organizer.eventstats.details.view.guielements.MonitorableCollapsingToolbar;
import com.mivatix.organizer.eventstats.panel.data.Currency;
import com.mivatix.organizer.eventstats.panel.presenter.PanelPresenterImpl;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.ui.UiTools;

import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Pane shows the general details on sales of an event.
 */
public final class DetailsOnTotalSoldActivity
        extends BaseTicketTypesDetailsActivity<DetailsOnTotalSoldPresenter, TicketTypesDetailsView>
        implements TicketTypesDetailsView {
    public static final int defaultValue = 0;

    /**
     * Used here to format the total in cents as currency text in setLastUpdate.
     */
    public final PanelPresenterImpl panelPresenter = new PanelPresenterImpl();

    /** Last total shown; the ticker animates only when both the old and the new total are positive. */
    public long lastTotalSold = 0L;

    /**
     * Stays empty until assigned from elsewhere; every reader in this class checks presence before
     * use.
     */
    public Optional<ExpandableRelativeLayout> expandableLayout = Optional.EMPTY;

    /**
     * Whether the "others" layout was expanded when the user last toggled it. While set, the layout
     * is not expanded automatically.
     */
    public boolean wasExpanded;

    /** Applies to only moments of waiting for a filter. Zero means didn't detect. */
    public long filterStartTime;

    /**
     * Filled by ButterKnife.bind in onCreate, so none of these can be private. Methods still
     * null-check them before use.
     */
    @BindView(R.id.eventstats_details_total_sold_activity_toolbar)
    Toolbar toolbar;
    @BindView(R.id.eventstats_details_total_sold_activity_collapsing_toolbar_layout)
    MonitorableCollapsingToolbar collapsingToolbar;
    @BindView(R.id.eventstats_details_total_sold_activity_coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.eventstats_details_total_sold_activity_financial_value)
    TickerView totalSoldText;

    @BindView(R.id.eventstats_details_total_sold_activity_title_of_financial_value)
    TextView titleUnderValue;

    @BindView(R.id.eventstats_details_total_sold_activity_updated_when)
    TextView updatedWhen;

    @BindView(R.id.eventstats_details_total_sold_activity_recycler_view_header)
    ViewGroup ticketsHeader;

    @BindView(R.id.eventstats_details_total_sold_activity_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.eventstats_details_total_sold_activity_pie_chart)
    PieChart chart;

    @BindView(R.id.eventstats_details_total_sold_activity_chart_placeholder)
    View chartPlaceholder;

    @BindView(R.id.eventstats_details_total_sold_activity_parallaxed_layout)
    LinearLayout parallaxed;

    @BindView(R.id.eventstats_details_total_sold_activity_chart_error_message)
    View errorMessage;

    @BindView(R.id.eventstats_details_total_sold_activity_chart_progress)
    CircularProgressView progressView;

    @BindView(R.id.discrete_seek_bar)
    DiscreteSeekBar discreteSeekBar;

    /*********************
     * LIFECYCLE EVENTS
     *********************/

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        // Window features have to be requested before super.onCreate and setContentView add
        // content, or Android throws.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eventstats_details_total_sold_activity);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // just inflated.
        ButterKnife.bind(this);

        final var intent = getIntent();
        // With no intent there is no event to load, so only the user data is bound. The toolbar
        // and transition setup below are skipped.
        if (intent == null)
            presenter.bindUserData(this);
        else {
            final var transition = getWindow().getSharedElementEnterTransition();
            // The transition may be null when the screen was not opened with a shared element. In
            // that case no listener is attached.
            if (transition != null)
                transition.addListener(createTransitionListener());

            setSupportActionBar(toolbar);

            final var actionBar = getSupportActionBar();
            // Not null here, because setSupportActionBar has just installed the bound toolbar.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp);
            // A missing extra yields null, and both titles are then set to null.
            final var eventName = intent.getStringExtra("com.mivatix.organizer.navigation.ketEventName");
            actionBar.setTitle(eventName);
            collapsingToolbar.setTitle(eventName);

            // The presenter reads the event from the intent and completes the given task when it
            // is done.
            presenter.loadFromIntent(this, intent, new FutureCompleterTask(19, presenter, this));
        }

        // Hides the scrubber's colour so only the discrete positions show. The listener below
        // reacts to the user switching filter.
        discreteSeekBar.setScrubberColor(Color.TRANSPARENT);
        discreteSeekBar.setOnProgressChangeListener(createProgressChangeListener());
    }

    /**
     * Expands the "others" layout after the given delay when the layout manager reports the position
     * of the "others" row, unless the user had it expanded before.
     */
    public static void expandLayoutDelayed(final DetailsOnTotalSoldActivity ctx,
                                           final Optional<Integer> optional,
                                           final LinearLayoutManager layoutManager,
                                           final long millis) {
        // Each guard returns early. These cover a user who left the row expanded, an absent
        // "others" index, no layout yet, or a layout already open.
        if (ctx.wasExpanded) return;
        if (! optional.isPresent()) return;
        if (! ctx.expandableLayout.isPresent()) return;
        final var layout = ctx.expandableLayout.get();
        if (layout.isExpanded()) return;
        final var expandedIndex = optional.get();
        // The toggle runs only when the "others" row is the last fully visible one. For example,
        // with index 5 and position 5 fully on screen, the toggle is posted to run after millis on
        // the layout's thread.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == expandedIndex)
            ctx.expandableLayout.get().postDelayed(ctx.expandableLayout.get()::toggle, millis);
    }

    @Override
    public final void updateSalesChartHistory(final Optional<Integer> quantity,
                                              final Optional<Integer> optionalIndexOfOthers,
                                              final ArrayList<Integer> colors,
                                              final List historyList) {
        final List<PerTicketTypeHistoryModel> allHistories = historyList;
        // Both values must be present to collapse the tail into "others". Otherwise every history
        // is listed.
        final var showOthers = quantity.isPresent() && optionalIndexOfOthers.isPresent();
        final List<PerTicketTypeHistoryModel> histories;
        if (showOthers) {
            // A view over the first rows, not a copy. With 7 histories and an others index of 4,
            // rows 0 to 3 are listed and 3 go under "others".
            histories = allHistories.subList(0, optionalIndexOfOthers.get());
        } else {
            histories = allHistories;
        }
        final var otherTicketTypesQuantity = allHistories.size()-histories.size();

        if (recyclerView != null) {
            // The existing manager is reused, so createLayoutManager, and with it the divider,
            // only runs once per list.
            final var layoutManager = (recyclerView.getLayoutManager() != null)
                    ? (LinearLayoutManager) recyclerView.getLayoutManager()
                    : createLayoutManager();

            // Clearing first stops listeners from piling up when the histories are pushed again.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(
                    new HistoriesScrollListener(this, optionalIndexOfOthers, layoutManager));

            // The toolbar listener is set only once. Later calls keep the first listener, with the
            // index and manager it was built with.
            if (collapsingToolbar != null && ! collapsingToolbar.listenerSet)
                collapsingToolbar.setOnExpandOrCollapseListener(
                        new HistoriesToolbarListener(this, optionalIndexOfOthers, layoutManager));

            // The adapter gets both the visible slice and the full list, so the "others" row can
            // be built from the remaining rows.
            recyclerView.setAdapter(new HistoriesAdapter(this, showOthers, optionalIndexOfOthers,
                    histories, colors, quantity, layoutManager, allHistories, otherTicketTypesQuantity));
        }
    }

    @Override
    public final void updateTicketsList(final ArrayList<PieEntry> entries,
                                        final ArrayList<Integer> colors,
                                        final boolean showingLastWeekDetails) {
        // Colours are required even when there are no entries. Callers must always supply at least
        // one.
        if (colors.isEmpty()) throw new IllegalArgumentException("Expecting non-empty colors list") ;

        // With no entries, the placeholder replaces the chart, while the total and the list stay
        // visible.
        if (entries.isEmpty()) {
            if (chartPlaceholder != null) chartPlaceholder.setVisibility(View.VISIBLE);
            if (ticketsHeader != null) ticketsHeader.setVisibility(View.VISIBLE);
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
            if (titleUnderValue != null) titleUnderValue.setVisibility(View.VISIBLE);
            if (totalSoldText != null) totalSoldText.setVisibility(View.VISIBLE);
            if (chart != null) chart.setVisibility(View.GONE);
            if (errorMessage != null) errorMessage.setVisibility(View.GONE);
            if (progressView != null) progressView.setVisibility(View.GONE);

            return;
        }

        if (chart != null) {
            final boolean animateY;
            final boolean animateX;

            // The first draw is not animated. Later draws animate both axes only when the
            // last-week details are not being shown.
            if (initialLoad) {
                initialLoad = false;
                animateX = false;
                animateY = false;
            } else {
                animateX = ! showingLastWeekDetails;
                animateY = ! showingLastWeekDetails;
            }
            UiTools.setupPieChart(chart, entries, colors, animateX, animateY, true);
            if (chart != null) chart.setVisibility(View.VISIBLE);
            if (ticketsHeader != null) ticketsHeader.setVisibility(View.VISIBLE);
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
            if (titleUnderValue != null) titleUnderValue.setVisibility(View.VISIBLE);
            if (totalSoldText != null) totalSoldText.setVisibility(View.VISIBLE);
            if (chartPlaceholder != null) chartPlaceholder.setVisibility(View.GONE);
            if (errorMessage != null) errorMessage.setVisibility(View.GONE);
            if (progressView != null) progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void updateSalesChart(final Optional<Integer> quantity,
                                       final Optional<Integer> otherTicketTypesIndex,
                                       final ArrayList<Integer> colors,
                                       final List types) {
        final List<TicketTypeModel> ticketTypes = types;
        final var showOthers = quantity.isPresent() && otherTicketTypesIndex.isPresent();
        // Copied into a new list, unlike the history slice. For example, 10 types with an others
        // index of 6 give 6 visible types and 4 others.
        final List<TicketTypeModel> visibleTicketTypes = (showOthers)
                ? new ArrayList<>(ticketTypes.subList(0, otherTicketTypesIndex.get()))
                : ticketTypes;
        final var ticketTypesQuantity = visibleTicketTypes.size();
        final var otherTicketTypesQuantity = ticketTypes.size() - ticketTypesQuantity;

        if (recyclerView != null) {
            final var layoutManager = (recyclerView.getLayoutManager() != null)
                    ? (LinearLayoutManager) recyclerView.getLayoutManager()
                    : createLayoutManager();

            // Same pattern as the history list: replace the scroll listener, set the toolbar
            // listener once, then swap in a new adapter.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(
                    new TicketTypesScrollListener(this, otherTicketTypesIndex, layoutManager));

            if (collapsingToolbar != null && ! collapsingToolbar.listenerSet)
                collapsingToolbar.setOnExpandOrCollapseListener(
                        new TicketTypesToolbarListener(this, otherTicketTypesIndex, layoutManager));

            recyclerView.setAdapter(new TicketTypesAdapter(this, showOthers, otherTicketTypesIndex,
                    visibleTicketTypes, colors, ticketTypesQuantity, quantity, layoutManager, ticketTypes,
                    otherTicketTypesQuantity));
        }
    }

    @Override
    public final void showTicketDetails(final TicketDetailsForTodayAndLastWeek details,
                                        final ArrayList<Integer> colors) {
        final long total;
        // The seek bar picks which total is used. If neither filter is selected, nothing is bound.
        if (isTodaySelected(discreteSeekBar))
            total = details.overallHistory.getTodaySalesInCents();
        else if (isSevenDaysSelected(discreteSeekBar))
            total = details.overallHistory.getLastSevenDaysSalesInCents();
        else return;

        // Both flags are false here, unlike updateTicketDetails, which passes true and whether the
        // wait spinner was showing.
        bindTicketDetails(details, colors, discreteSeekBar, total, false, false);
    }

    @Override
    public final void hideProgress() {
        // Does nothing while the seek bar is missing or at position 0.
        if (discreteSeekBar == null || discreteSeekBar.getProgress() == 0)
            return;
        // Marks the start of the filter wait that updateTicketDetails measures and then reports.
        filterStartTime = System.currentTimeMillis();
        showProgressState();
    }

    @Override
    public final void hideLoading() {
        // Leaves the error state for the progress state. It has no effect when the error view is
        // not showing.
        if (errorMessage != null && errorMessage.getVisibility() == View.VISIBLE)
            showProgressState();
    }

    @Override
    public final void showLoading() {
        // Does nothing while the seek bar is missing or at position 0.
        if (discreteSeekBar == null || discreteSeekBar.getProgress() == 0)
            return;
        showErrorState();
    }

    /**
     * Tracks how long the user waited for the "Hoje" or "7 dias" filter.
     */
    @Override
    public final void updateTicketDetails(final TicketDetailsForTodayAndLastWeek lastUpdate,
                                          final ArrayList<Integer> colors) {
        final long total;
        final var isTodaySelected = isTodaySelected(discreteSeekBar);
        if (isTodaySelected)
            total = lastUpdate.overallHistory.getTodaySalesInCents();
        else if (isSevenDaysSelected(discreteSeekBar))
            total = lastUpdate.overallHistory.getLastSevenDaysSalesInCents();
        else return;
        // Read before binding, because bindTicketDetails may change which views are visible.
        final var wasWaitForFilterLayoutVisible = progressView != null && progressView.getVisibility() == View.VISIBLE;

        // The event is tracked only when the spinner was up and a start time was recorded. Zeroing
        // the start time means each wait is reported at most once.
        if (wasWaitForFilterLayoutVisible && filterStartTime > 0L) {
            final long startTime = filterStartTime;
            filterStartTime = 0L;
            final var event = new Event("Esperou filtro total vendido");
            event.putString("Tempo de duração em segundos",
                    BasePresenter.formatElapsedSeconds(startTime, System.currentTimeMillis()));
            event.putString("Nome do filtro",
                    isTodaySelected?"Hoje":"7 dias");
            presenter.trackEvent(event);
        }

        // The wait flag is passed on so setLastUpdate skips the ticker animation after a spinner.
        bindTicketDetails(lastUpdate, colors, discreteSeekBar, total, true, wasWaitForFilterLayoutVisible);
    }

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_details_of_total_sold);
    }

    @Override
    public final void showRemoteFailure(final RemoteDaoCallOutcome outcome) {
        showRemoteErrorSnackbar(outcome, coordinatorLayout);
        // A remote failure during a filter wait replaces the spinner with the error view.
        // Otherwise only the snackbar shows.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE)
            showErrorState();
    }

    @Override
    public final void showLocalFailure(final LocalDaoCallOutcome outcome) {
        showLocalErrorSnackbar(outcome, coordinatorLayout);
    }

    /**
     * Stores the state from before the toggle. If the user collapses an open row, wasExpanded
     * becomes true and automatic expansion stops. If the user opens it, wasExpanded becomes false.
     */
    public final View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View v) {
            if (! expandableLayout.isPresent()) return;
            wasExpanded = expandableLayout.get().isExpanded();
            expandableLayout.get().toggle();
        }
    };

    /**
     * Creates a vertical layout manager for the list and adds a divider between its rows.
     */
    private LinearLayoutManager createLayoutManager() {
        // Attaches the manager to the list before it is returned, so callers can use it right
        // away.
        final var layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The divider follows the manager's orientation, which is vertical by default.
        final var itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(itemDecoration);
        return layoutManager;
    }

    @Override
    public final void setLastUpdate(final long newTotalSold,
                                    final boolean wasWaitForFilterLayoutVisible) {
        if (totalSoldText != null) {
            // Sets the ticker to animate through digit characters when the text changes.
            totalSoldText.setCharacterLists(TickerUtils.provideNumberList());

            final boolean animate;
            // Animation needs both totals to be positive and no spinner just shown. For example,
            // going from 1200 to 5000 cents animates, but going from 0 to 5000 does not.
            if (newTotalSold > 0L
                    && lastTotalSold > 0L)
                animate = ! wasWaitForFilterLayoutVisible;
            else
                animate = false;
            // The amount is in cents and is formatted in Real currency before being shown.
            totalSoldText.setText(panelPresenter.formatCents(Currency.REAL, newTotalSold), animate);

            // Saved as the basis for the next animation decision.
            lastTotalSold = newTotalSold;
        }
    }

    @Override
    public final void setUpdatedWhen(final String text) {
        // The text is dropped when the view is not bound.
        if (updatedWhen != null)
            updatedWhen.setText(text);
    }

    @NonNull
    @Override
    public final BasePresenter createPresenter() {
        // Wires the presenter: remote and local sales DAOs plus the application go into the
        // business object. The presenter is built from that and the user business object.
        final UserBoImpl userBusiness = BusinessDependenciesProvider.createUserBo();
        final BusinessDependenciesFactoryImpl factory = BusinessDependenciesProvider.businessDependenciesFactory;
        final var remoteDao = new DetailsOnTicketSalesRemoteDaoImpl();
        final var localDao = new DetailsOnTicketSalesLocalDaoImpl();
        final TheApplication application = factory.theApplication;
        final var presenterBusiness = new DetailsOnTotalSoldBoImpl(remoteDao, localDao, application);
        return new DetailsOnTotalSoldPresenter(userBusiness, presenterBusiness);
    }

    public final void showProgressState() {
        // Only the spinner stays visible. The total, chart, placeholder, error and list are all
        // hidden.
        if (progressView != null) progressView.setVisibility(View.VISIBLE);

        if (totalSoldText != null) totalSoldText.setVisibility(View.GONE);
        if (ticketsHeader != null) ticketsHeader.setVisibility(View.GONE);
        if (titleUnderValue != null) titleUnderValue.setVisibility(View.GONE);
        if (chart != null) chart.setVisibility(View.GONE);
        if (chartPlaceholder != null) chartPlaceholder.setVisibility(View.GONE);
        if (errorMessage != null) errorMessage.setVisibility(View.GONE);
        if (recyclerView != null) recyclerView.setVisibility(View.GONE);
    }

    public final void showErrorState() {
        // Only the error view stays visible. It is the counterpart of showProgressState, with the
        // spinner hidden as well.
        if (errorMessage != null) errorMessage.setVisibility(View.VISIBLE);

        if (totalSoldText != null) totalSoldText.setVisibility(View.GONE);
        if (titleUnderValue != null) titleUnderValue.setVisibility(View.GONE);
        if (ticketsHeader != null) ticketsHeader.setVisibility(View.GONE);
        if (recyclerView != null) recyclerView.setVisibility(View.GONE);
        if (chart != null) chart.setVisibility(View.GONE);
        if (chartPlaceholder != null) chartPlaceholder.setVisibility(View.GONE);
        if (progressView != null) progressView.setVisibility(View.GONE);
    }
}
