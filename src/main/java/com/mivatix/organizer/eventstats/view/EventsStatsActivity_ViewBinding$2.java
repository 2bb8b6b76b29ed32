/*
 * Click listener that forwards retry-button taps to the activity's retryFirstDownload; the
 * debouncing base class drops rapid repeat clicks.
 */
package com.mivatix.organizer.eventstats.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EventsStatsActivity_ViewBinding$2 extends DebouncingOnClickListener {

	public final EventsStatsActivity activity;

	public EventsStatsActivity_ViewBinding$2(EventsStatsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void doClick(View v) {
		activity.retryFirstDownload();
	}
}
