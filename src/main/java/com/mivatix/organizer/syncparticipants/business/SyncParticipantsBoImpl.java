/*
 * Syncs a user's participant check-ins with the server and maintains the per-event SQLite
 * database. syncParticipants first gathers the check-ins still waiting for upload, together with
 * the last stored sync timestamp. syncWithRemote then sends them through the remote DAO and stores
 * an ok response through the local DAO. Only after that save succeeds does it record the server
 * time as the new timestamp. syncAsync runs the work off the main thread, and cancelSync cancels
 * the remote DAO's canceller if one is present. Both sync methods are synchronized on this
 * instance, so sync calls on one instance run one after another.
 */
package com.mivatix.organizer.syncparticipants.business;

import app.callbacks.TicketsCallable;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.syncparticipants.data.LocalCheckInOrCheckOutModel;
import com.mivatix.organizer.syncparticipants.data.SyncLocalDaoImpl;
import com.mivatix.organizer.syncparticipants.data.SyncRemoteDaoImpl;
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.syncparticipants.data.SyncUploadDataModel;
import com.mivatix.organizer.syncparticipants.data.file.LastSyncTimestampDaoImpl;
import com.mivatix.organizer.toolkit.localevents.IoCanceller;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyncParticipantsBoImpl implements SyncParticipantsBo
{
	public final SyncRemoteDaoImpl remoteDao;

	public final SyncLocalDaoImpl localDao;

	public final LastSyncTimestampDaoImpl lastSyncTimestampDao;

	public SyncParticipantsBoImpl(
	                                                     SyncRemoteDaoImpl remoteDao,
	                                                     SyncLocalDaoImpl localDao,
	                                                     LastSyncTimestampDaoImpl lastSyncTimestampDao)
	{
		this.remoteDao = remoteDao;
		this.localDao = localDao;
		this.lastSyncTimestampDao = lastSyncTimestampDao;
	}

	public final void saveLocalParticipants(long sympEventId, String ticketCode)
	{
		// archiveAsCancelled runs inside a transaction. If it throws, endTransaction runs without
		// setTransactionSuccessful and its writes are rolled back.
		SQLiteDatabase h = SqliteOpenHelperProvider.getPerEventHelper(sympEventId).getWritableDatabase();
		h.beginTransaction();
		try
		{
			SyncLocalDaoImpl.archiveAsCancelled(ticketCode, h, null);
			h.setTransactionSuccessful();
		}
		finally
		{
			h.endTransaction();
		}
	}

	public final SyncUploadDataModel buildUploadData(UserModel user)
	{
		SyncUploadDataModel.Builder builder = SyncUploadDataModel.builder();

		// Timestamp of the latest data received in the latest sync (or zero, if there has been none yet)
		long latestSync = ((SharedPreferences) lastSyncTimestampDao.preferences.getValue())
				.getLong(LastSyncTimestampDaoImpl.buildKey(user), 0L);
		builder.setTimestamp(latestSync);

		List<LocalCheckInOrCheckOutModel> items;

		// The selected event id picks the per-event database.
		long sympEventId = user.getSelectedEventId();
		long checkInConfigId = user.getSelectedAccessLogId();

		SQLiteDatabase h = SqliteOpenHelperProvider.getPerEventHelper(sympEventId).getReadableDatabase();

		// selection
		String col0 = "is_waiting_to_be_uploaded_boolean";
		String col1 = "checkin_configuration_id";
		String filter = col0 + "=? AND " + col1 + "=?";

		// The query matches rows flagged 1 for upload, and a non-positive access log id becomes
		// "0". For example, an id of -1 queries rows with id 0, while 42 queries id 42.
		String[] values = new String[]{
				"1",
				0 >= checkInConfigId ? "0" : String.valueOf(checkInConfigId)};

		Cursor c = h.query("checkin_registry", PerEventDbConstants.checkinColumns, filter, values, null, null, null);
		// A null cursor yields an empty list, so the upload still carries the timestamp.
		if (null == c)
			items = Collections.emptyList();
		else
		{
			items = new ArrayList<>(c.getCount());

			while (c.moveToNext())
			{
				String ticketCode = c.getString(c.getColumnIndex("ticket_code"));
				long time = c.getLong(c.getColumnIndex("time"));
				int actionInt = c.getInt(c.getColumnIndex("checkin_or_checkout"));

				LocalCheckInOrCheckOutModel.Builder b = LocalCheckInOrCheckOutModel.builder();
				b.setTxtNumber(ticketCode);
				b.setTime(time);
				// A stored 0 means check-out, and every other value, not only 1, counts as
				// check-in.
				b.setAction(
						0 == actionInt ? EnumCheckInOrCheckOut.CHECK_OUT : EnumCheckInOrCheckOut.CHECK_IN);
				LocalCheckInOrCheckOutModel item = b.build();

				items.add(item);
			}
			c.close();
		}

		builder.setUploadedChanges(items);
		return builder.build();
	}

	/**
	 * Removes an attendee data
	 */
	public final void deleteParticipant(long sympEventId, String ticketCode)
	{
		SQLiteDatabase h = SqliteOpenHelperProvider.getPerEventHelper(sympEventId).getWritableDatabase();
		h.beginTransaction();

		try
		{
			String where = "ticket_code=?";
			String[] values = new String[]{ticketCode};

			// Both deletes share one transaction, so a ticket's participant row and its check-in
			// rows are removed together or not at all.
			h.delete("participant", where, values);
			h.delete("checkin_registry", where, values);

			h.setTransactionSuccessful();
		}
		finally
		{
			h.endTransaction();
		}
	}

	/**
	 * The lock is held across buildUploadData and the nested synchronized syncWithRemote, which
	 * re-enters the same monitor.
	 */
	public final synchronized RemoteDaoCallResult<SyncResponseWrapperModel> syncParticipants(UserModel user)
	{
		// Prepare upload data
		SyncUploadDataModel data = buildUploadData(user);
		return syncWithRemote(user, data);
	}

	public final synchronized RemoteDaoCallResult syncWithRemote(UserModel user, SyncUploadDataModel data)
	{
		RemoteDaoCallResult r = remoteDao.sync(user, data);
		LogsImpl logs = CoreDependenciesProvider.provideLogs(SyncParticipantsBo.class);
		logs.beginCall("synchronized-sync");
		logs.setResult("" + r.outcome.print());
		logs.logWithLevel(Log.DEBUG);

		// A failed call returns a new failed result that keeps the call's outcome and response
		// code.
		if (!r.isSuccess())
			return RemoteDaoCallResult.forFailed(r.outcome, r.responseCode);
		else
		{
			SyncResponseWrapperModel o = (SyncResponseWrapperModel) r.data.get();
			boolean z = o.isOk();
			// A response that is not ok is reported as OTHER_ERROR, keeping the call's response
			// code.
			if (z)
			{
				boolean res = localDao.saveSyncResponse(o, user);
				// The timestamp advances only after the local save succeeds, so a failed save
				// makes the next upload reuse the old timestamp.
				if (res)
				{
					long items = o.serverTime();
					// Negative server times are clamped, so -5 is stored as 0 and 1500 stays 1500.
					long ts = 0L > items ? 0L : items;
					lastSyncTimestampDao.saveTimestamp(ts, user);
				}
			}
			else
				return RemoteDaoCallResult.forFailed(RemoteDaoCallOutcome.OTHER_ERROR, r.responseCode);
		}
		// On the ok path the remote result is returned unchanged, even when the local save
		// returned false.
		return r;
	}

	public final ObservableObserveOn syncAsync(UserModel user)
	{
		TicketsCallable o = new TicketsCallable(27, this, user);
		// Defer calls the callable for each subscription, and subscribeOn runs it on the io
		// scheduler. Results are delivered on the main thread, and errors are not delayed behind
		// queued items.
		ObservableObserveOn c = new ObservableObserveOn<>(new ObservableDefer(o).subscribeOn(Schedulers.io()), AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
		return c;

	}

	/**
	 * Cancels the sync call in flight, if any.
	 */
	public final void cancelSync()
	{
		// This does nothing when the remote DAO holds no canceller.
		if (remoteDao.canceller.isPresent())
		{
			((IoCanceller) remoteDao.canceller.get()).cancel();
		}
	}
}
