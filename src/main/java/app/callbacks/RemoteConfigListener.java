/*
 * Chains Firebase Remote Config tasks, with step selecting what happens when a task completes.
 * Step 1 activates the config and hands the result to a step 2 listener. Step 2 logs the
 * activation, starts a fetch handled by a step 0 listener and sets the minimum fetch interval.
 * Step 0 logs the fetch and activates again, this time with a CallbackDispatcher3 listener, so the
 * chain runs 1, 2, 0 and then leaves this class.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.core.remoteconfig.FirebaseTaskType;

public final class RemoteConfigListener
        implements OnCompleteListener {
    public final int step;
    public final FirebaseRemoteConfigHelper helper;

    public RemoteConfigListener(FirebaseRemoteConfigHelper firebaseRemoteConfigHelper, int i) {
        this.step = i;
        this.helper = firebaseRemoteConfigHelper;
    }

    @Override
    public void onComplete(Task task) {
        switch (step) {
            case 0:
                FirebaseRemoteConfigHelper firebaseRemoteConfigHelper3 = helper;
                firebaseRemoteConfigHelper3.getClass();
                // Fetched values take effect only after activate(), so every fetch here is
                // followed by an activation.
                FirebaseRemoteConfigHelper.logTaskResult(task, FirebaseTaskType.FETCH);
                firebaseRemoteConfigHelper3.remoteConfig.activate().addOnCompleteListener(new CallbackDispatcher3(3));
                return;
            case 1:
                FirebaseRemoteConfigHelper firebaseRemoteConfigHelper2 = helper;
                // The result of the completed task is not inspected, so activation runs whether
                // that task succeeded or failed.
                firebaseRemoteConfigHelper2.remoteConfig.activate().addOnCompleteListener(new RemoteConfigListener(firebaseRemoteConfigHelper2, 2));
                return;
            default:
                FirebaseRemoteConfigHelper firebaseRemoteConfigHelper = helper;
                FirebaseRemoteConfigHelper.logTaskResult(task, FirebaseTaskType.ACTIVATE);
                long liveTime = firebaseRemoteConfigHelper.lastFetchTime;
                FirebaseRemoteConfig firebaseRemoteConfig = firebaseRemoteConfigHelper.remoteConfig;
                // fetch(long) takes a minimum fetch interval in seconds, so lastFetchTime is read
                // here as seconds; the same value also becomes the configured interval below.
                firebaseRemoteConfig.fetch(liveTime)
                        .addOnCompleteListener(new RemoteConfigListener(firebaseRemoteConfigHelper, 0));
                FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setMinimumFetchIntervalInSeconds(firebaseRemoteConfigHelper.lastFetchTime);
                firebaseRemoteConfig.setConfigSettingsAsync(builder.build());
        }
    }
}
