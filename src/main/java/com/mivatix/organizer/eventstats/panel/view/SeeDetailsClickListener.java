/*
 * Handles a click on a panel card by replaying it as a click on that panel's see-details link, but
 * only once chart entries and colors are loaded; before that the click does nothing. Setting
 * fromCardClick first lets SalesDetailsConsumer report the card label. kind 0 targets a
 * PendingPaymentsPanelFragment, and any other value a TotalSalesPanelFragment.
 */
package com.mivatix.organizer.eventstats.panel.view;

import android.view.View;

import com.mivatix.organizer.eventstats.view.EventStatsChildFragment;

/** Forwards a click on the panel card to the "see details" link once the chart data is available. */
public final class SeeDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final EventStatsChildFragment fragment;

    public SeeDetailsClickListener (EventStatsChildFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override public final void onClick (View v) {
        switch (kind) {
            case 0: {
                PendingPaymentsPanelFragment pending = (PendingPaymentsPanelFragment) fragment;
                if (pending.chartData.isPresent() && pending.colors.isPresent()) {
                    pending.fromCardClick = true;
                    // callOnClick invokes the listener that RxView.clicks installed on the link,
                    // so the click passes through the same throttled stream as a direct tap.
                    pending.seeDetails.callOnClick();
                }
                return;
            }
            default: {
                TotalSalesPanelFragment total = (TotalSalesPanelFragment) fragment;
                if (total.pieEntries.isPresent() && total.colors.isPresent()) {
                    total.fromCardClick = true;
                    total.seeDetails.callOnClick();
                }
                return;
            }
        }
    }
}
