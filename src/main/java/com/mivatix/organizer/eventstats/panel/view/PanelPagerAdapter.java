/*
 * Supplies the two panel pages: position 0 creates the total-sales page and any other position
 * creates the pending-payments page, the order PanelFragment's index-based casts rely on.
 */
package com.mivatix.organizer.eventstats.panel.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class PanelPagerAdapter extends FragmentPagerAdapter {

    PanelPagerAdapter(final FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override public final int getCount() { return 2; }

    @Override public final Fragment getItem(final int position) {
        return (0 == position) ? (new TotalSalesPanelFragment()) : (new PendingPaymentsPanelFragment());
    }
}
