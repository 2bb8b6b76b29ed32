package com.mivatix.organizer.configcheckin.business;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.callbacks.ConfigureAllCallable;

import com.mivatix.organizer.configcheckin.data.ConfigCheckInLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.toolkit.TextTools;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * The ticket types accepted at check-in (the "filter" rows of the user, per check-in
 * configuration) and the search over their names.
 */
public class ConfigCheckInBoImpl implements ConfigCheckInBo {

    public final ConfigCheckInLocalDaoImpl localDao;

    public ConfigCheckInBoImpl(ConfigCheckInLocalDaoImpl localDao) {
        this.localDao = localDao;
    }

    /**
     * Lowercase text without accents, so "Pista Câmara" matches "camara".
     */
    public static String normalize(String text) {
        // Locale.ROOT keeps lowercasing independent of the device language. With a Turkish locale,
        // "I" would become a dotless i and stop matching.
        return TextTools.normalize(text).toLowerCase(Locale.ROOT);
    }

    /**
     * The configuration of the user, loaded in the background and delivered on the main thread.
     */
    public final ObservableObserveOn observeFilters(UserModel user) {
        // Deferred, so the query runs only on subscription, once per subscriber, on the io
        // scheduler. Results are delivered on the main thread with the default buffer size, and
        // errors are not delayed behind pending items.
        return new ObservableObserveOn<>(new ObservableDefer<>(new ConfigureAllCallable(this, user, 0)).subscribeOn(Schedulers.io()),
                AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
    }

    public final int selectFilter(long ticketTypeId, UserModel user) {
        return setConfigured(ticketTypeId, user, true);
    }

    public final int deselectFilter(long ticketTypeId, UserModel user) {
        return setConfigured(ticketTypeId, user, false);
    }

    /**
     * Marks the ticket type as accepted (or not) in the current check-in configuration of the
     * user; returns the number of rows changed.
     */
    public final int setConfigured(long ticketTypeId, UserModel user, boolean configured) {
        // A user without a check-in configuration updates the rows stored under configuration id
        // 0.
        long configurationId = user.hasCheckInConfiguration() ? user.getCheckInConfigurationId() : 0L;
        // Writes go to the database of the user's event.
        SQLiteDatabase db = SqliteOpenHelperProvider.getPerEventHelper(user.getEventId()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_configured_boolean", configured ? 1 : 0);
        // All three keys must match. A ticket type with no filter row for this user and
        // configuration changes nothing and returns 0. The flag is stored as 1 or 0.
        return db.update("filter", values, "ticket_type_id=? and user_id=? and checkin_configuration_id=?",
                new String[]{String.valueOf(ticketTypeId), String.valueOf(user.getUserId()), String.valueOf(configurationId)});
    }

    /**
     * The configuration of the user (its accepted ticket types), as observeFilters delivers it.
     */
    public final ObservableObserveOn observeConfig(UserModel user) {
        return observeFilters(user);
    }

    /**
     * The ticket type is accepted at check-in again.
     */
    public final int checkIn(long ticketTypeId, UserModel user) {
        return selectFilter(ticketTypeId, user);
    }

    /**
     * The ticket type is no longer accepted at check-in.
     */
    public final int checkOut(long ticketTypeId, UserModel user) {
        return deselectFilter(ticketTypeId, user);
    }
}
