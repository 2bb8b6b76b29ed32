/*
 * Sends every scroll callback of a RecyclerView, both movement and state change, to
 * DetailsOnTotalSoldActivity.expandLayoutDelayed. Each call passes the activity, optional index
 * and layout manager kept from the constructor.
 */
package com.mivatix.organizer.eventstats.details.total.view;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.organizer.core.domain.model.Optional;

/**
 * This scroll listener retries the automatic expansion of "others" while the ticket-type list
 * scrolls. The scroll values and state are ignored, and 85 ms is the delay used.
 */
class TicketTypesScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Optional position of the "others" row, taken from optionalIndexOfOthers and passed on
     * unchanged to every retry; it is never read here.
     */
    public final Optional<Integer> optional;
    public final DetailsOnTotalSoldActivity activity;
    public final LinearLayoutManager layoutManager;

    public TicketTypesScrollListener(final DetailsOnTotalSoldActivity activity,
                                        final Optional<Integer> optionalIndexOfOthers,
                                        final LinearLayoutManager layoutManager) {
        this.activity = activity;
        optional = optionalIndexOfOthers;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        // RecyclerView calls onScrolled many times during one scroll, so a single drag or fling
        // leads to many calls of expandLayoutDelayed.
        DetailsOnTotalSoldActivity.expandLayoutDelayed(activity, optional, layoutManager, 85);
    }

    @Override
    public final void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
        DetailsOnTotalSoldActivity.expandLayoutDelayed(activity, optional, layoutManager, 85);
    }
}
