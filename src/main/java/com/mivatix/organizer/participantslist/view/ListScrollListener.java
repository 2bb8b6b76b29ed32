/*
 * Drives three things from list scrolling. Every state change turns swipe-to-refresh on or off,
 * the scroll direction shows or hides the activity's floating action button, and each time
 * scrolling comes to rest a tracking Event is sent. The event uses the same keys as
 * FastScrollListener's, with the fast-scroll flag false, so the two listeners together report both
 * kinds of scroll.
 */
package com.mivatix.organizer.participantslist.view;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.organizer.toolkit.eventtracking.Event;

class ListScrollListener extends RecyclerView.OnScrollListener {
    final ParticipantsListFragment fragment;

    ListScrollListener(ParticipantsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only allow pull-to-refresh while the first item is fully visible
        if (this.fragment.participantsListFragmentSwiperefreshlayout != null) {
            // Updated only on state changes, not in onScrolled, so the flag follows the position
            // at the moments a drag starts, settles or stops.
            this.fragment.participantsListFragmentSwiperefreshlayout.setEnabled(this.fragment.layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
        }

        // Idle means the drag or fling has fully stopped; dragging and settling send no event.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ((ParticipantsListActivity) this.fragment.callback).setFabVisible(true);
            // Adds 1 to the last position to compare it with the item count, e.g. position 49 + 1
            // = 50 rows means the end of the list was reached.
            int lastPosition = this.fragment.layoutManager.findLastVisibleItemPosition() + 1;
            Event event = new Event("Fez scroll da L_P");
            event.putString("Aba participantes", this.fragment.queryType.toString());
            event.putString("Palavra chave", ((ParticipantsListActivity) this.fragment.callback).getSearchQuery());
            event.putInt(recyclerView.getAdapter().getItemCount(), "Número de participantes");
            event.putBoolean("Usou fast scroll", false);
            event.putBoolean("Final da lista", lastPosition == recyclerView.getAdapter().getItemCount());
            this.fragment.eventTracker.sendEvent(event);
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Hides the FAB while scrolling down and shows it while scrolling up; dy of 0 leaves it as
        // it is.
        if (dy > 0) {
            ((ParticipantsListActivity) this.fragment.callback).setFabVisible(false);
        } else if (dy < 0) {
            ((ParticipantsListActivity) this.fragment.callback).setFabVisible(true);
        }

    }
}
