/*
 * Handles each successful stats download for an event screen. It receives an EventStatsModel from
 * an RxJava stream and drives the side effects around showing it. The presenter, view, update
 * type, user and a model are captured at construction. accept stores the access level, hands the
 * data to the activity and tracks analytics. It may then post a one-time prompt to rate the app,
 * saves the stats, and logs inconsistent counts. The prompt is gated by two default preferences: a
 * per-user-token flag set here once the prompt is posted, and an allow flag that
 * GoToGooglePlayIntentService turns off when the prompt is tapped.
 */
package com.mivatix.organizer.eventstats.presenter;

import app.callbacks.AndroidCompatCalls;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.eventstats.broadcast.NotShowAnymoreReviewAppNotificationBroadcastReceiver;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.service.GoToGooglePlayIntentService;
import com.mivatix.organizer.eventstats.view.EventStatsView;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public final class EventStatsUpdateConsumer implements Consumer<EventStatsModel> {

	public final EventStatsPresenter statsPresenter;
	public final EventStatsView statsView;
	public final ContentUpdateType updateType;
	public final UserModel user;
	/**
	 * Model captured when the consumer is built. The review-prompt ratio and the count check at
	 * the end read this one, not the model passed to accept.
	 */
	public final EventStatsModel model;

	public EventStatsUpdateConsumer(
			EventStatsPresenter statsPresenter,
			EventStatsView statsView,
			ContentUpdateType updateType,
			EventStatsModel model,
			UserModel user) {

		this.statsPresenter = statsPresenter;
		this.statsView = statsView;
		this.updateType = updateType;
		this.model = model;
		this.user = user;

	}

	/**
	 * Runs once per emitted model. statsView must be an EventsStatsActivity, because it is cast to
	 * one below and any other view type throws ClassCastException.
	 */
	@Override
	public void accept(EventStatsModel eventStatsModel) {

		Locale locale = EventStatsPresenter.brazilLocale;

		// save user's access level
		EventAccessType accessType = eventStatsModel.getAccessLevel();
		UserLocalDaoImpl userLocalDao = this.statsPresenter.userBo2.userLocalDao;
		// apply puts the access level in memory at once and writes it to disk in the background,
		// so later reads in this process already see it.
		SharedPreferences.Editor accessTypeEditor = ((SharedPreferences) userLocalDao.preferences.getValue()).edit();
		accessTypeEditor.putString(userLocalDao.getAccessTypeKey(), accessType.name());
		accessTypeEditor.apply();

		this.statsPresenter.checkMultipleCheckIns(eventStatsModel, statsView);

		EventsStatsActivity activity = (EventsStatsActivity) statsView;
		activity.onUpdateSuccess(eventStatsModel, updateType);

		// track the event only after the content is shown
		switch (updateType) {
			// Only these two update types are tracked; any other value passes through the switch
			// without an event.
			case FIRST_DOWNLOAD:
				this.statsPresenter.trackSessionEvent(statsPresenter.getSecondsSinceStart(), false);
				break;
			case UPDATE_ON_SWIPE_REFRESH:
				Event event = new Event(
						"Atualizou dados da tela"
								+ " " +
								activity.getString(R.string.screen_name_my_event));
				// The duration is the time elapsed between the presenter's lastUpdateMillis and
				// the current time, formatted by BasePresenter.
				event.putString(
						"Tempo de duração em segundos",
						BasePresenter.formatElapsedSeconds(
								this.statsPresenter.lastUpdateMillis,
								System.currentTimeMillis()));
				this.statsPresenter.trackEvent(event);
				break;
		}


		Context context = activity.getApplicationContext();
		if (context != null) {

			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			// Both tests must pass: the per-token flag must still be false (default false) and the
			// allow flag must still be true (default true). So each user token sees the prompt at
			// most once, and no one sees it after the allow flag is cleared.
			if (!preferences.getBoolean(
					"KEY_NOTIFICATION_REVIEW_APP_" + this.user.getToken(),
					false) &&
					PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
							"KEY_PREFERENCE_ALLOW_NOTIFICATION",
							true)) {

				float num = 100;
				// Computes sales as a percentage of check-ins from this.model, e.g. 40 sales over
				// 50 check-ins gives 100*40/50 = 80. With zero check-ins the float division yields
				// Infinity or NaN instead of throwing, and the check-in test below rejects that
				// case.
				float percCheckins =
						(num * (float)this.model.getTotalSalesQuantity())/(float)this.model.getCheckins()
						;
				// The prompt fires only with at least 50 check-ins and a ratio of 70 or more: 40
				// sales over 50 check-ins (80) passes, 30 over 50 (60) does not.
				if (percCheckins >= 70.0f && this.model.getCheckins() >= 50) {

					statsPresenter.trackEvent(new Event("Exibiu notificação avaliar app"));

					NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);

					Intent goToGooglePlayIntent = new Intent(activity, GoToGooglePlayIntentService.class);
					// Tapping the notification body starts GoToGooglePlayIntentService.
					// FLAG_IMMUTABLE keeps the intent's contents fixed, and FLAG_UPDATE_CURRENT
					// reuses a matching PendingIntent with request code 0 while replacing its
					// extras.
					PendingIntent intentToGooglePlay =
							PendingIntent.getService(
									activity,
									0,
									goToGooglePlayIntent,
									PendingIntent.FLAG_UPDATE_CURRENT
											| PendingIntent.FLAG_IMMUTABLE);

					// Built like the body intent but delivered as a broadcast to the
					// not-show-anymore receiver, carrying the action string from resources.
					Intent notShowAnymoreIntent =
							new Intent(activity, NotShowAnymoreReviewAppNotificationBroadcastReceiver.class);
					notShowAnymoreIntent.setAction(activity.getString(R.string.intent_action_not_show_anymore_review_app));
					PendingIntent notShowAnymoreIntentPendingIntent =
							PendingIntent.getBroadcast(
									activity.getBaseContext(),
									0,
									notShowAnymoreIntent,
									PendingIntent.FLAG_UPDATE_CURRENT
											| PendingIntent.FLAG_IMMUTABLE);

					String actionText =
							activity.getString(R.string.notification_action_do_not_show_again);
					NotificationCompat.Action action = new NotificationCompat.Action(
							R.drawable.ic_done_black_18dp, actionText, notShowAnymoreIntentPendingIntent);

					String channelId =
							activity.getString(R.string.rate_app_notification_channel_id);
					// Notification channels exist only from Android O (API 26). There the channel
					// must be registered before notifying, and registering the same id again does
					// not create a second channel. Earlier versions ignore the channel id.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						NotificationChannel channel =
								AndroidCompatCalls.createNotificationChannel(
										channelId,
										activity.getString(R.string.rate_app_notification_channel_name));
						channel.setDescription(
								activity.getString(R.string.rate_app_notification_channel_description));
						AndroidCompatCalls.setChannelDefaultLightColor(channel);
						// Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
						channel.setVibrationPattern(
								new long[]{0, 1000, 500, 1000});
						AndroidCompatCalls.enableChannelVibration(channel);

						NotificationManager systemNotificationManager =
								(NotificationManager) activity
										.getSystemService(Context.NOTIFICATION_SERVICE);
						systemNotificationManager.createNotificationChannel(channel);
					}

					// setAutoCancel dismisses the notification when tapped, and setOnlyAlertOnce
					// keeps a re-post under the same tag and id from sounding or vibrating again.
					NotificationCompat.Builder notificationBuilder =
							new NotificationCompat.Builder(activity, channelId)
									.setSmallIcon(R.drawable.intercom_push_icon)
									.setContentTitle(activity.getString(R.string.rate_app_notification_title))
									.setOnlyAlertOnce(true)
									.setAutoCancel(true)
									.addAction(action)
									.setContentText(activity.getString(R.string.rate_app_notification_content_text))
									.setContentIntent(intentToGooglePlay);

					// The tag and id pair identifies the notification, so a later notify with the
					// same pair replaces it instead of adding another.
					int notificationId = 1;
					String tag = "reviewApp";
					notificationManager
							.notify(tag, notificationId, notificationBuilder.build());

					SharedPreferences.Editor sharedPreferencesEditor =
							PreferenceManager.getDefaultSharedPreferences(context).edit();
					// Setting the per-token flag after posting makes the outer check false on
					// later updates, so this user is not prompted again.
					sharedPreferencesEditor.putBoolean(
							"KEY_NOTIFICATION_REVIEW_APP_" +
									user.getToken(),
							true)
							.apply();
				}
			}
		}

		statsPresenter.storeBooleanPreference(eventStatsModel.hasLabelConfiguration());

		// Persists the downloaded stats only after they have been displayed and tracked.
		statsPresenter.saveEventStats(eventStatsModel, activity);

		final int checkInQuantity = model.getCheckins();
		final int salesQuantity = model.getTotalSalesQuantity();
		// Left count is check-ins minus sales. For example, 30 check-ins and 40 sales give -10,
		// which triggers the log below, as does any negative count. This only logs; the display
		// has already happened.
		final int leftQuantity = checkInQuantity - salesQuantity;
		if (checkInQuantity < 0 || leftQuantity < 0 || salesQuantity < 0) {
			LogsImpl logs = statsPresenter.logs;
			// The entry records the three counts as named parameters and carries a Throwable;
			// nothing is thrown to the caller.
			logs.beginCall("displayStats");
			logs.setResult("Error in percentages values, ONLINE DATA");
			logs.addNamedParameter("totalSalesQuantity", String.valueOf(checkInQuantity));
			logs.addNamedParameter("checkInsQuantity", String.valueOf(salesQuantity));
			logs.addNamedParameter("theRestQuantity", String.valueOf(leftQuantity));
			logs.setThrowable(
					new Throwable("Error in percentages values, ONLINE DATA"));
			logs.logCall();
		}

	}
}
