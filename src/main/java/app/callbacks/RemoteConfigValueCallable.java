/*
 * Callable that reads a single Firebase remote config entry, chosen by the selector, and returns
 * it. Selectors 0 to 3 read booleans that drive root detection and security checks, 4 reads the
 * access log activation pin and any other value reads the in-app update string. Each read is
 * logged at level 3 under the FirebaseRemoteConfigHelper tag, with a method label that can differ
 * from the remote config key.
 */
package app.callbacks;

import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import java.util.concurrent.Callable;

public final class RemoteConfigValueCallable implements Callable {
    public final int selector;

    public final FirebaseRemoteConfigHelper helper;

    public RemoteConfigValueCallable(FirebaseRemoteConfigHelper helper, int selector) {
        this.selector = selector;
        this.helper = helper;
    }

    // Each selector reads one remote config value and logs it before returning it.
    @Override
    public final Object call() {
        switch (this.selector) {
            case 0: {
                // Key double_confirm_root_detection, returned boxed since call must yield an
                // Object.
                boolean exitOnlyIfRootDoubleConfirmed = this.helper.remoteConfig.getBoolean("double_confirm_root_detection");
                LogsImpl firebaseRemoteConfigHelper = Logger.forTag("FirebaseRemoteConfigHelper", "exitOnlyIfRootDoubleConfirmed");
                firebaseRemoteConfigHelper.setResult(String.valueOf(exitOnlyIfRootDoubleConfirmed));
                firebaseRemoteConfigHelper.logWithLevel(3);
                return Boolean.valueOf(exitOnlyIfRootDoubleConfirmed);
            }
            case 1: {
                // Key organizer_runs_security_strategies, logged under the label
                // shouldRunStrategies.
                boolean shouldRunStrategies = this.helper.remoteConfig.getBoolean("organizer_runs_security_strategies");
                LogsImpl firebaseRemoteConfigHelper = Logger.forTag("FirebaseRemoteConfigHelper", "shouldRunStrategies");
                firebaseRemoteConfigHelper.setResult(String.valueOf(shouldRunStrategies));
                firebaseRemoteConfigHelper.logWithLevel(3);
                return Boolean.valueOf(shouldRunStrategies);
            }
            case 2: {
                // Key exit_if_rootbeer_returns_true, reported under the exitIfRootbeerReturnsTrue
                // label.
                boolean exitIfRootbeerReturnsTrue = this.helper.remoteConfig.getBoolean("exit_if_rootbeer_returns_true");
                LogsImpl firebaseRemoteConfigHelper = Logger.forTag("FirebaseRemoteConfigHelper", "exitIfRootbeerReturnsTrue");
                firebaseRemoteConfigHelper.setResult(String.valueOf(exitIfRootbeerReturnsTrue));
                firebaseRemoteConfigHelper.logWithLevel(3);
                return Boolean.valueOf(exitIfRootbeerReturnsTrue);
            }
            case 3: {
                // The key is organizer_runs_tokenized_hash_check while the log label is
                // runsSignatureHashAddressCheck, so searching logs by key will not find this
                // entry.
                boolean runsSignatureHashAddressCheck = this.helper.remoteConfig.getBoolean("organizer_runs_tokenized_hash_check");
                LogsImpl firebaseRemoteConfigHelper = Logger.forTag("FirebaseRemoteConfigHelper", "runsSignatureHashAddressCheck");
                firebaseRemoteConfigHelper.setResult(String.valueOf(runsSignatureHashAddressCheck));
                firebaseRemoteConfigHelper.logWithLevel(3);
                return Boolean.valueOf(runsSignatureHashAddressCheck);
            }
            case 4: {
                // Only this branch builds its label through a local variable; the label text is
                // the pin getter's name.
                String str = "getAccessLogActivationPin";
                String accessLogActivationPin = this.helper.remoteConfig.getString("access_log_pin");
                LogsImpl firebaseRemoteConfigHelper = Logger.forTag("FirebaseRemoteConfigHelper", str);
                // The pin itself is kept out of the log.
                firebaseRemoteConfigHelper.setResult("****");
                firebaseRemoteConfigHelper.logWithLevel(3);
                return accessLogActivationPin;
            }
            default: {
                // Returned as the raw string from organizer_in_app_update; parsing it is left to
                // the caller.
                String appUpdateAvailable = this.helper.remoteConfig.getString("organizer_in_app_update");
                LogsImpl firebaseRemoteConfigHelper = Logger.forTag("FirebaseRemoteConfigHelper", "getAppUpdateAvailable");
                // The extra useCase attribute ties this log entry to the in-app update flow.
                firebaseRemoteConfigHelper.addAttribute("useCase", "InAppUpdateUseCase");
                firebaseRemoteConfigHelper.setResult(appUpdateAvailable);
                firebaseRemoteConfigHelper.logWithLevel(3);
                return appUpdateAvailable;
            }
        }
    }
}
