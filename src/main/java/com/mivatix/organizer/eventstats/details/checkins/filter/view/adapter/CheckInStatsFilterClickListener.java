/*
 * Forwards clicks on a filter row's item view to the onClick of the CheckInStatsFilterViewHolder
 * it was created for.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.view.adapter;

import android.view.View;

public final class CheckInStatsFilterClickListener implements View.OnClickListener {

    public final CheckInStatsFiltersAdapter.CheckInStatsFilterViewHolder holder;

    public CheckInStatsFilterClickListener(final CheckInStatsFiltersAdapter.CheckInStatsFilterViewHolder holder) {
        super();

        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        holder.onClick(v);
    }
}
