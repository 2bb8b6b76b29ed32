/*
 * Sends one tracking Event each time a fast scroll finishes. The values come from the fragment's
 * layout manager, query type, adapter and tracker, plus the hosting activity's search query at
 * that moment. onFastScrollStart has no effect.
 */
package com.mivatix.organizer.participantslist.view;

import com.simplecityapps.recyclerview_fastscroll.interfaces.OnFastScrollStateChangeListener;
import com.mivatix.organizer.toolkit.eventtracking.Event;

/**
 * Logs a scroll event when a fast-scroll ends, using the same event name as normal scrolling but
 * with "Usou fast scroll" set to true.
 */
class FastScrollListener implements OnFastScrollStateChangeListener {
    final ParticipantsListFragment fragment;

    FastScrollListener(ParticipantsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFastScrollStart() {
    }

    @Override
    public void onFastScrollStop() {
        // Read before the event is built, so the end-of-list flag reflects where the fast scroll
        // stopped.
        int lastPosition = this.fragment.layoutManager.findLastVisibleItemPosition();
        Event event = new Event("Fez scroll da L_P");
        event.putString("Aba participantes", this.fragment.queryType.toString());
        // Casting fragment.callback assumes the fragment sits in a ParticipantsListActivity; any
        // other host throws ClassCastException.
        event.putString("Palavra chave", ((ParticipantsListActivity) this.fragment.callback).getSearchQuery());
        // putInt takes the value first and the key second, unlike putString and putBoolean.
        event.putInt(this.fragment.recyclerView.getAdapter().getItemCount(), "Número de participantes");
        event.putBoolean("Usou fast scroll", true);
        // The last visible index is 0-based, so 1 is added before comparing with the item count.
        event.putBoolean("Final da lista", lastPosition + 1 == this.fragment.recyclerView.getAdapter().getItemCount());
        this.fragment.eventTracker.sendEvent(event);
    }
}
