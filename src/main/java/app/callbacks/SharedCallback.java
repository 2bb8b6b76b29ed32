package app.callbacks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.gson.Gson;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.inappupdate.data.model.AutoValue_InAppUpdateFirebaseDataModel;
import com.mivatix.organizer.inappupdate.domain.InAppUpdateUseCase;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Small steps of the in-app update check and of the password reset: 0 reads the update versions
 * from the Remote Config JSON, 1 and 16 log a failed read or a failed update check, 10 gives the
 * data of a successful remote call.
 */
public final class SharedCallback implements Function, Consumer, OnFailureListener {
    public final int kind;

    public SharedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        switch (kind) {
            case 0:
                // {"version_immediate": "...", "version_flexible": "..."}
                return new AutoValue_InAppUpdateFirebaseDataModel.GsonTypeAdapter(new Gson()).fromJson((String) o);
            default:
                // Every kind other than 0 takes this branch and unwraps the data of a remote call
                // result, as kind 10 does.
                return ((RemoteDaoCallResult) o).data.get();
        }
    }

    @Override
    public final void accept(Object o) {
        // Every kind logs under the in-app update tag at level 5. The emitted value must be a
        // Throwable.
        LogsImpl logs = Logger.forClass(InAppUpdateUseCase.class, "remoteConfigHelper.getAppUpdateAvailable");
        logs.setThrowable((Throwable) o);
        logs.log(5);
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        // A failure to get the update info is only logged at level 5; it is not rethrown.
        LogsImpl logs = Logger.forTag("AppUpdateManager", "getAppUpdateInfo.OnFailureListener");
        logs.setThrowable(e);
        logs.log(5);
    }
}
