/*
 * Bundles the overall sales history with the today and last-seven-days graph models so they travel
 * as one immutable holder.
 */
package com.mivatix.organizer.eventstats.details.data;

import androidx.annotation.NonNull;

public final class TicketDetailsForTodayAndLastWeek {

    public final TicketSalesGraphModel lastSevenDaysGraph;
    public final TicketSalesHistoryModel overallHistory;
    public final TicketSalesGraphModel todayGraph;

    public TicketDetailsForTodayAndLastWeek(@NonNull TicketSalesHistoryModel overallModel, @NonNull TicketSalesGraphModel todayModel, @NonNull TicketSalesGraphModel lastSevenDaysModel) {
        super();
        this.todayGraph = todayModel;
        this.lastSevenDaysGraph = lastSevenDaysModel;
        this.overallHistory = overallModel;
    }

    @Override
    public final String toString() {
        // Delegates to each part's toString, so it relies on the @NonNull constructor arguments
        // being honoured.
        return "TicketDetailsForTodayAndLastWeek { today: " + this.todayGraph.toString() + ", lastSevenDays: " + this.lastSevenDaysGraph.toString() + ", overallModel: " + this.overallHistory.toString() + " }";
    }
}
