/*
 * Passes a Play services Task result back to RemoteConfigManager: the Boolean result on success or
 * the exception on failure, each through a static method that takes the manager first.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigResultListener implements OnSuccessListener, OnFailureListener {
    public final RemoteConfigManager manager;

    public RemoteConfigResultListener(RemoteConfigManager remoteConfigManager) {
        this.manager = remoteConfigManager;
    }

    @Override
    public void onFailure(Exception exc) {
        RemoteConfigManager.a(this.manager, exc);
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast requires the task to produce a Boolean or null; any other result type throws
        // ClassCastException.
        RemoteConfigManager.b(this.manager, (Boolean) obj);
    }
}
