package com.mivatix.organizer.eventstats.details.view;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract for the ticket type details screens; BaseTicketTypesDetailsActivity implements it
 * and calls setLastUpdate, setUpdatedWhen, updateTicketsList and updateSalesChartHistory from
 * bindTicketDetails.
 */
public interface TicketTypesDetailsView extends BaseView {

    /**
     * Shows the given sales data.
     *
     * @param totalFromTodayAndLastWeeks    {@link TicketDetailsForTodayAndLastWeek} with the sales data of the event.
     * @param tickets                       List of tickets to be displayed.
     */
    void showTicketDetails(final TicketDetailsForTodayAndLastWeek totalFromTodayAndLastWeeks,
                           final ArrayList<Integer> tickets);

    /**
     * Updates the shown sales data.
     *
     * @param totalFromTodayAndLastWeeks    {@link TicketDetailsForTodayAndLastWeek} with the sales data of the event.
     * @param tickets                       List of tickets to be displayed.
     */
    void updateTicketDetails(TicketDetailsForTodayAndLastWeek totalFromTodayAndLastWeeks, ArrayList<Integer>
            tickets);

    /**
     * Updates the sales chart with historical data.
     *
     * @param lastSevenDaysOthers   Aggregated value of several ticket types.
     * @param indexOfOthers         The index of the entry that represents the aggregated value of several ticket types.
     * @param tickets               List of tickets.
     * @param lastSevenDaysLegend   List of entries of the chart.
     */
    void updateSalesChartHistory(Optional<Integer> lastSevenDaysOthers,
                                 Optional<Integer> indexOfOthers,
                                 ArrayList<Integer> tickets,
                                 List lastSevenDaysLegend);

    /**
     * Updates the chart data with new given arguments.
     *
     * @param historicalDataSetValuesInCents        Aggregated value of several ticket types.
     * @param indexOfOthers                         The index of the entry that represents the aggregated value of several ticket types.
     * @param tickets                               List of tickets.
     * @param whoAreTheOutliersFromHistoricalPeriod List of entries of the chart.
     */
    void updateSalesChart(Optional<Integer> historicalDataSetValuesInCents,
                          Optional<Integer> indexOfOthers, ArrayList<Integer> tickets,
                          List whoAreTheOutliersFromHistoricalPeriod);

    /**
     * Updates the list of tickets with the given arguments.
     *
     * @param tickets                               List of tickets to be updated.
     * @param ticketsForTicketListAdapter           List of tickets to be shown in the interface.
     * @param animateUpdates                        Animate or not the updates.
     */
    void updateTicketsList(ArrayList<PieEntry> tickets, ArrayList<Integer>
            ticketsForTicketListAdapter, boolean animateUpdates);

    /**
     * Shows the loading state.
     */
    void showLoading();

    /**
     * Hides the loading state.
     */
    void hideLoading();

    /**
     * Hides the progress indicator.
     */
    void hideProgress();

    /**
     * Sets the given text as the last updated time.
     *
     * @param updatedWhenStringResource    Text to show.
     */
    void setUpdatedWhen(final String updatedWhenStringResource);

    /**
     * Sets the last update time.
     *
     * @param lastUpdateMillis    Last update time in millis.
     * @param animateUpdates      Flag of the update.
     */
    void setLastUpdate(final long lastUpdateMillis,
                       final boolean animateUpdates);

    /**
     * @param remoteDaoCallOutcome  Outcome of the remote call.
     */
    void showRemoteFailure(RemoteDaoCallOutcome remoteDaoCallOutcome);

    /**
     * @param localDaoCallOutcome  Outcome of the local call.
     */
    void showLocalFailure(LocalDaoCallOutcome localDaoCallOutcome);

}
