/*
 * Click listener that forwards floating-button taps to the activity's onFloatingButtonPressed; the
 * debouncing base class drops rapid repeat clicks.
 */
package com.mivatix.organizer.eventstats.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventsStatsActivity_ViewBinding$1 extends DebouncingOnClickListener {

	public final EventsStatsActivity activity;

	public EventsStatsActivity_ViewBinding$1(EventsStatsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void doClick(View v) {
		activity.onFloatingButtonPressed();
	}
}
