/*
 * Handler bound to the given looper. On each message it asks the fragment to reload unless
 * fragment.isLoading is set, then posts the next tick through fragment.refreshHandler.
 */
package com.mivatix.organizer.participantslist.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class RefreshHandler extends Handler {
    final ParticipantsListFragment fragment;

    RefreshHandler(ParticipantsListFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Re-posts itself every 30 s for as long as refreshHandler is set; a tick that arrives
        // during a load skips that reload.
        super.handleMessage(msg);
        // periodically reload the list unless a load is already running
        if (!this.fragment.isLoading) {
            this.fragment.reloadLoader();
        }

        if (this.fragment.refreshHandler != null) {
            // INITIAL_COUNT serves only as the message's what code, which handleMessage ignores.
            this.fragment.refreshHandler.sendEmptyMessageDelayed(ParticipantsListFragment.INITIAL_COUNT, ParticipantsListFragment.REFRESH_INTERVAL_MS);
        }

    }
}
