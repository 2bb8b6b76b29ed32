/*
 * Shows the pending-sales figures for one event: a ticker with the pending amount, a pie chart,
 * and a list of ticket types. A seek bar chooses between today and the last seven days. The
 * presenter built in createPresenter pushes data into the view methods here. showTicketDetails and
 * updateTicketDetails pick the amount for the selected filter, and the updateSales* methods fill
 * the list through one of two adapter pairs. When collapsing applies, the rows past the visible
 * count fold into one others row whose expandable sublist lists the rest. Scroll and toolbar
 * listeners call expandLayoutDelayed to open that sublist, and the activity fields
 * expandableLayout and isChartExpanded carry its state across adapters and listeners.
 */
package com.mivatix.organizer.eventstats.details.pending.view;

import app.callbacks.StaticHelpers;
import app.callbacks.FutureCompleterTask;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.Transition;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.eventstats.details.OtherTicketTypesDetailsViewHolder;
import com.mivatix.organizer.eventstats.details.TicketTypeDetailsViewHolder;
import com.mivatix.organizer.eventstats.details.data.DetailsOnTicketSalesLocalDaoImpl;
import com.mivatix.organizer.eventstats.details.data.DetailsOnTicketSalesRemoteDaoImpl;
import com.mivatix.organizer.eventstats.details.data.PerTicketTypeHistoryModel;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.pending.business.DetailsOnPendingSalesBoImpl;
import com.mivatix.organizer.eventstats.details.pending.presenter.DetailsOnPendingSalesPresenter;
import com.mivatix.organizer.eventstats.details.view.BaseTicketTypesDetailsActivity;
import com.mivatix.organizer.eventstats.details.view.TicketTypesDetailsView;
import com.mivatix.organizer.eventstats.details.view.guielements.MonitorableCollapsingToolbar;
import com.mivatix.organizer.eventstats.panel.data.Currency;
import com.mivatix.organizer.eventstats.panel.presenter.PanelPresenterImpl;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.ui.UiTools;

import java.util.ArrayList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Acts as its own TicketTypesDetailsView, so the presenter calls back into this activity. The
 * nested listener and adapter classes are static and reach its state through an explicit activity
 * reference.
 */
public final class DetailsOnPendingSalesActivity
        extends BaseTicketTypesDetailsActivity<DetailsOnPendingSalesPresenter, TicketTypesDetailsView>
        implements TicketTypesDetailsView {
    /**
     * Used here only to format cent amounts in REAL currency for the ticker.
     */
    public final PanelPresenterImpl panelPresenter = new PanelPresenterImpl();

    /**
     * Threshold used in setLastUpdate: both the new and the previous amount must be above it for
     * the ticker to animate.
     */
    public static final int zeroValue = 0;

    /**
     * Holds the expandable sublist of the others row. It stays EMPTY until an adapter binds that
     * row and calls expandOthersRow, and each later call to expandOthersRow replaces it.
     */
    public Optional<ExpandableRelativeLayout> expandableLayout = Optional.EMPTY;
    /**
     * Set by expandClickListener to the state before the user's toggle. It therefore becomes true
     * when the user collapses an open sublist, which then stops expandLayoutDelayed from reopening
     * it.
     */
    public boolean isChartExpanded;
    /**
     * Time in milliseconds, stamped by hideProgress and cleared by updateTicketDetails once the
     * wait has been reported; 0 means no wait is pending.
     */
    public long lastRefreshTime;

    @BindView(R.id.eventstats_details_payment_pending_activity_coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.eventstats_details_payment_pending_activity_toolbar)
    Toolbar toolbar;
    @BindView(R.id.eventstats_details_payment_pending_activity_collapsing_toolbar_layout)
    MonitorableCollapsingToolbar collapsingToolbar;
    @BindView(R.id.eventstats_details_payment_pending_activity_financial_value)
    TickerView paymentPendingValue;
    @BindView(R.id.eventstats_details_payment_pending_activity_title_of_financial_value)
    TextView titleUnderValue;
    @BindView(R.id.eventstats_details_payment_pending_activity_parallaxed_layout)
    LinearLayout parallaxed;
    /**
     * Filter control: its progress is read by isTodaySelected and isSevenDaysSelected, and
     * progress 0 makes hideProgress return without doing anything.
     */
    @BindView(R.id.discrete_seek_bar)
    DiscreteSeekBar discreteSeekBar;

    @BindView(R.id.eventstats_details_payment_pending_activity_updated_when)
    TextView updatedWhen;

    /**
     * The chart, placeholder, error message and spinner share one slot; showErrorState,
     * showLoadingState and updateTicketsList each decide which of them is visible.
     */
    @BindView(R.id.eventstats_details_payment_pending_activity_pie_chart)
    PieChart chart;
    @BindView(R.id.eventstats_details_payment_pending_activity_chart_placeholder)
    View chartPlaceholder;
    @BindView(R.id.eventstats_details_payment_pending_activity_chart_error_message)
    View errorMessage;
    @BindView(R.id.eventstats_details_payment_pending_activity_chart_progress)
    CircularProgressView progressView;
    @BindView(R.id.eventstats_details_payment_pending_activity_recycler_view_header)
    ViewGroup ticketsHeader;
    @BindView(R.id.eventstats_details_payment_pending_activity_recycler_view)
    RecyclerView recyclerView;

    @Override
    public final String getScreenName() {
        return getString(R.string.screen_name_details_of_pending_sales);
    }

    /**
     * Builds the presenter chain: the remote and local sales DAOs plus the application go into the
     * pending-sales business object, which the presenter pairs with the user business object. Each
     * call makes new DAO instances.
     */
    @Override
    public final BasePresenter createPresenter() {
        final UserBoImpl userBoImpl = BusinessDependenciesProvider.createUserBo();
        final BusinessDependenciesFactoryImpl factory = BusinessDependenciesProvider.businessDependenciesFactory;
        final DetailsOnTicketSalesRemoteDaoImpl remoteDao = new DetailsOnTicketSalesRemoteDaoImpl();
        final DetailsOnTicketSalesLocalDaoImpl localDao = new DetailsOnTicketSalesLocalDaoImpl();
        final TheApplication application = factory.theApplication;
        final DetailsOnPendingSalesBoImpl detailsOnPendingSalesBo =
                new DetailsOnPendingSalesBoImpl(remoteDao, localDao, application);

        return new DetailsOnPendingSalesPresenter(userBoImpl, detailsOnPendingSalesBo);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.eventstats_details_payment_pending_activity);
        // Binding must follow setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        final Intent intent = getIntent();
        // Without an intent only user data is bound; the toolbar, logs, title and data load in the
        // other branch are skipped.
        if (intent == null) {
            presenter.bindUserData(this);
        } else {

            // Assigns the activity logs that the collapse listeners later read.
            final LogsImpl logs = CoreDependenciesProvider.createLogs(DetailsOnPendingSalesActivity.class);
            this.logs = logs;
            logs.beginCall("onCreate");
            logs.logWithLevel(Log.INFO);

            // The listener is attached only when the window has a shared-element enter transition.
            final Transition sharedElementEnterTransition = getWindow().getSharedElementEnterTransition();
            if (sharedElementEnterTransition != null) {
                sharedElementEnterTransition.addListener(createTransitionListener());
            }

            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24dp);

            // The event name from the launching intent titles both the action bar and the
            // collapsing toolbar; a missing extra yields null.
            final String eventName = intent.getStringExtra("com.mivatix.organizer.navigation.ketEventName");
            getSupportActionBar().setTitle(eventName);
            collapsingToolbar.setTitle(eventName);

            final DetailsOnPendingSalesPresenter presenter = this.presenter;
            // Hands the intent to the presenter, which loads the data and reports back through
            // this activity's view methods; the completer task receives both the presenter and
            // this view.
            presenter.loadFromIntent(this, intent, new FutureCompleterTask(18, presenter, this));
        }

        // The scrubber is kept transparent
        discreteSeekBar.setScrubberColor(Color.TRANSPARENT);
        // Installed after both branches, so the filter responds whether or not an intent was
        // supplied.
        discreteSeekBar.setOnProgressChangeListener(createProgressChangeListener());
    }

    @Override
    public final void showLoading() {
        if (discreteSeekBar == null || discreteSeekBar.getProgress() == 0) {
            return;
        }

        showErrorState();
    }

    @Override
    public final void hideLoading() {
        // Acts only while the error message is showing, replacing it with the spinner state.
        if (errorMessage != null && errorMessage.getVisibility() == View.VISIBLE) {
            showLoadingState();
        }
    }

    /**
     * Stamps lastRefreshTime before switching to the spinner, so that updateTicketDetails can
     * report how long the filtered reload took. Nothing is stamped at progress 0.
     */
    @Override
    public final void hideProgress() {
        if (discreteSeekBar == null || discreteSeekBar.getProgress() == 0) {
            return;
        }

        lastRefreshTime = System.currentTimeMillis();
        showLoadingState();
    }

    /**
     * Chooses the pending amount for the selected filter and binds it with both update flags
     * false. When neither today nor seven days is selected, it returns without binding anything.
     */
    @Override
    public final void showTicketDetails(
            @NonNull final TicketDetailsForTodayAndLastWeek pack,
            @NonNull final ArrayList<Integer> colors) {
        final long valueInCents;
        if (isTodaySelected(discreteSeekBar)) {
            valueInCents = pack.overallHistory.getTodayPendingSalesInCents();
        } else {
            if (!isSevenDaysSelected(discreteSeekBar)) {
                return;
            }
            valueInCents = pack.overallHistory.getLastSevenDaysPendingSalesInCents();
        }

        bindTicketDetails(pack, colors, discreteSeekBar, valueInCents, false, false);
    }

    /**
     * Uses the same filter selection as showTicketDetails, but binds as an update and passes along
     * whether the spinner was visible.
     */
    @Override
    public final void updateTicketDetails(
            @NonNull final TicketDetailsForTodayAndLastWeek pack,
            @NonNull final ArrayList<Integer> colors) {
        final boolean todaySelected = isTodaySelected(discreteSeekBar);
        final long valueInCents;
        if (todaySelected) {
            valueInCents = pack.overallHistory.getTodayPendingSalesInCents();
        } else {
            if (!isSevenDaysSelected(discreteSeekBar)) {
                return;
            }
            valueInCents = pack.overallHistory.getLastSevenDaysPendingSalesInCents();
        }

        // A visible spinner means this data answers a reload that was started through
        // hideProgress.
        final boolean isInProgress = progressView != null && progressView.getVisibility() == View.VISIBLE;

        // Reports the wait only once: lastRefreshTime is zeroed before the event is sent, so a
        // second update during the same spinner finds 0. Example: stamped at 10000 ms and arriving
        // at 12500 ms, the event gets the value formatElapsedSeconds gives for those two times,
        // plus the label for the chosen filter.
        if (isInProgress && lastRefreshTime > 0) {
            final long startTime = lastRefreshTime;
            lastRefreshTime = 0L;
            final Event event = new Event("Esperou filtro pagamento pendente");
            final long currentTimeMillis = System.currentTimeMillis();
            event.putString("Tempo de duração em segundos",
                    BasePresenter.formatElapsedSeconds(startTime, currentTimeMillis));
            event.putString("Nome do filtro", todaySelected ? "Hoje" : "7 dias");
            presenter.trackEvent(event);
        }

        bindTicketDetails(pack, colors, discreteSeekBar, valueInCents, true, isInProgress);
    }

    /**
     * Previous amount shown by the ticker. It starts at 0, so the first update never animates.
     */
    public long lastPaymentPendingValue = 0L;

    @Override
    public final void setLastUpdate(final long paymentPendingValue, final boolean forceToEndAnimations) {
        if (this.paymentPendingValue == null) {
            return;
        }

        // The digit character list is set before each setText so the ticker can roll through
        // numbers.
        this.paymentPendingValue.setCharacterLists(TickerUtils.provideNumberList());
        final PanelPresenterImpl panelPresenter = this.panelPresenter;

        // Animates only when both the new and the previous amounts are above zero and the caller
        // does not force animations to end. Example: 1500 then 2000 cents with force false
        // animates; 0 then 2000 cents, or any call with force true, sets the text at once.
        if (paymentPendingValue > zeroValue && lastPaymentPendingValue > zeroValue) {
            this.paymentPendingValue.setText(panelPresenter.formatCents(Currency.REAL, paymentPendingValue),
                    !forceToEndAnimations);
        } else {
            this.paymentPendingValue.setText(panelPresenter.formatCents(Currency.REAL, paymentPendingValue),
                    false);
        }

        // Stored after display so that the next call compares against this amount.
        lastPaymentPendingValue = paymentPendingValue;
    }

    @Override
    public final void setUpdatedWhen(final String pendingUpdate) {
        if (updatedWhen != null) {
            updatedWhen.setText(pendingUpdate);
        }
    }

    /**
     * Leaves only the error message visible: the amount, caption, list header, list, chart,
     * placeholder and spinner are all hidden.
     */
    public final void showErrorState() {
        if (errorMessage != null) {
            errorMessage.setVisibility(View.VISIBLE);
        }

        if (paymentPendingValue != null) {
            paymentPendingValue.setVisibility(View.GONE);
        }

        if (titleUnderValue != null) {
            titleUnderValue.setVisibility(View.GONE);
        }

        if (ticketsHeader != null) {
            ticketsHeader.setVisibility(View.GONE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        if (chart != null) {
            chart.setVisibility(View.GONE);
        }

        if (chartPlaceholder != null) {
            chartPlaceholder.setVisibility(View.GONE);
        }

        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves only the spinner visible, hiding the same views as showErrorState plus the error
     * message itself.
     */
    public final void showLoadingState() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }

        if (paymentPendingValue != null) {
            paymentPendingValue.setVisibility(View.GONE);
        }

        if (ticketsHeader != null) {
            ticketsHeader.setVisibility(View.GONE);
        }

        if (titleUnderValue != null) {
            titleUnderValue.setVisibility(View.GONE);
        }

        if (chart != null) {
            chart.setVisibility(View.GONE);
        }

        if (chartPlaceholder != null) {
            chartPlaceholder.setVisibility(View.GONE);
        }

        if (errorMessage != null) {
            errorMessage.setVisibility(View.GONE);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The snackbar is always shown, but the screen switches to the error state only while the
     * spinner is up, so content already on screen stays after a failed refresh.
     */
    @Override
    public final void showRemoteFailure(@NonNull final RemoteDaoCallOutcome outcome) {
        showRemoteErrorSnackbar(outcome, coordinatorLayout);

        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            showErrorState();
        }
    }

    /**
     * Local failures only show a snackbar and leave the visible state as it is.
     */
    @Override
    public final void showLocalFailure(@NonNull final LocalDaoCallOutcome outcome) {
        showLocalErrorSnackbar(outcome, coordinatorLayout);
    }

    /**
     * Fills the pie chart slot and reveals the amount, caption and list. An empty entry list shows
     * the placeholder instead of the chart.
     */
    @Override
    public final void updateTicketsList(
            @NonNull final ArrayList<PieEntry> pieChartEntries,
            @NonNull final ArrayList<Integer> colors,
            final boolean forceToEndAnimations) {

        // An empty colors list is rejected before any view changes.
        if (colors.isEmpty()) {
            throw new IllegalArgumentException("Expecting non-empty colors list");
        }

        // No entries: the placeholder takes the chart's slot, while the amount, caption, header
        // and list stay visible and the chart, error and spinner are hidden.
        if (pieChartEntries.isEmpty()) {
            if (chartPlaceholder != null) {
                chartPlaceholder.setVisibility(View.VISIBLE);
            }

            if (ticketsHeader != null) {
                ticketsHeader.setVisibility(View.VISIBLE);
            }

            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            if (titleUnderValue != null) {
                titleUnderValue.setVisibility(View.VISIBLE);
            }

            if (paymentPendingValue != null) {
                paymentPendingValue.setVisibility(View.VISIBLE);
            }

            if (chart != null) {
                chart.setVisibility(View.GONE);
            }

            if (errorMessage != null) {
                errorMessage.setVisibility(View.GONE);
            }

            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }

            return;
        }

        // Local copy used for setup; the visibility changes below go through the field.
        final PieChart chart = this.chart;
        if (chart != null) {
            final boolean animateY, animateXY;
            // initialLoad is cleared on first use, so the first draw is never animated. Later
            // draws animate unless forceToEndAnimations is set. Both flags always take the same
            // value.
            if (initialLoad) {
                initialLoad = false;
                animateY = animateXY = false;
            } else if (!forceToEndAnimations) {
                animateY = animateXY = true;
            } else {
                animateY = animateXY = false;
            }

            UiTools.setupPieChart(chart, pieChartEntries, colors, animateY, animateXY, true);

            // After setup, shows the chart with its amount, caption and list, and hides the
            // placeholder, error and spinner. If the chart is unbound, none of this block runs.
            if (this.chart != null) {
                this.chart.setVisibility(View.VISIBLE);
            }

            if (ticketsHeader != null) {
                ticketsHeader.setVisibility(View.VISIBLE);
            }

            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            if (titleUnderValue != null) {
                titleUnderValue.setVisibility(View.VISIBLE);
            }

            if (paymentPendingValue != null) {
                paymentPendingValue.setVisibility(View.VISIBLE);
            }

            if (chartPlaceholder != null) {
                chartPlaceholder.setVisibility(View.GONE);
            }

            if (errorMessage != null) {
                errorMessage.setVisibility(View.GONE);
            }

            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the ticket list from per-ticket-type histories, folding the items past
     * visibleItemsCount into an others row when both counts are present.
     */
    @Override
    public final void updateSalesChartHistory(
            @NonNull final Optional<Integer> hiddenItemsCount,
            @NonNull final Optional<Integer> visibleItemsCount,
            @NonNull final ArrayList<Integer> colors,
            @NonNull final List histories) {
        // The raw list is taken as histories without a check; an element of any other type throws
        // ClassCastException when it is read.
        final List<PerTicketTypeHistoryModel> perTicketTypeHistories = histories;
        // Folding into an others row needs both counts; if either is absent, every item gets its
        // own row.
        final boolean itemsShouldBeHidden = hiddenItemsCount.isPresent() && visibleItemsCount.isPresent();

        final List<PerTicketTypeHistoryModel> visibleItems;
        if (itemsShouldBeHidden) {
            // subList is a view backed by histories, not a copy, and a visible count above the
            // list size throws IndexOutOfBoundsException. Example: 8 histories with a visible
            // count of 5 give 5 rows, an others row and a hiddenCount of 3.
            visibleItems = perTicketTypeHistories.subList(0, visibleItemsCount.get());
        } else {
            visibleItems = perTicketTypeHistories;
        }
        final int hiddenCount = perTicketTypeHistories.size() - visibleItems.size();

        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            final LinearLayoutManager manager;
            // The layout manager and divider are created only on the first call, so repeated
            // updates reuse them and do not stack dividers. An existing manager must be a
            // LinearLayoutManager, or the cast throws.
            if (layoutManager != null) {
                manager = (LinearLayoutManager) layoutManager;
            } else {
                manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                recyclerView.addItemDecoration(new DividerItemDecoration(
                        recyclerView.getContext(),
                        manager.getOrientation()));
            }

            // Clearing first keeps exactly one scroll listener, tied to this call's counts and
            // manager.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new SalesScrollListener(
                    this,
                    visibleItemsCount,
                    manager));

            if (collapsingToolbar != null) {
                // The toolbar listener is installed only when the toolbar reports none set, so it
                // keeps the counts and manager from the call that installed it.
                if (!collapsingToolbar.listenerSet) {
                    collapsingToolbar.setOnExpandOrCollapseListener(new SalesCollapseListener(
                            this,
                            visibleItemsCount,
                            manager));
                }
            }

            // A new adapter on each call rebinds every row with the current filter and data.
            recyclerView.setAdapter(new SalesTicketsAdapter(this,
                    itemsShouldBeHidden,
                    visibleItemsCount,
                    visibleItems,
                    colors,
                    hiddenItemsCount,
                    manager,
                    perTicketTypeHistories,
                    hiddenCount));
        }
    }

    /**
     * Same flow as updateSalesChartHistory, but for ticket type models and using the Update*
     * listener and adapter classes.
     */
    @Override
    public final void updateSalesChart(
            @NonNull final Optional<Integer> hiddenItemsCount,
            @NonNull final Optional<Integer> visibleItemsCount,
            @NonNull final ArrayList<Integer> colors,
            @NonNull final List histories) {
        final List<TicketTypeModel> perTicketTypeHistories = histories;
        final boolean itemsShouldBeHidden = hiddenItemsCount.isPresent() && visibleItemsCount.isPresent();

        final List<TicketTypeModel> visibleItems;
        if (itemsShouldBeHidden) {
            // Here the visible part is copied into its own list, so later changes to the source
            // list do not reach it.
            visibleItems = new ArrayList<>(perTicketTypeHistories.subList(0, visibleItemsCount.get()));
        } else {
            visibleItems = perTicketTypeHistories;
        }
        // Both counts are fixed here and passed to the adapter, which sizes itself from
        // visibleCount.
        final int visibleCount = visibleItems.size();
        final int hiddenCount = perTicketTypeHistories.size() - visibleCount;

        if (recyclerView != null) {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            final LinearLayoutManager manager;
            if (layoutManager != null) {
                manager = (LinearLayoutManager) layoutManager;
            } else {
                manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
                recyclerView.addItemDecoration(new DividerItemDecoration(
                        recyclerView.getContext(),
                        manager.getOrientation()));
            }

            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new UpdateScrollListener(
                    this,
                    visibleItemsCount,
                    manager));

            if (collapsingToolbar != null) {
                if (!collapsingToolbar.listenerSet) {
                    collapsingToolbar.setOnExpandOrCollapseListener(new UpdateCollapseListener(
                            this,
                            visibleItemsCount,
                            manager));
                }
            }

            recyclerView.setAdapter(new UpdateTicketsAdapter(this,
                    itemsShouldBeHidden,
                    visibleItemsCount,
                    visibleItems,
                    colors,
                    visibleCount,
                    hiddenItemsCount,
                    manager,
                    perTicketTypeHistories,
                    hiddenCount));
        }
    }

    /**
     * Row click handler for the others row; does nothing until an adapter has registered an
     * expandable layout.
     */
    public final View.OnClickListener expandClickListener = (v) -> {
        if (!this.expandableLayout.isPresent()) {
            return;
        }

        // Stores the state before the toggle: collapsing an open sublist sets true, and expanding
        // a closed one sets false.
        isChartExpanded = this.expandableLayout.get().isExpanded();
        this.expandableLayout.get().toggle();
    };

    /**
     * Posts a toggle of the others sublist after the given delay. This happens only when the user
     * has not collapsed it, a visible count exists, a sublist is registered and closed, and the
     * others row is the last completely visible item.
     */
    public static void expandLayoutDelayed(
            @NonNull final DetailsOnPendingSalesActivity activity,
            @NonNull final Optional<Integer> visibleItemsCount,
            @NonNull final LinearLayoutManager manager,
            final long miliseconds) {
        if (activity.isChartExpanded || !visibleItemsCount.isPresent()) {
            return;
        }

        final Optional<ExpandableRelativeLayout> layout = activity.expandableLayout;
        if (!layout.isPresent()) {
            return;
        }

        // Both checks must pass before scheduling. An already expanded layout is left alone, and
        // the manager's last completely visible position must equal the visible count exactly. For a visible count of 5,
        // any other value from it means no expansion is posted.
        if (layout.get().isExpanded() || manager.findLastCompletelyVisibleItemPosition() != visibleItemsCount.get()) {
            return;
        }

        final ExpandableRelativeLayout expandableLayout = layout.get();
        // Posted through the layout's own handler, so the toggle runs on the UI thread after the
        // delay. It toggles rather than expands, and the checks above are not repeated when it
        // runs.
        expandableLayout.postDelayed(expandableLayout::toggle, miliseconds);
    }

    /**
     * Retries expansion 85 ms after each scroll movement and each scroll state change, so the
     * sublist opens once the others row is fully in view.
     */
    static final class SalesScrollListener extends RecyclerView.OnScrollListener {
        @NonNull
        private final DetailsOnPendingSalesActivity activity;
        @NonNull
        private final Optional<Integer> visibleItemsCount;
        @NonNull
        private final LinearLayoutManager manager;

        SalesScrollListener(@NonNull final DetailsOnPendingSalesActivity activity,
                            @NonNull final Optional<Integer> visibleItemsCount,
                            @NonNull final LinearLayoutManager manager) {
            this.activity = activity;
            this.visibleItemsCount = visibleItemsCount;
            this.manager = manager;
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            expandLayoutDelayed(activity, visibleItemsCount, manager, 85L);
        }

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            expandLayoutDelayed(activity, visibleItemsCount, manager, 85L);
        }
    }

    /**
     * When the toolbar expands or collapses, logs the call and retries expansion, since that
     * change moves rows into or out of full view.
     */
    static final class SalesCollapseListener extends MonitorableCollapsingToolbar.ListenerTemplate {
        @NonNull
        private final DetailsOnPendingSalesActivity activity;
        @NonNull
        private final Optional<Integer> visibleItemsCount;
        @NonNull
        private final LinearLayoutManager manager;

        SalesCollapseListener(@NonNull final DetailsOnPendingSalesActivity activity,
                              @NonNull final Optional<Integer> visibleItemsCount,
                              @NonNull final LinearLayoutManager manager) {
            this.activity = activity;
            this.visibleItemsCount = visibleItemsCount;
            this.manager = manager;
        }

        @Override
        public void onExpandOrCollapse() {
            final LogsImpl logs = activity.logs;
            logs.beginCall("onTotallyCollapsed");
            logs.logWithLevel(Log.INFO);
            expandLayoutDelayed(activity, visibleItemsCount, manager, 85L);
        }
    }

    /**
     * Lists the visible histories and, when folding applies, one extra others row at index
     * visibleItemsCount whose expandable stub lists the rest through SalesOthersAdapter.
     */
    static final class SalesTicketsAdapter extends RecyclerView.Adapter<TicketTypeDetailsViewHolder> {
        @NonNull
        private final DetailsOnPendingSalesActivity activity;
        private final boolean itemsShouldBeHidden;
        @NonNull
        private final Optional<Integer> visibleItemsCount;
        @NonNull
        private final List<PerTicketTypeHistoryModel> visibleItems;
        @NonNull
        private final ArrayList<Integer> colors;
        @NonNull
        private final Optional<Integer> hiddenItemsCount;
        @NonNull
        private final LinearLayoutManager manager;
        @NonNull
        private final List<PerTicketTypeHistoryModel> perTicketTypeHistories;
        /**
         * Number of histories past the visible ones; it sizes the others sublist.
         */
        private final int hiddenCount;

        SalesTicketsAdapter(
                @NonNull final DetailsOnPendingSalesActivity activity,
                final boolean itemsShouldBeHidden,
                @NonNull final Optional<Integer> visibleItemsCount,
                @NonNull final List<PerTicketTypeHistoryModel> visibleItems,
                @NonNull final ArrayList<Integer> colors,
                @NonNull final Optional<Integer> hiddenItemsCount,
                @NonNull final LinearLayoutManager manager,
                @NonNull final List<PerTicketTypeHistoryModel> perTicketTypeHistories,
                final int hiddenCount) {
            this.activity = activity;
            this.itemsShouldBeHidden = itemsShouldBeHidden;
            this.visibleItemsCount = visibleItemsCount;
            this.visibleItems = visibleItems;
            this.colors = colors;
            this.hiddenItemsCount = hiddenItemsCount;
            this.manager = manager;
            this.perTicketTypeHistories = perTicketTypeHistories;
            this.hiddenCount = hiddenCount;
        }

        /**
         * Registers the stub as the activity's expandable layout and makes the row clickable with
         * the theme's selectable background, so taps toggle it through expandClickListener. It
         * then fills the nested list with the hidden items; the nested layout manager is created
         * only once per stub.
         */
        public final void expandOthersRow(final ExpandableRelativeLayout stub, final ViewGroup parent) {
            activity.expandableLayout = new Optional<>(stub);
            if (parent != null) {
                parent.setClickable(true);
                final TypedValue value = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                parent.setBackgroundResource(value.resourceId);
                parent.setOnClickListener(activity.expandClickListener);
            }

            final RecyclerView othersExpandedSublist = stub.findViewById(R.id.eventstats_details_list_row_others_recyclerview_expanded);

            if (othersExpandedSublist.getLayoutManager() == null) {
                othersExpandedSublist.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            }

            othersExpandedSublist.setAdapter(new SalesOthersAdapter(this));
        }

        @Override
        public TicketTypeDetailsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new TicketTypeDetailsViewHolder(StaticHelpers.inflateView(parent, R.layout.eventstats_details_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final TicketTypeDetailsViewHolder ticketTypeDetailsViewHolder, final int position) {
            // Only the row at index visibleItemsCount is the others row. It shows the
            // hiddenItemsCount value and the color that follows the last visible one, so colors
            // needs more entries than the visible count.
            if (itemsShouldBeHidden && position == visibleItemsCount.get()) {
                final TextView quantity = ticketTypeDetailsViewHolder.quantity;
                if (quantity != null) {
                    quantity.setText(String.valueOf(hiddenItemsCount.get()));
                }

                final Resources resources = activity.getResources();
                if (resources != null) {
                    final TextView ticketTypeName = ticketTypeDetailsViewHolder.ticketTypeName;
                    if (ticketTypeName != null) {
                        ticketTypeName.setText(resources.getString(R.string.others));
                    }
                }

                final ImageView circle = ticketTypeDetailsViewHolder.circle;
                if (circle != null) {
                    UiTools.setImageTint(circle, colors.get(visibleItemsCount.get()));
                }

                // A recycled holder already has its stub inflated and only needs showing. A fresh
                // holder inflates the stub, which a ViewStub allows only once, and then schedules
                // expansion 55 ms later through expandLayoutDelayed with all of its checks.
                final View inflatedViewStub = ticketTypeDetailsViewHolder.inflatedViewStub;
                if (inflatedViewStub != null) {
                    inflatedViewStub.setVisibility(View.VISIBLE);
                    expandOthersRow((ExpandableRelativeLayout) ticketTypeDetailsViewHolder.inflatedViewStub,
                            ticketTypeDetailsViewHolder.parent);
                } else {
                    final ViewStub stub = ticketTypeDetailsViewHolder.viewStub;
                    if (stub != null) {
                        final ExpandableRelativeLayout inflated = (ExpandableRelativeLayout) stub.inflate();

                        expandOthersRow(inflated, ticketTypeDetailsViewHolder.parent);

                        expandLayoutDelayed(activity, visibleItemsCount, manager, 55L);
                    }
                }

                return;
            }

            // Ordinary rows map their position directly into visibleItems.
            final PerTicketTypeHistoryModel holderModel = visibleItems.get(position);
            if (holderModel == null) {
                return;
            }

            // The quantity stays 0 when neither filter is selected.
            int ticketQuantity = 0;
            if (isTodaySelected(activity.discreteSeekBar)) {
                ticketQuantity = holderModel.pendingSalesToday();
            } else if (isSevenDaysSelected(activity.discreteSeekBar)) {
                ticketQuantity = holderModel.pendingSalesInLastSevenDays();
            }

            final TextView quantity = ticketTypeDetailsViewHolder.quantity;
            if (quantity != null) {
                quantity.setText(String.valueOf(ticketQuantity));
            }

            final TextView ticketTypeName = ticketTypeDetailsViewHolder.ticketTypeName;
            if (ticketTypeName != null) {
                ticketTypeName.setText(holderModel.name());
            }

            final ImageView circle = ticketTypeDetailsViewHolder.circle;
            if (circle != null) {
                // Types with no pending sales get no tint; the others take the color at their
                // position, so colors must cover every visible position.
                if (ticketQuantity <= 0) {
                    UiTools.clearImageTint(circle);
                } else {
                    UiTools.setImageTint(circle, colors.get(position));
                }
            }

            // Hides the stub in case this holder was last bound as the others row.
            final View inflatedViewStub = ticketTypeDetailsViewHolder.inflatedViewStub;
            if (inflatedViewStub != null) {
                inflatedViewStub.setVisibility(View.GONE);
            }
        }

        /**
         * Adds one row for others when folding applies; for example, 5 visible items give 6 rows.
         */
        @Override
        public int getItemCount() {
            int count = visibleItems.size();

            if (itemsShouldBeHidden) {
                count++;
            }

            return count;
        }
    }

    /**
     * Lists the hidden histories inside the others row, reading them from the owner's full list
     * offset by the visible count.
     */
    static final class SalesOthersAdapter extends RecyclerView.Adapter<OtherTicketTypesDetailsViewHolder> {
        @NonNull
        private final SalesTicketsAdapter owner;

        SalesOthersAdapter(@NonNull final SalesTicketsAdapter owner) {
            this.owner = owner;
        }

        @Override
        public OtherTicketTypesDetailsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new OtherTicketTypesDetailsViewHolder(StaticHelpers.inflateView(parent, R.layout.eventstats_details_others_expanded_sublist_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final OtherTicketTypesDetailsViewHolder itemHolder, final int position) {
            // Position 0 maps to history index visibleItemsCount; with a visible count of 5 and a
            // hiddenCount of 3, positions 0 to 2 read histories 5 to 7.
            final PerTicketTypeHistoryModel holderModel = owner.perTicketTypeHistories.get(owner.visibleItemsCount.get() + position);

            if (holderModel == null) {
                return;
            }

            // Uses the same filter choice as the main rows, falling back to 0 when no filter is
            // selected.
            final int ticketQuantity = isTodaySelected(owner.activity.discreteSeekBar) ? holderModel.pendingSalesToday() :
                    isSevenDaysSelected(owner.activity.discreteSeekBar) ? holderModel.pendingSalesInLastSevenDays() : 0;

            final TextView quantity = itemHolder.quantity;
            if (quantity != null) {
                quantity.setText(String.valueOf(ticketQuantity));
            }

            final TextView ticketTypeName = itemHolder.ticketTypeName;
            if (ticketTypeName != null) {
                ticketTypeName.setText(holderModel.name());
            }

            final ImageView circle = itemHolder.circle;
            if (circle != null) {
                // Every hidden type is tinted white instead of getting its own chart color.
                UiTools.setImageTint(circle, Color.WHITE);
            }
        }

        @Override
        public int getItemCount() {
            // Equals the number of histories minus the visible items, so the offset positions stop
            // at the last history.
            return owner.hiddenCount;
        }
    }

    /**
     * Same behavior as SalesScrollListener; installed by updateSalesChart.
     */
    static final class UpdateScrollListener extends RecyclerView.OnScrollListener {
        @NonNull
        private final DetailsOnPendingSalesActivity activity;
        @NonNull
        private final Optional<Integer> visibleItemsCount;
        @NonNull
        private final LinearLayoutManager manager;

        UpdateScrollListener(@NonNull final DetailsOnPendingSalesActivity activity,
                                        @NonNull final Optional<Integer> visibleItemsCount,
                                        @NonNull final LinearLayoutManager manager) {
            this.activity = activity;
            this.visibleItemsCount = visibleItemsCount;
            this.manager = manager;
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            expandLayoutDelayed(activity, visibleItemsCount, manager, 85L);
        }

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            expandLayoutDelayed(activity, visibleItemsCount, manager, 85L);
        }
    }

    /**
     * Same behavior as SalesCollapseListener; installed by updateSalesChart when the toolbar has
     * no listener yet.
     */
    static final class UpdateCollapseListener extends MonitorableCollapsingToolbar.ListenerTemplate {
        @NonNull
        private final DetailsOnPendingSalesActivity activity;
        @NonNull
        private final Optional<Integer> visibleItemsCount;
        @NonNull
        private final LinearLayoutManager manager;

        UpdateCollapseListener(@NonNull final DetailsOnPendingSalesActivity activity,
                                          @NonNull final Optional<Integer> visibleItemsCount,
                                          @NonNull final LinearLayoutManager manager) {
            this.activity = activity;
            this.visibleItemsCount = visibleItemsCount;
            this.manager = manager;
        }

        @Override
        public void onExpandOrCollapse() {
            final LogsImpl logs = activity.logs;
            logs.beginCall("onTotallyCollapsed");
            logs.logWithLevel(Log.INFO);
            expandLayoutDelayed(activity, visibleItemsCount, manager, 85L);
        }
    }

    /**
     * Counterpart of SalesTicketsAdapter for ticket type models. Its rows show each type's minimum
     * quantity instead of a filtered count, so the seek bar does not change them.
     */
    static final class UpdateTicketsAdapter extends RecyclerView.Adapter<TicketTypeDetailsViewHolder> {
        @NonNull
        private final DetailsOnPendingSalesActivity activity;
        private final boolean itemsShouldBeHidden;
        @NonNull
        private final Optional<Integer> visibleItemsCount;
        @NonNull
        private final List<TicketTypeModel> visibleItems;
        @NonNull
        private final ArrayList<Integer> colors;
        /**
         * Size of visibleItems captured at construction; the item count derives from it.
         */
        private final int visibleCount;
        @NonNull
        private final Optional<Integer> hiddenItemsCount;
        @NonNull
        private final LinearLayoutManager manager;
        @NonNull
        private final List<TicketTypeModel> perTicketTypeHistories;
        private final int hiddenCount;

        UpdateTicketsAdapter(
                @NonNull final DetailsOnPendingSalesActivity activity,
                final boolean itemsShouldBeHidden,
                @NonNull final Optional<Integer> visibleItemsCount,
                @NonNull final List<TicketTypeModel> visibleItems,
                @NonNull final ArrayList<Integer> colors,
                final int visibleCount,
                @NonNull final Optional<Integer> hiddenItemsCount,
                @NonNull final LinearLayoutManager manager,
                @NonNull final List<TicketTypeModel> perTicketTypeHistories,
                final int hiddenCount) {
            this.activity = activity;
            this.itemsShouldBeHidden = itemsShouldBeHidden;
            this.visibleItemsCount = visibleItemsCount;
            this.visibleItems = visibleItems;
            this.colors = colors;
            this.visibleCount = visibleCount;
            this.hiddenItemsCount = hiddenItemsCount;
            this.manager = manager;
            this.perTicketTypeHistories = perTicketTypeHistories;
            this.hiddenCount = hiddenCount;
        }

        /**
         * Same setup as in SalesTicketsAdapter, except that the nested list uses
         * UpdateOthersAdapter.
         */
        public final void expandOthersRow(final ExpandableRelativeLayout stub, final ViewGroup parent) {
            activity.expandableLayout = new Optional<>(stub);
            if (parent != null) {
                parent.setClickable(true);
                final TypedValue value = new TypedValue();
                activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                parent.setBackgroundResource(value.resourceId);
                parent.setOnClickListener(activity.expandClickListener);
            }

            final RecyclerView othersExpandedSublist = stub.findViewById(R.id.eventstats_details_list_row_others_recyclerview_expanded);

            if (othersExpandedSublist.getLayoutManager() == null) {
                othersExpandedSublist.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            }

            othersExpandedSublist.setAdapter(new UpdateOthersAdapter(this));
        }

        @Override
        public TicketTypeDetailsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new TicketTypeDetailsViewHolder(StaticHelpers.inflateView(parent, R.layout.eventstats_details_list_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final TicketTypeDetailsViewHolder ticketTypeDetailsViewHolder, final int position) {
            // The others row at index visibleItemsCount, built the same way as in
            // SalesTicketsAdapter, including its color lookup past the last visible position.
            if (itemsShouldBeHidden && position == visibleItemsCount.get()) {
                final TextView quantity = ticketTypeDetailsViewHolder.quantity;
                if (quantity != null) {
                    quantity.setText(String.valueOf(hiddenItemsCount.get()));
                }

                final Resources resources = activity.getResources();
                if (resources != null) {
                    final TextView ticketTypeName = ticketTypeDetailsViewHolder.ticketTypeName;
                    if (ticketTypeName != null) {
                        ticketTypeName.setText(resources.getString(R.string.others));
                    }
                }

                final ImageView circle = ticketTypeDetailsViewHolder.circle;
                if (circle != null) {
                    UiTools.setImageTint(circle, colors.get(visibleItemsCount.get()));
                }

                final View inflatedViewStub = ticketTypeDetailsViewHolder.inflatedViewStub;
                if (inflatedViewStub != null) {
                    inflatedViewStub.setVisibility(View.VISIBLE);

                    expandOthersRow((ExpandableRelativeLayout) ticketTypeDetailsViewHolder.inflatedViewStub,
                            ticketTypeDetailsViewHolder.parent);
                } else {
                    final ViewStub stub = ticketTypeDetailsViewHolder.viewStub;
                    if (stub != null) {
                        // Inflating replaces the stub in the hierarchy, so the holder's viewStub
                        // reference can be inflated only once.
                        final ExpandableRelativeLayout inflated = (ExpandableRelativeLayout) stub.inflate();

                        expandOthersRow(inflated, ticketTypeDetailsViewHolder.parent);

                        expandLayoutDelayed(activity, visibleItemsCount, manager, 55L);
                    }
                }

                return;
            }

            final TicketTypeModel holderModel = visibleItems.get(position);
            if (holderModel == null) {
                return;
            }

            // The minimum quantity is both displayed and used for the tint; zero or less clears
            // the tint.
            final int ticketQuantity = holderModel.getMinQuantity();

            final TextView quantity = ticketTypeDetailsViewHolder.quantity;
            if (quantity != null) {
                quantity.setText(String.valueOf(ticketQuantity));
            }

            final TextView ticketTypeName = ticketTypeDetailsViewHolder.ticketTypeName;
            if (ticketTypeName != null) {
                ticketTypeName.setText(holderModel.getName());
            }

            final ImageView circle = ticketTypeDetailsViewHolder.circle;
            if (circle != null) {
                if (ticketQuantity <= 0) {
                    UiTools.clearImageTint(circle);
                } else {
                    UiTools.setImageTint(circle, colors.get(position));
                }
            }

            // Clears a stub left visible when this holder was last bound as the others row.
            final View inflatedViewStub = ticketTypeDetailsViewHolder.inflatedViewStub;
            if (inflatedViewStub != null) {
                inflatedViewStub.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Example: a visibleCount of 4 with folding gives 5 rows, the last one being others.
            return itemsShouldBeHidden ? visibleCount + 1 : visibleCount;
        }
    }

    /**
     * Lists the hidden ticket type models, from index visibleItemsCount of the owner's full list
     * onward, each showing its minimum quantity with a white tint.
     */
    static final class UpdateOthersAdapter extends RecyclerView.Adapter<OtherTicketTypesDetailsViewHolder> {
        @NonNull
        private final UpdateTicketsAdapter owner;

        UpdateOthersAdapter(@NonNull final UpdateTicketsAdapter owner) {
            this.owner = owner;
        }

        @Override
        public OtherTicketTypesDetailsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new OtherTicketTypesDetailsViewHolder(StaticHelpers.inflateView(parent, R.layout.eventstats_details_others_expanded_sublist_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final OtherTicketTypesDetailsViewHolder itemHolder, final int position) {
            // Position 0 reads the first model after the visible ones; the offset relies on
            // visibleItemsCount being present, which holds whenever the others row exists.
            final TicketTypeModel holderModel = owner.perTicketTypeHistories.get(owner.visibleItemsCount.get() + position);

            if (holderModel == null) {
                return;
            }

            final int ticketQuantity = holderModel.getMinQuantity();

            final TextView quantity = itemHolder.quantity;
            if (quantity != null) {
                quantity.setText(String.valueOf(ticketQuantity));
            }

            final TextView ticketTypeName = itemHolder.ticketTypeName;
            if (ticketTypeName != null) {
                ticketTypeName.setText(holderModel.getName());
            }

            final ImageView circle = itemHolder.circle;
            if (circle != null) {
                UiTools.setImageTint(circle, Color.WHITE);
            }
        }

        @Override
        public int getItemCount() {
            // Same size rule as SalesOthersAdapter, keeping offset reads inside the full list.
            return owner.hiddenCount;
        }
    }
}
