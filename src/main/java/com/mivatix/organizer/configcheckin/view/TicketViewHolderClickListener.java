/*
 * Handles a tap on a ticket row. It reads the ticket id stored as the tag of the holder's
 * `filterName` view and pins the holder as non-recyclable. It then reports the opposite of the
 * row's current checked state to the adapter's row click listener. A missing view or tag makes the
 * tap do nothing.
 */
package com.mivatix.organizer.configcheckin.view;

import android.view.View;

import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.ui.UiTools;

public final class TicketViewHolderClickListener implements View.OnClickListener {

    public final ConfigCheckInAdapter.ConfigCheckInViewHolder viewHolder;

    public TicketViewHolderClickListener(ConfigCheckInAdapter.ConfigCheckInViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        ConfigCheckInAdapter.ConfigCheckInViewHolder viewHolder = this.viewHolder;
        View holder = viewHolder.filterName;
        if (holder != null) {
            // The tag must be a Long; any other type fails this cast with a ClassCastException.
            Long ticketId = (Long)holder.getTag();
            if (ticketId != null) {
                View checked = viewHolder.checked;
                if (checked != null) {
                    // Keep the holder from being recycled while its row is being toggled.
                    LogsImpl log = Logger.forClass(UiTools.class, "setHolder--Not--Recyclable");
                    log.setMessage(viewHolder.toString());
                    // The shared counter in UiTools is incremented before logging, so "n" is the
                    // running total of holders pinned this way.
                    log.addNamedParameter("n", String.valueOf(++UiTools.notRecyclableHolderCount));
                    log.logWithLevel(3);
                    viewHolder.setIsRecyclable(false);
                    // A visible check mark means "checked", so the listener gets the toggled
                    // value: VISIBLE leads to false, and any other visibility leads to true.
                    boolean currentlyChecked = checked.getVisibility() == View.VISIBLE;
                    ConfigCheckInAdapter.RowClickListener listener = ((ConfigCheckInAdapter) viewHolder.adapter).rowClickListener;
                    listener.onRowClicked(!currentlyChecked, ticketId, viewHolder);
                }
            }
        }
    }
}
