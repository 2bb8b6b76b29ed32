/*
 * Wraps user work in RxJava observables that run on the io scheduler and deliver results on the
 * Android main thread. It also reads and writes the check-in instance, selected access log and
 * selected event keys in the local DAO's SharedPreferences. Loading the user is gated by a network
 * accessibility check. Both DAO fields are set to the same instance.
 */
package com.mivatix.organizer.core.business;

import app.callbacks.MultiActionListener;
import app.callbacks.UserBoTask;

import android.content.SharedPreferences;

import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.intercom.data.IntercomLoginDaoImpl;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicReference;

public final class UserBoImpl implements UserBo {

    public final UserLocalDaoImpl userLocalDao;
    /**
     * The constructor assigns this the same instance as `userLocalDao`.
     */
    public final UserLocalDaoImpl localDao;

    /**
     * The user saved by the latest login, kept in memory next to the stored copy.
     */
    public final AtomicReference<UserModel> userCache = new AtomicReference<>();

    /**
     * Created by the constructor itself rather than passed in.
     */
    public final IntercomLoginDaoImpl intercomLoginDao;

    public UserBoImpl(UserLocalDaoImpl userLocalDao) {
        this.intercomLoginDao = new IntercomLoginDaoImpl();
        this.userLocalDao = userLocalDao;
        this.localDao = userLocalDao;
    }

    /**
     * ObservableDefer calls UserBoTask once per subscriber, so each subscription runs a fresh
     * task.
     */
    public final ObservableObserveOn observeUser() {
        // The work runs on Schedulers.io() and results are delivered on the Android main thread.
        return (ObservableObserveOn) new ObservableDefer<>(new UserBoTask(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final ObservableObserveOn saveLoggedInUser(UserModel user) {
        // Logging happens when this method is called, not when the returned observable is
        // subscribed.
        LogsImpl log = Logger.forClass(UserBoImpl.class, "saveUserWhoJustLoggedInObservable");
        log.addNamedParameter("user.email", user.getEmail());
        log.logWithLevel(3);
        // ObservableCreate hands each subscriber's emitter to the MultiActionListener, which holds
        // this object and the user.
        return (ObservableObserveOn) new ObservableCreate<>(new MultiActionListener(22, this, user)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public final Optional getStoredCheckinInstanceId() {
        UserLocalDaoImpl dao = this.userLocalDao;
        String idKey = dao.getCheckinInstanceIdKey();
        long defaultValue = -1L;
        // -1 is returned when the key is missing. Any negative stored value maps to EMPTY, while 0
        // counts as a real id: stored 42 gives Optional(42), and a missing key gives EMPTY.
        long idValue = ((SharedPreferences) dao.preferences.getValue()).getLong(idKey, defaultValue);
        Optional instanceId;
        if (idValue >= 0L) {
            instanceId = new Optional<>(idValue);
        } else {
            instanceId = Optional.EMPTY;
        }
        return instanceId;
    }

    public final void storeCheckinInstanceId(long instanceId) {
        UserLocalDaoImpl dao = this.userLocalDao;
        SharedPreferences.Editor prefsEditor = ((SharedPreferences) dao.preferences.getValue()).edit();
        String instanceIdKey = dao.getCheckinInstanceIdKey();
        int instanceIdLength = instanceIdKey.length();
        boolean instanceIdIsEmpty;
        if (instanceIdLength == 0) {
            instanceIdIsEmpty = true;
        } else {
            instanceIdIsEmpty = false;
        }

        // When the key is empty, nothing is written and the opened editor is discarded.
        if (!instanceIdIsEmpty) {
            prefsEditor.putLong(instanceIdKey, instanceId);
            // commit() writes synchronously, unlike the apply() used in clearSelectedAccessLogId.
            prefsEditor.commit();
        }
    }

    /**
     * This resets the selected access log key to -1; apply() writes asynchronously.
     */
    public final void clearSelectedAccessLogId() {
        UserLocalDaoImpl dao = this.userLocalDao;
        SharedPreferences.Editor prefsEditor = ((SharedPreferences) dao.preferences.getValue()).edit();
        String selectedAccessLogKey = dao.getSelectedAccessLogIdKey();
        long defaultValue = -1L;
        // Storing -1 instead of removing the key means readers that default to -1 see the same
        // value either way.
        prefsEditor.putLong(selectedAccessLogKey, defaultValue);
        prefsEditor.apply();
    }

    public final LocalDaoCallResult mayCallRemote() {
        // Only a SUCCESS outcome proceeds to loadUser; any other outcome is logged and returned as
        // a failed result without touching the DAO.
        LocalDaoCallOutcome isOfflineModeOutcome = DataDependenciesProvider.createNetworkAccessibilityDao().checkNetworkAccessibility();

        if (isOfflineModeOutcome == LocalDaoCallOutcome.SUCCESS) {
            LocalDaoCallResult refreshCallResult = this.userLocalDao.loadUser();
            LogsImpl log = Logger.forClass(UserBoImpl.class, "mayCallRemote");
            log.setResult(refreshCallResult.outcome.print());
            log.enableThreadInfo();
            log.logWithLevel(3);
            // The load result is returned whether or not it succeeded; only the network check is
            // turned into a failure here.
            return refreshCallResult;
        }

        LogsImpl log = Logger.forClass(UserBoImpl.class, "mayCallRemote");
        log.setResult(isOfflineModeOutcome.print());
        log.enableThreadInfo();
        log.logWithLevel(3);
        return LocalDaoCallResult.forFailed(isOfflineModeOutcome);
    }

    // The names below are the forms the callers use for the members above.

    public final ObservableObserveOn getUserObservable() {
        return observeUser();
    }

    public final ObservableObserveOn observeCurrentUser() {
        return observeUser();
    }

    /**
     * The stored user, or EMPTY when none is stored.
     */
    public final Optional<UserModel> getLastSelectedUser() {
        LocalDaoCallResult<UserModel> result = userLocalDao.loadUser();
        // Any non-success outcome collapses to EMPTY, so callers cannot tell a missing user from a
        // failed read.
        return result.isSuccess() ? result.data : Optional.EMPTY;
    }

    /**
     * Unselects the event; the per-event keys then point at their "not_valid_" forms.
     */
    public final void resetSelectedEvent() {
        SharedPreferences.Editor prefsEditor = ((SharedPreferences) userLocalDao.preferences.getValue()).edit();
        // commit() stores the -1 synchronously before the method returns.
        prefsEditor.putLong(userLocalDao.selectedEventIdKey, -1L);
        prefsEditor.commit();
    }
}
