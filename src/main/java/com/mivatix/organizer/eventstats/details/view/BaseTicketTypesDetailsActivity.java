package com.mivatix.organizer.eventstats.details.view;

import app.callbacks.StaticHelpers;

import android.os.Bundle;
import android.transition.Transition;
import android.util.Log;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.OnClick;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.UnexpectedDaoOperationOutcome;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.data.TicketSalesGraphModel;
import com.mivatix.organizer.eventstats.details.data.TicketSalesHistoryModel;
import com.mivatix.organizer.eventstats.details.presenter.BaseTicketTypeDetailsPresenter;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.util.ArrayList;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Base Activity for the ticket type details screens. It offers a seek bar that switches between the total,
 * the last seven days and today's sales, and a retry button that is displayed in case of errors.<br>
 *
 * Consult the {@link BaseActivity} API for more details on this Activity.
 */
public abstract class BaseTicketTypesDetailsActivity<
    P extends BaseTicketTypeDetailsPresenter,
    V extends TicketTypesDetailsView> extends BaseActivity<P, TicketTypesDetailsView>
    implements TicketTypesDetailsView {

    /**
     * Default value code of this Activity.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Indicates if the first load of this Activity was not done yet. Initialized to true.
     */
    public boolean initialLoad = true;

    /**
     * This Activity's logs instance, created on {@link #onCreate(Bundle)}.
     */
    public LogsImpl logs;

    /*
     *  Facades instances
     */

    /**
     * This Activity's navigation facade.
     */
    public final Navigation navigation = Navigation.INSTANCE;

    /**
     * Delegates to the navigation facade.
     */
    @Override
    public final void onReady() {
        navigation.navigateOnReady(this);
    }

    /**
     * Creates this Activity's logs and logs the creation.
     *
     * @param savedInstanceState Activity's state bundle.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        logs = CoreDependenciesProvider.createLogs(getClass());

        logs.beginCall("onCreate");

        // Always logs "true"; the value does not depend on any state of this Activity.
        final String showingSharedElementTransition = String.valueOf(true);
        logs.addNamedParameter("showingSharedElementTransition", showingSharedElementTransition);

        logs.logWithLevel(Log.INFO);

    }

    /**
     * This method will be called when the enter animation of this Activity ends.
     */
    @Override
    public final void onEnterAnimationComplete() {

        // The logs field is created in onCreate, so this depends on onCreate having run before the
        // enter animation ends.
        super.onEnterAnimationComplete();

        logs.beginCall("onEnterAnimationComplete");
        logs.logWithLevel(Log.DEBUG);

    }

    /**
     * Creates a {@link DiscreteSeekBar.OnProgressChangeListener} that handles changes to the 3 mode seek bar.
     *
     * @return  OnProgressChangeListener that logically handles changes to the
     *          selected mode by the user.
     */
    public final DiscreteSeekBar.OnProgressChangeListener createProgressChangeListener() {

        // The seek bar values 0, 1 and 2 map to total, seven days and today; isTodaySelected and
        // isSevenDaysSelected rely on the same numbers.
        return new DiscreteSeekBar.OnProgressChangeListener() {

            @SuppressWarnings("SwitchStatementWithoutDefaultBranch")
            @Override
            public void onProgressChanged(final DiscreteSeekBar seekBar, final int value, final boolean fromUser) {

                // Any value outside 0 to 2 is ignored, with no load and no tracking; reloads also
                // run when the change is not from the user.
                switch (value) {

                    case 0:
                        //TOTAL
                        logs.beginCall("onSeekBarMovedToTotal");
                        logs.logWithLevel(Log.DEBUG);
                        // Total reloads from the launch Intent, whereas both history modes call
                        // the same loadHistory; the chosen mode is told apart later by reading the
                        // seek bar in bindTicketDetails.
                        presenter.loadFromIntent(BaseTicketTypesDetailsActivity.this,  getIntent(), null);
                        // The strings below are tracking labels sent to the presenter; changing
                        // them changes the tracked values.
                        presenter.trackFilter("Total");
                        break;

                    case 1:
                        //SEVEN DAYS
                        logs.beginCall("onSeekBarMovedToSevenDays");
                        logs.logWithLevel(Log.DEBUG);
                        presenter.loadHistory(BaseTicketTypesDetailsActivity.this);

                        presenter.trackFilter("7 dias");
                        break;

                    case 2:
                        //TODAY
                        logs.beginCall("onSeekBarMovedToToday");
                        logs.logWithLevel(Log.DEBUG);
                        presenter.loadHistory(BaseTicketTypesDetailsActivity.this);

                        presenter.trackFilter("Hoje");
                        break;

                }

            }

            @Override
            public void onStartTrackingTouch(final DiscreteSeekBar seekBar) {
                // Nothing here
            }

            @Override
            public void onStopTrackingTouch(final DiscreteSeekBar seekBar) {
                // Nothing here
            }

        };

    }

    /**
     * Processes the information of the received {@link LocalDaoCallOutcome} and displays in the given
     * {@link CoordinatorLayout} a corresponding {@link com.mivatix.organizer.R.string#details_on_ticket_sales_generic_error}
     * or {@link com.mivatix.organizer.R.string#network_error} snackbar.
     * The displayed message depends on the received {@link LocalDaoCallOutcome}.
     *
     * @param localDaoCallOutcome   {@link LocalDaoCallOutcome} of a local call.
     * @param layout                {@link CoordinatorLayout} where the snackbar will be displayed.
     */
    public final void showLocalErrorSnackbar(final LocalDaoCallOutcome localDaoCallOutcome,
                                             final CoordinatorLayout layout) {

        // Every outcome that is not listed falls to the default and throws, so a new
        // LocalDaoCallOutcome constant needs its own case here.
        switch (localDaoCallOutcome) {


            // Only the user disabling the network gets the network message; every other listed
            // outcome shows the generic one. Both offer retry through onRetryButtonClicked.
            case NETWORK_DISABLED_BY_USER:
                showSnackbarWithAction(layout, R.string.network_error,
                    view -> onRetryButtonClicked());
                break;

            case NO_DATA:
            case CAUGHT_THROWABLE:
            case APP_REJECTS_CURRENT_NETWORK_QUALITY:
            case OTHER_ERROR:
                showSnackbarWithAction(layout, R.string.details_on_ticket_sales_generic_error,
                    view -> onRetryButtonClicked());
                break;

            default:
                throw new IllegalArgumentException("onCannotLaunchDownloadOfHistoricalStats() does not recognize the local DAO call outcome " + localDaoCallOutcome.print());

        }

    }

    /**
     * Processes the information of the received {@link RemoteDaoCallOutcome} and displays in the given
     * {@link CoordinatorLayout} a corresponding {@link com.mivatix.organizer.R.string#details_on_ticket_sales_generic_error}
     * or {@link com.mivatix.organizer.R.string#network_error} snackbar.
     * The displayed message depends on the received {@link RemoteDaoCallOutcome}.
     *
     * @param remoteDaoCallOutcome   {@link RemoteDaoCallOutcome} of a remote call.
     * @param layout                {@link CoordinatorLayout} where the snackbar will be displayed.
     */
    public final void showRemoteErrorSnackbar(final RemoteDaoCallOutcome remoteDaoCallOutcome,
                                              final CoordinatorLayout layout) {

        switch (remoteDaoCallOutcome) {

            // A cancelled call shows nothing and stays silent.
            case CANCELLED:
                break;

            // A denied request reloads the current user and shows no snackbar.
            case REQUEST_DENIED:
                presenter.loadCurrentUser(this);
                break;

            // Only this outcome is logged, as a warning, before it falls through to the generic
            // snackbar below.
            case COULD_NOT_PARSE:

                logs.beginCall("onDownloadOfHistoricalStatsFailed");

                final UnexpectedDaoOperationOutcome daoOperationOutcome
                    = new UnexpectedDaoOperationOutcome("RemoteDaoCallOutcome.COULD_NOT_PARSE was encountered");
                logs.setThrowable(daoOperationOutcome);

                final String errorReason = remoteDaoCallOutcome.print();
                logs.addNamedParameter("errorReason", errorReason);

                logs.logWithLevel(Log.WARN);

                //fallthrough

            case OTHER_ERROR:
            case CAUGHT_THROWABLE:
                showSnackbarWithAction(layout, R.string.details_on_ticket_sales_generic_error,
                    view -> onRetryButtonClicked());
                break;

            // A timeout shows the network message, unlike the generic errors above.
            case TIMED_OUT:
                showSnackbarWithAction(layout, R.string.network_error,
                    view -> onRetryButtonClicked());
                break;

            // An expired token rebinds the user data and shows no snackbar; a new
            // RemoteDaoCallOutcome constant must get a case, or the default throws.
            case TOKEN_EXPIRED:
                presenter.bindUserData(this);
                break;

            default:
                throw new IllegalArgumentException("onDownloadOfHistoricalStatsFailed() does not recognize the remote call outcome "
                    + remoteDaoCallOutcome.print());

        }

    }

    /**
     * @return  {@link Transition.TransitionListener} that calls {@link #onEnterAnimationComplete()} when the
     *          transition ends or is cancelled.
     */
    public final Transition.TransitionListener createTransitionListener() {

        final Transition.TransitionListener transitionListener = new Transition.TransitionListener() {

            @Override
            public void onTransitionStart(final Transition transition) {
                // Nothing here
            }

            @Override
            public void onTransitionEnd(final Transition transition) {

                logs.beginCall("onTransitionEnd");
                logs.logWithLevel(Log.DEBUG);

                // Ending the transition calls onEnterAnimationComplete directly, so that method
                // can run both from here and from the framework.
                onEnterAnimationComplete();

            }

            @Override
            public void onTransitionCancel(final Transition transition) {

                StaticHelpers.logCallWithMessage(logs, "onTransitionCancel", "Calling onTransitionEnd()", Log.DEBUG);
                // A cancel is handled like an end, so onEnterAnimationComplete still runs when the
                // transition is interrupted.
                onTransitionEnd(transition);

            }

            @Override
            public void onTransitionPause(final Transition transition) {
                // Nothing here
            }

            @Override
            public void onTransitionResume(final Transition transition) {
                // Nothing here
            }

        };

        // The Optional is created and dropped; the listener is returned as is.
        new Optional<>(transitionListener);

        return transitionListener;

    }

    /**
     * Updates this Activity with the today or last seven days data, depending on the {@code discreteSeekBar}
     * value. Does nothing if neither is selected.
     *
     * @param totalOverTime                 Sales data of the event.
     * @param ticketDetails                 List of tickets used to update the list and the chart.
     * @param discreteSeekBar               Current {@link DiscreteSeekBar} of this Activity.
     * @param lastDetailsUpdateWhenInMillis Time in millis of the last update.
     * @param animateUpdates                Passed on to the tickets list update.
     * @param showAppCompatToolbar          Passed on to the last update display.
     */
    public final void bindTicketDetails(final TicketDetailsForTodayAndLastWeek totalOverTime,
                                        final ArrayList ticketDetails,
                                        final DiscreteSeekBar discreteSeekBar,
                                        final long lastDetailsUpdateWhenInMillis,
                                        final boolean animateUpdates,
                                        final boolean showAppCompatToolbar) {

        final String[] lastStatisticsParsedUpdateWhen;
        final TicketSalesGraphModel chosenHistoryDetails;

        // Both branches read their date from the overall history, while the graph comes from the
        // per-period model.
        final TicketSalesHistoryModel latestHistoryDetails = totalOverTime.overallHistory;

        if (isTodaySelected(discreteSeekBar)) {

            lastStatisticsParsedUpdateWhen
                = EventStatsPresenter.formatDateAndTime(latestHistoryDetails.getTodayStatsLastUpdatedWhen());
            chosenHistoryDetails = totalOverTime.todayGraph;

        } else if (isSevenDaysSelected(discreteSeekBar)) {

            lastStatisticsParsedUpdateWhen
                = EventStatsPresenter.formatDateAndTime(latestHistoryDetails.getLastSevenDaysStatsLastUpdatedWhen());
            chosenHistoryDetails = totalOverTime.lastSevenDaysGraph;

        } else {

            // Total mode, or a null seek bar, returns here before any view update, so total data
            // has to be bound somewhere else.
            return;

        }

        //Setting last update
        setLastUpdate(lastDetailsUpdateWhenInMillis, showAppCompatToolbar);

        // Reads the first two entries of the formatted array, so formatDateAndTime must return at
        // least two elements or this throws.
        final String updatedStringWithTimeFormatted = getString(R.string.event_stats_fragment_panel_last_updated_when,
            lastStatisticsParsedUpdateWhen[0],
            lastStatisticsParsedUpdateWhen[1]);
        setUpdatedWhen(updatedStringWithTimeFormatted);

        updateTicketsList(chosenHistoryDetails.entries, ticketDetails, animateUpdates);

        // Update the chart
        final Optional optionalOthersQuantity = chosenHistoryDetails.othersQuantity;
        final Optional optionalIndexOfOthers = chosenHistoryDetails.indexOfOthers;
        // Passes the period's sorted tickets as the chart's entry list, along with the optional
        // "others" quantity and index.
        updateSalesChartHistory(optionalOthersQuantity, optionalIndexOfOthers, ticketDetails, chosenHistoryDetails.sortedTickets);

    }

    /**
     * Delegates to the navigation facade.
     */
    @Override
    public final void onDetached() {

        navigation.navigateOnDetached(this);

    }

    /**
     * @return  {@code true} if today is selected.
     */
    public static boolean isTodaySelected(final DiscreteSeekBar seekBar) {

        // A null seek bar counts as not selected, so bindTicketDetails then returns without
        // updating.
        if (seekBar == null) {

            return false;

        }

        return seekBar.getProgress() == 2;

    }

    /**
     * @return  {@code true} if seven days is selected.
     */
    public static boolean isSevenDaysSelected(final DiscreteSeekBar seekBar) {

        if (seekBar == null) {

            return false;

        }

        return seekBar.getProgress() == 1;

    }

    /**
     * Sets the result of this Activity to {@code RESULT_OK} before going back.
     */
    @Override
    public final void onBackPressed() {

        // The result is set before the superclass handles back, which may finish the Activity.
        setResult(RESULT_OK);

        super.onBackPressed();

    }

    /**
     * The binding class also attaches this method to the retry button; the snackbar retry actions
     * above call it too.
     */
    @OnClick(R.id.something_went_wrong_button_retry)
    public void onRetryButtonClicked() {

        presenter.loadDetails(this);

    }

}
