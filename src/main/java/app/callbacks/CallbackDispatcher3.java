package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.core.remoteconfig.FirebaseTaskType;

import io.reactivex.functions.Function;

/**
 * Kind 3 logs the result of activating fetched Remote Config values. The mapping kinds take the
 * value out of a successful result: 20, 23 and 26 out of a remote call, 22 out of a local one, so
 * they must follow a success filter.
 */
public final class CallbackDispatcher3 implements Function, OnCompleteListener {
    public final int kind;

    public CallbackDispatcher3(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 22 expects a LocalDaoCallResult; every other kind is read as a RemoteDaoCallResult, so
     * a wrong kind fails with ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 22:
                return ((LocalDaoCallResult) obj).data.get();
            default:
                return ((RemoteDaoCallResult) obj).data.get();
        }
    }

    /**
     * Ignores kind: any completion, successful or failed, is only logged as ACTIVATE_FETCHED.
     */
    @Override
    public final void onComplete(Task task) {
        FirebaseRemoteConfigHelper.logTaskResult(task, FirebaseTaskType.ACTIVATE_FETCHED);
    }
}
