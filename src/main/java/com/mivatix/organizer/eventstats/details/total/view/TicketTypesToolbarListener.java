/*
 * Handles each expand-or-collapse callback of a MonitorableCollapsingToolbar in two steps: it
 * writes a log entry through the activity's logs object, then calls
 * DetailsOnTotalSoldActivity.expandLayoutDelayed with the activity, optional index and layout
 * manager kept from construction. It shares that retry path with TicketTypesScrollListener.
 */
package com.mivatix.organizer.eventstats.details.total.view;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.details.view.guielements.MonitorableCollapsingToolbar;
import com.mivatix.organizer.toolkit.log.LogsImpl;

/**
 * This toolbar listener retries the automatic expansion of "others" when the toolbar expands or
 * collapses. It logs each change at level 4 and uses an 85 ms delay.
 */
class TicketTypesToolbarListener extends MonitorableCollapsingToolbar.ListenerTemplate {
    public final Optional<Integer> optional;
    public final DetailsOnTotalSoldActivity activity;
    public final LinearLayoutManager layoutManager;

    public TicketTypesToolbarListener(final DetailsOnTotalSoldActivity activity,
                                        final Optional<Integer> optionalIndexOfOthers,
                                        final LinearLayoutManager layoutManager) {
        this.activity = activity;
        optional = optionalIndexOfOthers;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onExpandOrCollapse() {
        // Reuses the activity's own logs object; setMessage has to run before logAtLevel so that
        // the level-4 entry carries this text.
        final LogsImpl logs = activity.logs;
        logs.setMessage("onTotallyCollapsed");
        logs.logAtLevel(4);
        DetailsOnTotalSoldActivity.expandLayoutDelayed(activity, optional, layoutManager, 85);
    }
}
