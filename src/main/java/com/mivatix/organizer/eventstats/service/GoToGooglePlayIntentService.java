/*
 * Handles a tap on the rate-the-app notification on IntentService's worker thread. It tracks the
 * tap, turns off the KEY_PREFERENCE_ALLOW_NOTIFICATION preference that EventStatsUpdateConsumer
 * checks before prompting, and opens the app's store page.
 */
package com.mivatix.organizer.eventstats.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;
import com.mivatix.organizer.toolkit.eventtracking.Event;

public final class GoToGooglePlayIntentService extends IntentService {

	public GoToGooglePlayIntentService() {
		// The name given here is used for the worker thread.
		super("GoToGooglePlayIntentService");
	}

	@Override
	public final void onHandleIntent(Intent intent) {

		Event event = new Event("Clicou na notificação avaliar app");
		AppEventTracker.getInstance().sendEvent(event);

		SharedPreferences sharedPreferences =
				PreferenceManager
						.getDefaultSharedPreferences(GoToGooglePlayIntentService.this);
		SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
		sharedPreferencesEditor.putBoolean(
				"KEY_PREFERENCE_ALLOW_NOTIFICATION",
				false)
				.apply();

		String url = "market://details?id=com.mivatix.organizer";
		Intent intentToGooglePlay = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK is needed because a Service, not an Activity, starts this activity.
		intentToGooglePlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intentToGooglePlay);

	}

}
