/*
 * Starts the app's screens and several system screens. Most starts go through startWithTrail,
 * which stamps the new intent with a start time and the name of the calling screen and strips
 * those trail keys from the caller's own intent. shareText starts its chooser directly and adds no
 * trail. Many public methods are aliases that only forward to one of the real starts. A static
 * weak reference holds the screen that last reported itself ready; several alias methods set it
 * and others clear it.
 */
package com.mivatix.organizer.navigation;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListActivity;
import com.mivatix.organizer.barcodescan.view.QrCodeScannerActivity;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseActivity;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryActivity;
import com.mivatix.organizer.configcheckin.view.SelectPrinterActivity;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.share.business.ApplicationSelectorReceiver;

/**
 * Starts the app's screens and system intents.
 */
public final class Navigation {
    /**
     * Shared instance through which callers reach the two non-static methods,
     * goBackToMyEventsScreen and showLoggedOut; every other method is static.
     */
    public static final Navigation INSTANCE = new Navigation();

    /**
     * Puts the current time and the caller's screen name on the new intent, then removes the three
     * trail keys from the caller's own intent before starting. After this, code reading those
     * extras from the caller finds none. A BaseActivity supplies its screen name; any other
     * activity supplies its title.
     */
    public static void startWithTrail(@NonNull Intent intent, @NonNull Activity activity) {
        intent.putExtra("com.mivatix.organizer.navigation.keyStartTimeMillis", System.currentTimeMillis());

        String previousScreenName = activity instanceof BaseActivity ?
                                    ((BaseActivity)activity).getScreenName() : activity.getTitle().toString();
        intent.putExtra("com.mivatix.organizer.navigation.keyPreviousActivityName", previousScreenName);

        activity.getIntent().removeExtra("com.mivatix.organizer.navigation.keyPreviousActivityName");
        activity.getIntent().removeExtra("com.mivatix.organizer.navigation.keyIgnorePreviousActivity");
        activity.getIntent().removeExtra("com.mivatix.organizer.navigation.keyStartTimeMillis");
        activity.startActivity(intent);
    }

    /**
     * Same trail handling as startWithTrail, but passes the options bundle on to startActivity.
     */
    public static void startWithTrailAndOptions(@NonNull Intent intent, @NonNull Activity activity,
                                                @NonNull Bundle options) {
        intent.putExtra("com.mivatix.organizer.navigation.keyStartTimeMillis", System.currentTimeMillis());

        String previousScreenName = activity instanceof BaseActivity ?
                                    ((BaseActivity)activity).getScreenName() : activity.getTitle().toString();
        intent.putExtra("com.mivatix.organizer.navigation.keyPreviousActivityName", previousScreenName);

        activity.getIntent().removeExtra("com.mivatix.organizer.navigation.keyPreviousActivityName");
        activity.getIntent().removeExtra("com.mivatix.organizer.navigation.keyIgnorePreviousActivity");
        activity.getIntent().removeExtra("com.mivatix.organizer.navigation.keyStartTimeMillis");
        activity.startActivity(intent, options);
    }

    /**
     * Sends plain text through the system chooser, without trail extras, so the caller's trail
     * keys stay in place.
     */
    public static void shareText(@NonNull BaseActivity activity, String subject, String text) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        // isEmpty covers both null and an empty subject, and in either case no subject extra is
        // added.
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        intent.setType("text/plain");

        // Issue the Intent with a callback for the selected application:
        Intent shareIntent = new Intent(activity, ApplicationSelectorReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each share reuse one pending broadcast,
        // updated in place. The system fires it at ApplicationSelectorReceiver once the user picks
        // an app.
        PendingIntent prependingIntent = PendingIntent.getBroadcast(activity, 0, shareIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        IntentSender intentSender = prependingIntent.getIntentSender();

        // Start a chooser based on the Intent and the selection callback:
        Intent selectorIntent = Intent.createChooser(intent, null, intentSender);
        // A null chooser title leaves the system's default title.
        activity.startActivity(selectorIntent);
    }

    public static void openAccessLog(@NonNull BaseActivity activity) {
        Intent intent = new Intent(activity, AccessLogListActivity.class);
        // If an access log screen is already in the task, CLEAR_TOP removes the screens above it
        // instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The caller is finished before the start, so it does not stay under the access log.
        activity.finish();
        startWithTrail(intent, activity);
    }

    public static void openAppSettings(@NonNull BaseActivity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // The settings page runs in its own task, is kept out of history and recents, and still
        // gets the trail extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startWithTrail(intent, activity);
    }

    public static void openQrScanner(@NonNull BaseActivity activity,
                                     @NonNull EventAccessType accessTypeFilter,
                                     @NonNull Optional nameOfInstance) {
        Intent intent = new Intent(activity, QrCodeScannerActivity.class);
        // The access type travels as its enum name, so the receiver must turn it back with
        // valueOf.
        intent.putExtra("com.mivatix.organizer.navigation.keyAccessType", accessTypeFilter.name());

        // The instance name is added only when present, and its value is cast to String, so a
        // present Optional must hold a String.
        if (nameOfInstance.isPresent()) {
            intent.putExtra("com.mivatix.organizer.navigation.keyNameOfInstance", (String) nameOfInstance.get());
        }

        startWithTrail(intent, activity);
        // The transition is set after the start so it applies to this switch.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void openCheckInHistory(@NonNull CheckInResultPopUpBaseActivity activity) {
        Intent intent = new Intent(activity, CheckInHistoryActivity.class);
        startWithTrail(intent, activity);
        // Slide transition in place of the fade used by the scanner.
        activity.overridePendingTransition(R.anim.slide_into_left, R.anim.exit_to_left);
    }

    public static void openLogin(@NonNull Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK wipes the whole task, leaving login as its only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startWithTrail(intent, activity);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void openMyEvents(@NonNull AppCompatActivity activity) {
        Intent intent = new Intent(activity, MyEventsActivity.class);
        // CLEAR_TOP reuses an existing My Events in the task and drops the screens above it; the
        // caller is then finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startWithTrail(intent, activity);
        activity.finish();
    }

    public static void openParticipantsList(@NonNull Activity activity,
                                            @NonNull EventAccessType accessTypeFilter,
                                            @NonNull Optional nameOfInstance) {
        Intent intent = new Intent(activity, ParticipantsListActivity.class);
        // Same extras as openQrScanner: enum name, plus the instance name only when present. No
        // transition is set here.
        intent.putExtra("com.mivatix.organizer.navigation.keyAccessType", accessTypeFilter.name());
        if (nameOfInstance.isPresent()) {
            intent.putExtra("com.mivatix.organizer.navigation.keyNameOfInstance", (String) nameOfInstance.get());
        }
        startWithTrail(intent, activity);
    }

    public static void openPrinterSelection(@NonNull BaseActivity activity) {
        Intent intent = new Intent(activity, SelectPrinterActivity.class);
        startWithTrail(intent, activity);
    }

    // The names below are the forms the callers use for the starts above.

    public static void start(@NonNull Intent intent, @NonNull Activity activity) {
        // Like start, the aliases below add nothing, so each behaves exactly like the method it
        // forwards to.
        startWithTrail(intent, activity);
    }

    public static void startActivity(@NonNull Intent intent, @NonNull Activity activity) {
        startWithTrail(intent, activity);
    }

    public static void launch(@NonNull Intent intent, @NonNull Activity activity) {
        startWithTrail(intent, activity);
    }

    public static void navigate(@NonNull Intent intent, @NonNull Activity activity) {
        startWithTrail(intent, activity);
    }

    public static void startWithOptions(@NonNull Intent intent, @NonNull Activity activity, Bundle options) {
        // Options may be null here even though startWithTrailAndOptions marks them NonNull; the
        // value is passed on unchanged.
        startWithTrailAndOptions(intent, activity, options);
    }

    public static void launchWithOptions(@NonNull Intent intent, @NonNull Activity activity, Bundle options) {
        startWithTrailAndOptions(intent, activity, options);
    }

    public static void goToBarcodeScan(@NonNull BaseActivity activity, @NonNull EventAccessType accessTypeFilter,
                                       @NonNull Optional nameOfInstance) {
        // All four scanner aliases call openQrScanner with the same arguments.
        openQrScanner(activity, accessTypeFilter, nameOfInstance);
    }

    public static void openBarcodeScan(@NonNull BaseActivity activity, @NonNull EventAccessType accessTypeFilter,
                                       @NonNull Optional nameOfInstance) {
        openQrScanner(activity, accessTypeFilter, nameOfInstance);
    }

    public static void openScanner(@NonNull BaseActivity activity, @NonNull EventAccessType accessTypeFilter,
                                   @NonNull Optional nameOfInstance) {
        openQrScanner(activity, accessTypeFilter, nameOfInstance);
    }

    public static void openCheckInScanner(@NonNull BaseActivity activity, @NonNull EventAccessType accessTypeFilter,
                                          @NonNull Optional nameOfInstance) {
        openQrScanner(activity, accessTypeFilter, nameOfInstance);
    }

    public static void openGuestsManagement(@NonNull Activity activity, @NonNull EventAccessType accessTypeFilter,
                                            @NonNull Optional nameOfInstance) {
        // Forwards to the participants list with the same filter and instance name.
        openParticipantsList(activity, accessTypeFilter, nameOfInstance);
    }

    public static void goToPrinterSelection(@NonNull BaseActivity activity) {
        openPrinterSelection(activity);
    }

    public static void openHome(@NonNull AppCompatActivity activity) {
        openMyEvents(activity);
    }

    public static void navigateBack(@NonNull AppCompatActivity activity) {
        // Does not pop the back stack; it opens My Events with CLEAR_TOP and finishes the caller,
        // like openHome.
        openMyEvents(activity);
    }

    public final void goBackToMyEventsScreen(@NonNull AppCompatActivity activity) {
        // Instance method, reached through INSTANCE.
        openMyEvents(activity);
    }

    public final void showLoggedOut(@NonNull Activity activity) {
        // Instance method, reached through INSTANCE; it logs the user out of the task by clearing
        // it to the login screen.
        openLogin(activity);
    }

    public static void openSettings(@NonNull BaseActivity activity) {
        openAppSettings(activity);
    }

    public static void openNetworkSettings(@NonNull BaseActivity activity) {
        // Opens the system wireless settings in a new task, with trail extras like the in-app
        // starts.
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startWithTrail(intent, activity);
    }

    /**
     * Opens My Events for a user whose stored event has several check-in lists, so the event and
     * its list are picked again.
     */
    public static void openMultipleCheckin(@NonNull Activity activity) {
        // Unlike openMyEvents, this sets no CLEAR_TOP flag and does not finish the caller, so the
        // calling screen stays below My Events.
        startWithTrail(new Intent(activity, MyEventsActivity.class), activity);
    }

    /**
     * The screen that reported it is ready; screens report it when ready and clear it when
     * detached.
     */
    public static WeakReference<Activity> currentController = new WeakReference<>(null);

    /**
     * A weak reference lets a finished activity be garbage-collected even if it never clears
     * itself here.
     */
    public static void setCurrentController(@NonNull Activity activity) {
        currentController = new WeakReference<>(activity);
    }

    public static void removeThisController(@NonNull Activity activity) {
        // Clears only when the stored screen is this same instance. For example, if A registers,
        // then B registers, then A detaches, B stays registered.
        if (currentController.get() == activity) {
            currentController = new WeakReference<>(null);
        }
    }

    /**
     * Unlike the two-argument navigate, this overload opens login.
     */
    public static void navigate(@NonNull Activity activity) { openLogin(activity); }
    /**
     * These aliases all register the given screen as current.
     */
    public static void navigateFrom(@NonNull Activity activity) { setCurrentController(activity); }
    public static void handleReady(@NonNull Activity activity) { setCurrentController(activity); }
    public static void navigateOnReady(@NonNull Activity activity) { setCurrentController(activity); }
    public static void onActivityReady(@NonNull Activity activity) { setCurrentController(activity); }
    public static void onCreated(@NonNull Activity activity) { setCurrentController(activity); }
    /**
     * hideCommonsDialog registers the screen and showCommonsDialog unregisters it, so while that
     * dialog is shown no screen is held.
     */
    public static void hideCommonsDialog(@NonNull Activity activity) { setCurrentController(activity); }
    /**
     * These aliases all unregister the given screen, and only if it is the one held.
     */
    public static void handleDetached(@NonNull Activity activity) { removeThisController(activity); }
    public static void navigateOnDetached(@NonNull Activity activity) { removeThisController(activity); }
    public static void onActivityExit(@NonNull Activity activity) { removeThisController(activity); }
    public static void onDestroyed(@NonNull Activity activity) { removeThisController(activity); }
    public static void showCommonsDialog(@NonNull Activity activity) { removeThisController(activity); }
}
