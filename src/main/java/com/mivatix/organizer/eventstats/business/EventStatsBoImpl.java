/*
 * Moves event statistics between the server and two SQLite stores: a shared events database with
 * basic info, access and detail rows, and a per-event database with ticket types, check-in
 * configurations and filters. downloadEventStats fetches stats through Retrofit and, on success,
 * caches the model and writes it with saveEventStats, while loadStatsFromDatabase rebuilds a model
 * from those same tables. The observe and sync methods wrap work in EventStatsCallable or
 * EventStatsTask, run it on the io scheduler and deliver on the main thread. cachedStats is state
 * shared by the download, save and load paths, and each of them overwrites it.
 */
package com.mivatix.organizer.eventstats.business;

import app.callbacks.EventStatsCallable;
import app.callbacks.EventStatsHandler;
import app.callbacks.EventStatsTask;
import app.callbacks.MultiPurposeCallback;
import app.callbacks.CheckInsDetailsSuccessConsumer;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.CompleteFiltersListWrapperModel;
import com.mivatix.organizer.eventstats.data.EventStatsLocalDaoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.data.EventStatsRemoteDaoImpl;
import com.mivatix.organizer.eventstats.data.LabelConfiguration;
import com.mivatix.organizer.eventstats.data.MultipleCheckInInstanceModel;
import com.mivatix.organizer.eventstats.data.database.EventStatsCursorAdapter;
import com.mivatix.organizer.serverapi.RetrofitProvider;
import com.mivatix.organizer.serverapi.service.EventStatsService;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.permissions.AppRuntimePermissions;
import com.mivatix.organizer.toolkit.permissions.RuntimePermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public final class EventStatsBoImpl {

    public final TheApplication application;
    public final EventStatsLocalDaoImpl localDao;
    public final EventStatsRemoteDaoImpl remoteDao;
    public final SyncParticipantsBoImpl syncParticipantsBo;
    public boolean performedSyncDuringBoLifetime = false;
    /** True while downloadEventStats runs; the back press and the loading dialog read it. */
    public volatile boolean downloadInProgress = false;
    /**
     * Replaced on a successful download, on every saveEventStats call and on every
     * loadStatsFromDatabase call for a user with a selected event.
     */
    public Optional<EventStatsModel> cachedStats = Optional.EMPTY;
    /**
     * Filled on the first getRuntimePermissions call and reused for the lifetime of this object.
     */
    public Optional<RuntimePermissions> cachedPermissions = Optional.EMPTY;

    public EventStatsBoImpl(final EventStatsRemoteDaoImpl remoteDao, final EventStatsLocalDaoImpl localDao,
                            final SyncParticipantsBoImpl syncParticipantsBo, final TheApplication application) {
        this.remoteDao = remoteDao;
        this.localDao = localDao;
        this.syncParticipantsBo = syncParticipantsBo;
        this.application = application;
    }

    /**
     * The finally block clears the flag even when the blocking call or the save throws, so it
     * cannot stay stuck on true.
     */
    public final RemoteDaoCallResult downloadEventStats(final UserModel user) {
        downloadInProgress = true;
        try {
            return downloadAndSaveEventStats(user);
        } finally {
            downloadInProgress = false;
        }
    }

    /**
     * Performs one blocking download for the user's selected event. When the call succeeds and
     * carries data, the model is copied, cached, saved locally and wrapped in a new
     * RemoteDaoCallResult. Otherwise the result from performCall is returned unchanged, so callers
     * see the same failure or empty-data result.
     */
    private RemoteDaoCallResult downloadAndSaveEventStats(final UserModel user) {
        BaseRemoteDao dao = remoteDao;
        Retrofit retrofit = RetrofitProvider.getRetrofit();
        EventStatsService service = retrofit.create(EventStatsService.class);
        long eventId = user.getSelectedEventId();
        String token = user.getToken();
        dao.ensureAccessToken();
        RemoteDaoCallResult result = dao.performCall(service.downloadEventStats(eventId, token, "YOUR_API_KEY",
                dao.getAppVersion(), dao.getDeviceName()), retrofit);
        if (result.isSuccess()) {
            Optional data = result.data;
            if (data.isPresent()) {
                // The copy, not the downloaded instance, is what gets cached, saved and returned.
                EventStatsModel redone = EventStatsModel.copyWithCurrentLastUpdate((EventStatsModel) data.get());
                cachedStats = new Optional<>(redone);
                saveEventStats(redone, user);
                int totalSalesQuantity = redone.getTotalSalesQuantity();
                int checkInsQuantity = redone.getCheckins();
                // Quantity not yet checked in; for example, 100 sold and 120 checked in gives -20,
                // which trips the check below.
                int theRestQuantity = totalSalesQuantity - checkInsQuantity;
                // Negative counts are only logged with the three values; by this point the stats
                // are already saved, and they are still returned below.
                if (totalSalesQuantity < 0 || theRestQuantity < 0 || checkInsQuantity < 0) {
                    LogsImpl log = CoreDependenciesProvider.createLogs(EventStatsBoImpl.class);
                    log.beginCall("displayStats");
                    log.setResult("Error in percentages values, ONLINE DATA");
                    log.addNamedParameter("totalSalesQuantity", String.valueOf(totalSalesQuantity));
                    log.addNamedParameter("checkInsQuantity", String.valueOf(checkInsQuantity));
                    log.addNamedParameter("theRestQuantity", String.valueOf(theRestQuantity));
                    log.setThrowable(new Throwable("Error in percentages values, ONLINE DATA"));
                    log.logCall();
                }
                return new RemoteDaoCallResult<>(redone);
            }
        }
        return result;
    }

    /**
     * Runs EventStatsCallable mode 0 on io when subscribed. If nothing is emitted within the given
     * seconds, timeout raises an error. onErrorResumeNext passes that error, or any other, to
     * EventStatsHandler along with the seconds and the start time, and the handler supplies the
     * stream that replaces it. Whatever is emitted then goes through
     * CheckInsDetailsSuccessConsumer and MultiPurposeCallback before reaching the main thread.
     * millisBeforeCall is taken when this method is called, not when the stream is subscribed.
     */
    public final ObservableObserveOn loadStatsWithTimeout(final UserModel user, final int seconds) {
        final long millisBeforeCall = System.currentTimeMillis();
        return (ObservableObserveOn) Observable.fromCallable(new EventStatsCallable(this, user, 0))
                .timeout(seconds, TimeUnit.SECONDS)
                .onErrorResumeNext(new EventStatsHandler(seconds, millisBeforeCall, user))
                .flatMap((io.reactivex.functions.Function) new CheckInsDetailsSuccessConsumer(26, this, user))
                .map(new MultiPurposeCallback(22))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The permissions object is built from the Activity passed on the first call; later calls get
     * that same instance whatever Activity they pass.
     */
    public final RuntimePermissions getRuntimePermissions(final Activity activity) {
        if (cachedPermissions.isPresent()) {
            return cachedPermissions.get();
        } else {
            AppRuntimePermissions permissions = new AppRuntimePermissions(activity);
            cachedPermissions = new Optional<>(permissions);
            return permissions;
        }
    }

    /**
     * The log entry is written at once on the caller's thread, while the EventStatsTask work waits
     * for subscription and then runs on io.
     */
    public final ObservableObserveOn syncParticipants(final EventStatsModel stats) {
        LogsImpl logs = CoreDependenciesProvider.createLogs(EventStatsBoImpl.class);
        logs.beginCall("syncingParticipantsWillTakeLong");
        logs.addNamedParameter("eventId", String.valueOf(stats.getId()));
        logs.enableThreadInfo();
        logs.logWithLevel(3);

        return (ObservableObserveOn) Observable.defer(new EventStatsTask(this, stats, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Syncs the event's participants with the server; emits the sync call result.
     */
    public final ObservableObserveOn syncParticipants(final UserModel user) {
        return (ObservableObserveOn) Observable.defer(new EventStatsCallable(this, user, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Writes in two phases. First, one transaction on the shared events database replaces the
     * basic info, access and detail rows, and an exception before setTransactionSuccessful rolls
     * all three back. Then, only when ticket types exist, a separate transaction on the event's
     * own database rewrites ticket types, check-in configurations and filters. The two
     * transactions are independent, so a failure in the second leaves the first committed.
     */
    public final void saveEventStats(final EventStatsModel stats, final UserModel user) {
        // The cache is set before any write, so it holds the new stats even if a database step
        // then throws.
        cachedStats = new Optional<>(stats);
        EventStatsLocalDaoImpl dao = localDao;
        SQLiteDatabase db = SqliteOpenHelperProvider.getEventsHelper().getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues basicInfo = new ContentValues();
            basicInfo.put("_id", stats.getId());
            basicInfo.put("name", stats.getName());
            basicInfo.put("banner_url", stats.getBannerUrl());
            basicInfo.put("start_time", stats.getStartTime());
            basicInfo.put("end_time", stats.getEndTime());
            basicInfo.put("status", stats.getStatus().print());
            basicInfo.put("city", stats.getCity());
            basicInfo.put("venue", stats.getVenue());
            basicInfo.put("state_acronym", stats.getStateAcronym());
            // On a key conflict, replace deletes the old row and inserts this one, so columns not
            // put here take their defaults rather than keeping old values.
            db.replace("event_basic_info", null, basicInfo);

            ContentValues access = new ContentValues();
            access.put("email", user.getEmail());
            access.put("event_id", stats.getId());
            access.put("access_level", stats.getAccessLevel().print());
            db.replace("event_access", null, access);

            ContentValues detail = new ContentValues();
            detail.put("event_id", stats.getId());
            detail.put("supports_multi_checkin", stats.isSupportsMultiCheckin() ? 1 : 0);
            detail.put("last_updated_when", stats.getLastUpdatedWhen());
            detail.put("is_meeting_room", stats.isMeetingRoom() ? 1 : 0);
            detail.put("currency", stats.getCurrency().print());
            detail.put("total_checkins", stats.getCheckins());
            detail.put("total_sales_in_cents", stats.getTotalSalesInCents());
            detail.put("total_sales_in_cents_minus_fee", stats.getTotalSalesInCentsMinusFee());
            detail.put("total_sales_quantity", stats.getTotalSalesQuantity());
            detail.put("total_pending_sales_in_cents", stats.getTotalPendingSalesInCents());
            detail.put("total_pending_sales_quantity", stats.getTotalPendingSalesQuantity());
            LabelConfiguration labelConfiguration = stats.getLabelConfiguration();
            // Without a label configuration, the three label columns are left out of the row.
            if (labelConfiguration != null) {
                detail.put("label_configuration_line_1", labelConfiguration.getLine1());
                detail.put("label_configuration_line_2", labelConfiguration.getLine2());
                detail.put("label_configuration_line_3", labelConfiguration.getLine3());
            }
            db.replace("event_detail", null, detail);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // An empty ticket type list skips the whole per-event phase and leaves the existing ticket
        // type and filter rows in place.
        List<TicketTypeModel> ticketTypes = stats.getTicketTypes();
        if (!ticketTypes.isEmpty()) {
            boolean multiCheckIn = stats.isSupportsMultiCheckin();
            SQLiteDatabase perEventDb = SqliteOpenHelperProvider.getPerEventHelper(stats.getId()).getWritableDatabase();
            perEventDb.beginTransaction();
            try {
                // Read before the ticket_type and filter tables are emptied below, so
                // matchesFilter can consult what was stored before this save.
                CompleteFiltersListWrapperModel filters = dao.loadCompleteFilters(perEventDb, user.getUserId());
                // Single check-in events get one configuration row with _id 0. The filter rows
                // below and the check-in count in loadStatsFromDatabase use that same id 0.
                if (multiCheckIn) {
                    EventStatsLocalDaoImpl.saveCheckinConfigurations(perEventDb, stats);
                } else {
                    ContentValues configuration = new ContentValues();
                    configuration.put("_id", 0);
                    configuration.put("checkin_configuration_name", "default_checkin_configuration");
                    perEventDb.replace("checkin_configuration", null, configuration);
                }
                // Clearing happens inside the transaction, so ticket types missing from the new
                // list disappear, while a failure before commit restores the old rows.
                perEventDb.delete("ticket_type", null, null);
                perEventDb.delete("filter", null, null);
                for (TicketTypeModel ticketType : ticketTypes) {
                    ContentValues ticketTypeValues = new ContentValues();
                    ticketTypeValues.put("_id", ticketType.getId());
                    ticketTypeValues.put("ticket_type_name", ticketType.getName());
                    ticketTypeValues.put("ticket_type_name_normalized", TextTools.removeAccents(ticketType.getName()).toLowerCase());
                    ticketTypeValues.put("total_sales", ticketType.getMaxQuantity());
                    ticketTypeValues.put("total_pending_sales", ticketType.getMinQuantity());
                    ticketTypeValues.put("total_checkins", ticketType.getQuantity());
                    perEventDb.replace("ticket_type", null, ticketTypeValues);
                    // In multi check-in events, each ticket type gets one filter row for every
                    // instance whose filter list is null, empty or contains it. For example, with
                    // instance A having no filters and instance B having filters [5, 7], ticket
                    // type 9 gets a row only for A, while ticket type 5 gets rows for both. The
                    // continue after the loop skips the configuration-0 row.
                    if (multiCheckIn) {
                        for (MultipleCheckInInstanceModel instance
                                : (List<MultipleCheckInInstanceModel>) stats.getMultipleCheckInInstances()) {
                            List ticketTypeIds = instance.getFilters();
                            // an instance limited to other ticket types gets no filter row for this one
                            if (ticketTypeIds != null && !ticketTypeIds.isEmpty()
                                    && !ticketTypeIds.contains(ticketType.getId())) {
                                continue;
                            }
                            long configurationId = instance.getId();
                            int configured = EventStatsLocalDaoImpl.matchesFilter(filters, ticketType.getId(), configurationId) ? 1 : 0;
                            ContentValues filter = new ContentValues();
                            filter.put("ticket_type_id", ticketType.getId());
                            filter.put("checkin_configuration_id", configurationId);
                            filter.put("is_configured_boolean", configured);
                            filter.put("user_id", user.getUserId());
                            perEventDb.replace("filter", null, filter);
                        }
                        continue;
                    }
                    // Single check-in events get exactly one filter row per ticket type, tied to
                    // configuration 0 and to the current user id.
                    int configured = EventStatsLocalDaoImpl.matchesFilter(filters, ticketType.getId(), 0L) ? 1 : 0;
                    ContentValues filter = new ContentValues();
                    filter.put("ticket_type_id", ticketType.getId());
                    filter.put("checkin_configuration_id", 0L);
                    filter.put("is_configured_boolean", configured);
                    filter.put("user_id", user.getUserId());
                    perEventDb.replace("filter", null, filter);
                }
                perEventDb.setTransactionSuccessful();
            } finally {
                perEventDb.endTransaction();
            }
        }
    }

    /**
     * Rebuilds the stats for the selected event from both databases and stores the result in
     * cachedStats before returning it. Without a selected event it returns Optional.EMPTY and
     * leaves cachedStats untouched.
     */
    public final Optional loadStatsFromDatabase(final UserModel user) {

        if (user.hasSelectedEvent()) {
            long eventId = user.getSelectedEventId();
            SQLiteDatabase db = SqliteOpenHelperProvider.getEventsHelper().getReadableDatabase();
            // Joins detail, basic info and access rows on the event id and keeps only a row whose
            // access email matches the user, so stats saved under another account yield no row.
            String selection = "select * from event_detail s"
                    + " inner join event_basic_info e on e._id=s.event_id"
                    + " inner join event_access a on e._id=a.event_id"
                    + " where a.email=? and s.event_id=?";
            String[] selectionArguments = new String[]{user.getEmail(), String.valueOf(eventId)};
            Cursor eventStatsCursor = db.rawQuery(selection, selectionArguments);

            SQLiteDatabase perEventDb = SqliteOpenHelperProvider.getPerEventHelper(eventId).getReadableDatabase();
            Cursor ticketTypesCursor = perEventDb.query("ticket_type", PerEventDbConstants.ticketTypeColumns,
                    null, null, null, null, null);
            Cursor checkInsCursor;
            // Configuration rows are read only for multiple check-in events; otherwise the adapter
            // gets a null cursor.
            if (user.isEventMultipleCheckin()) {
                checkInsCursor = perEventDb.query("checkin_configuration",
                        PerEventDbConstants.checkinConfigColumns, null, null, null, null, null);
            } else {
                checkInsCursor = null;
            }
            String query = "select count(*) from participant;";
            Cursor countParticipantsCursor = perEventDb.rawQuery(query, null);
            int participantsCount = 0;
            // A null cursor or an empty result leaves the count at 0, and a non-null cursor is
            // closed on both branches.
            if (countParticipantsCursor != null && countParticipantsCursor.moveToNext()) {
                participantsCount = countParticipantsCursor.getInt(0);
                countParticipantsCursor.close();
            } else if (countParticipantsCursor != null) {
                countParticipantsCursor.close();
            }
            // The registry is queried only for single check-in events with at least one
            // participant; otherwise the adapter gets a null registry cursor.
            if (!user.isEventMultipleCheckin() && participantsCount > 0) {
                // single check-in events count the check-ins of the default configuration
                String sql = "select count(*) from checkin_registry where checkin_or_checkout =1 and checkin_configuration_id=? ;";
                String[] arguments = {String.valueOf(0)};
                Cursor cursorRegistry = perEventDb.rawQuery(sql, arguments);
                cachedStats = EventStatsCursorAdapter.extractEventStats(eventStatsCursor, cursorRegistry,
                        ticketTypesCursor, checkInsCursor);
            } else {
                cachedStats = EventStatsCursorAdapter.extractEventStats(eventStatsCursor, null,
                        ticketTypesCursor, checkInsCursor);
            }
            return cachedStats;
        } else {
            return Optional.EMPTY;
        }
    }

    /**
     * observeEvents, observeFilters, observeLocalStats and observeStatsRefresh differ only in the
     * mode number passed to EventStatsCallable. Each defers the work until subscription, runs it on
     * io, and delivers results on the main thread.
     */
    public final ObservableObserveOn observeEvents(final UserModel user) {

        // defer builds the inner source anew for each subscription, so every subscriber runs the
        // work again instead of receiving an earlier result.
        return (ObservableObserveOn) Observable.defer(new EventStatsCallable(this, user, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final ObservableObserveOn observeFilters(final UserModel user) {

        return (ObservableObserveOn) Observable.defer(new EventStatsCallable(this, user, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final ObservableObserveOn observeLocalStats(final UserModel user) {

        return (ObservableObserveOn) Observable.defer(new EventStatsCallable(this, user, 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final ObservableObserveOn observeStatsRefresh(final UserModel user) {

        return (ObservableObserveOn) Observable.defer(new EventStatsCallable(this, user, 4))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
