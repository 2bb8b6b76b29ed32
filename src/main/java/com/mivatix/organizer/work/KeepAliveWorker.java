/*
 * A WorkManager job that logs the stored user in again to refresh the session. It loads the user
 * and skips a failed load or a Facebook login. Otherwise it blocks on the first result of the
 * observable that TicketsCallable returns and logs that result's outcome. A success maps to
 * success, a timeout or caught throwable to retry, and any other outcome to failure. An exception
 * thrown along the way also maps to retry.
 */
package com.mivatix.organizer.work;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.callbacks.TicketsCallable;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.Observable;

/**
 * Keeps the signed-in session alive: repeats the stored user's login (the silent re-login of
 * TicketsCallable), which saves a fresh token. Does nothing when no user is stored; a network
 * failure asks WorkManager to retry.
 */
public final class KeepAliveWorker extends Worker {

    public KeepAliveWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        UserBoImpl userBo = BusinessDependenciesProvider.createUserBo();
        LocalDaoCallResult<UserModel> stored = userBo.userLocalDao.loadUser();
        LogsImpl logs = Logger.forClass(KeepAliveWorker.class, "doWork");
        // Both skipped cases report success, so WorkManager neither retries them nor marks the
        // work as failed.
        if (stored.isFailure() || stored.data.get().isFacebookLogin()) {
            logs.setResult("No e-mail user stored");
            logs.logWithLevel(Log.DEBUG);
            return Result.success();
        }
        try {
            Observable refresh = (Observable) new TicketsCallable(29, userBo, stored.data.get()).call();
            // blockingFirst holds the worker's background thread until the first emission, which
            // Worker.doWork allows since it does not run on the main thread.
            RemoteDaoCallResult result = (RemoteDaoCallResult) refresh.blockingFirst();
            logs.setResult(result.outcome.print());
            logs.logWithLevel(Log.INFO);
            if (result.isSuccess()) {
                return Result.success();
            }
            return result.outcome == RemoteDaoCallOutcome.TIMED_OUT
                    || result.outcome == RemoteDaoCallOutcome.CAUGHT_THROWABLE ? Result.retry() : Result.failure();
        } catch (Exception e) {
            logs.setThrowable(e);
            logs.logWithLevel(Log.WARN);
            return Result.retry();
        }
    }
}
