/*
 * Opens a private SharedPreferences store named "printing_dao_" followed by the event id, so each
 * event gets a separate store.
 */
package com.mivatix.organizer.print.eventtracking.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

public class IntercomTicketPrintingDaoImpl {

	public final SharedPreferences preferences;

	public IntercomTicketPrintingDaoImpl(FragmentActivity activity, long eventId) {
		// The store is opened via the application context, so the preferences object holds no
		// reference to the activity.
		this.preferences = activity.getApplicationContext()
				.getSharedPreferences("printing_dao_" + eventId, Context.MODE_PRIVATE);
	}

}
