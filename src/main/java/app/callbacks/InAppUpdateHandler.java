/*
 * Handles the result of an in-app update flow and checks Google Play services for a BaseActivity.
 * An OK result tracks an event and turns update prompts off in the user update preferences. A
 * cancelled result copies the current version into the denied version. Any other result code only
 * logs an InAppUpdateException. The consumer ignores its input; when Play services are unavailable
 * it shows Google's resolution dialog or logs and shows a toast. Preference failures are logged
 * rather than thrown.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.common.GoogleApiAvailability;
import com.mivatix.organizer.R;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.inappupdate.data.repository.UserUpdatePreferenceRepositoryImpl;
import com.mivatix.organizer.inappupdate.exceptions.InAppUpdateException;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.functions.Consumer;

public final class InAppUpdateHandler implements ActivityResultCallback, Consumer {

    public final BaseActivity activity;

    public InAppUpdateHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // Codes follow Activity: -1 is RESULT_OK and 0 is RESULT_CANCELED. Any other value, such
        // as 1, reaches the failure log.
        int resultCode = ((ActivityResult) result).getResultCode();

        if (resultCode != -1) {
            if (resultCode != 0) {
                // Uses a logger named from the runtime activity class with an
                // ActivityResultLauncher suffix, not the presenter's logger.
                LogsImpl logger = Logger.forName(String.valueOf(activity.getClass()) + ".ActivityResultLauncher",
                        "registerForActivityResult<callback>");

                logger.withParam("useCase", "InAppUpdateUseCase");

                logger.withThrowable(new InAppUpdateException("Update not completed"));

                logger.log(5);
            } else {
                // Update was cancelled: remember the current version as the denied one
                LogsImpl logger = activity.presenter.logger;

                // A repository is built from the activity for each result; its preferences hold
                // both version keys used below.
                UserUpdatePreferenceRepositoryImpl repository = new UserUpdatePreferenceRepositoryImpl(activity);

                try {
                    logger.withMethod("disableUpdateFlexiblePreference");

                    logger.withParam("useCase", "InAppUpdateUseCase");

                    logger.withMessage("Invoking the use case");

                    logger.log(3);

                    SharedPreferences preferences = repository.preferences;

                    // With no stored value the default 1.0.0 is returned, and the null check keeps
                    // that same fallback if null comes back anyway.
                    String currentVersion = preferences.getString("user_version_current", "1.0.0");

                    String deniedVersion = currentVersion != null ? currentVersion : "1.0.0";

                    // apply updates the in-memory preferences at once and writes to disk
                    // asynchronously.
                    preferences.edit().putString("user_version_denied", deniedVersion).apply();
                } catch (Exception e) {
                    logger.withMethod("disableUpdateFlexiblePreference");

                    logger.withParam("useCase", "InAppUpdateUseCase");

                    // Any exception from the preference steps is wrapped with the failure prefix
                    // and the original message, then logged at level 5 instead of propagating.
                    logger.withThrowable(new InAppUpdateException(CommonUtils.appendExceptionMessage(e, new StringBuilder("Preference failed: "))));

                    logger.log(5);
                }
            }
        } else {
            // Immediate update finished: turn further update prompts off
            activity.presenter.trackEvent(new Event("Atualização imediata concluida"));

            LogsImpl logger = activity.presenter.logger;

            UserUpdatePreferenceRepositoryImpl repository = new UserUpdatePreferenceRepositoryImpl(activity);

            try {
                logger.withMethod("enableAllUpdates");

                logger.withParam("useCase", "InAppUpdateUseCase");

                // Logged as enabled set to false, matching the boolean written below.
                logger.withParam("enabled", String.valueOf(false));

                logger.withMessage("Invoking the use case");

                logger.log(3);

                repository.preferences.edit().putBoolean("user_update_enabled", false).apply();
            } catch (Exception e) {
                logger.withMethod("enableAllUpdates");

                logger.withParam("useCase", "InAppUpdateUseCase");

                logger.withThrowable(new InAppUpdateException(CommonUtils.appendExceptionMessage(e, new StringBuilder("Preference failed: "))));

                logger.log(5);
            }
        }
    }

    @Override
    public void accept(Object event) {
        // The emitted event is not read; each emission simply re-runs the check.
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();

        int status = availability.isGooglePlayServicesAvailable(activity);

        // 0 is ConnectionResult.SUCCESS, so nothing happens when services are ready.
        if (status != 0) {
            // Resolvable errors show Google's dialog with request code 9000, and the dialog is
            // stored in activity.dialog so the activity keeps a reference to it.
            if (availability.isUserResolvableError(status)) {
                (activity.dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, status, 9000)).show();
            } else {
                LogsImpl logger = Logger.forClass(activity.getClass(), "checkApi");

                logger.withTitle("Error");

                logger.withMessage("Status: " + status);

                logger.log(5);

                // Unresolvable errors are logged with their status and then shown to the user as a
                // toast with duration 1, which is Toast.LENGTH_LONG.
                Toast.makeText(activity, R.string.app_common_google_play_services_update_text, 1).show();
            }
        }
    }

}
