/*
 * Decides the outcome of scanning a ticket code and keeps the local participant database in step
 * with it. The synchronous checkIn looks the ticket up locally. When the ticket is missing or its
 * details call for it, checkIn downloads event stats and syncs participants, then retries once.
 * Otherwise it calls the remote check-in service and mirrors the server status into the local DAO.
 * The offline methods record check-ins locally with an awaiting-upload flag, and the broadcast
 * path applies check-ins made on other devices. The observe methods run this work on the io
 * scheduler and deliver results on the Android main thread.
 */
package com.mivatix.organizer.checkin.business;

import app.callbacks.CheckInPrintUpdater;
import app.callbacks.BoCallable;
import app.callbacks.DispatchCallable;
import app.callbacks.StaticHelpers;

import com.mivatix.organizer.checkin.data.CheckInLocalDao;
import com.mivatix.organizer.checkin.data.CheckInLocalDaoImpl;
import com.mivatix.organizer.checkin.data.CheckInRemoteDao;
import com.mivatix.organizer.checkin.data.CheckInRemoteDaoImpl;
import com.mivatix.organizer.checkin.data.CheckInResultModel;
import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;
import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkin.data.TicketAllInclusiveInfoModel;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.CheckInException;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.serverapi.service.CheckInService;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.syncparticipants.data.CancelledTicketModel;
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.wifimessage.CheckInRegistryMessageModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;

public class CheckInBoImpl
{

	/**
	 * Cast to CheckInRemoteDaoImpl inside checkIn, so any other implementation passed to the
	 * constructor fails there with a ClassCastException.
	 */
	public final CheckInRemoteDao remoteDao;

	/**
	 * Every local lookup and write casts this to CheckInLocalDaoImpl, so the same cast rule holds
	 * for all methods that touch the database.
	 */
	public final CheckInLocalDao localDao;

	/**
	 * Used both to resync before a retry in checkIn and to archive or delete a participant when
	 * the server reports 502, 501 or CANCELLED.
	 */
	public final SyncParticipantsBoImpl syncParticipantsBo;

	public final EventStatsBoImpl eventStatsBo;

	public final AppEventTracker eventTracker;

	public CheckInBoImpl( final CheckInRemoteDao remoteDao, final CheckInLocalDao localDao, final SyncParticipantsBoImpl syncParticipantsBo, final EventStatsBoImpl eventStatsBo )
	{
		this.remoteDao = remoteDao;
		this.localDao = localDao;
		this.syncParticipantsBo = syncParticipantsBo;
		this.eventStatsBo = eventStatsBo;
		// The tracker comes from the shared singleton rather than a constructor argument; only
		// checkInOffline uses it, and only when track is true.
		this.eventTracker = AppEventTracker.getInstance();
	}


	/**
	 * @return The check-in result model.
	 *
	 * @param ticketCode The string that was read in the barcode.
	 */
	public final ObservableObserveOn observeCheckIn( final UserModel user, final String ticketCode )
	{
		// Falls back to the offline observable when the first one does not finish within 3 seconds
		return new ObservableObserveOn<>( new ObservableDefer( new DispatchCallable( this, user, ticketCode, 1 ) ).timeout( 3L, TimeUnit.SECONDS ).subscribeOn( Schedulers.io() ).onErrorResumeNext( this.observeCheckInOffline( user, ticketCode, true ) ), AndroidSchedulers.mainThread(), false, Flowable.bufferSize() );
	}

	/**
	 * Checks in the ticket remotely when it is known locally and needs no sync, and updates the local database according to the result.
	 * Otherwise syncs first or falls back to the offline check-in.
	 *
	 * @return The result of the check-in (successful or not).
	 */
	public final FullCheckInResultModel checkIn( final UserModel user, final String ticketCode, final boolean checkOfflineIfPossible )
	{
		final LogsImpl logs = CoreDependenciesProvider.createLogs( CheckInBoImpl.class );
		// Looked up by the raw scanned code; the remote call later sends model.getTicketCode()
		// instead.
		final Optional<TicketAllInclusiveInfoModel> optTicket = ( (CheckInLocalDaoImpl) this.localDao ).findTicketInfo( user, ticketCode );

		// The sync or offline branch is taken when the ticket is absent, when its details are
		// absent, or when the details report isEnabled() as true; the remote call below only
		// happens with details present and isEnabled() false.
		if ( !optTicket.isPresent() || !optTicket.get().getDetails().isPresent() || optTicket.get().getDetails().get().isEnabled() )
		{ // If participant not found or if the ticket needs some kind of sync before the check-in can be performed:
			// The recursive retry passes true here, so the second pass never syncs again and
			// recursion stops after one level.
			if ( checkOfflineIfPossible )
			{
				// A cancelled ticket is answered from the cancelled table before falling back to
				// the generic offline check-in.
				final Optional<CancelledTicketModel> optCancTicket = ( (CheckInLocalDaoImpl) this.localDao ).findCancelledTicket( user, ticketCode );
				if ( optCancTicket.isPresent() )
				{
					return FullCheckInResultModel.fromCancelledTicket( optCancTicket.get() );
				}
				else
				{
					StaticHelpers.logFull( logs, "checkIn", "forbidFurtherSyncing", "Offline check-in", 3 );
					// track is false here, so no tracker event is sent for offline check-ins
					// chosen by this method.
					return this.checkInOffline( user, ticketCode, false );
				}
			}
			else
			{
				// Event stats must download successfully before a participant sync is even
				// attempted; either failure ends in the offline check-in.
				if ( this.eventStatsBo.downloadEventStats( user ).isSuccess() )
				{
					final RemoteDaoCallResult<SyncResponseWrapperModel> syncResult = this.syncParticipantsBo.syncParticipants( user );
					// Both the HTTP call and the sync payload's own isOk() must succeed before the
					// method re-enters itself.
					if ( syncResult.isSuccess() && syncResult.data.get().isOk() )
					{
						StaticHelpers.logFull( logs, "checkIn", "performedSyncJustNow", "Recursively entering the same method again", 3 );
						// Example: an unknown code triggers a sync. The retry then either finds
						// the ticket and calls the server, or goes straight to the cancelled-table
						// or offline path.
						return this.checkIn( user, ticketCode, true );
					}
					else
					{
						StaticHelpers.logFull( logs, "checkIn", "syncFailed", "Offline check-in", 3 );
						return this.checkInOffline( user, ticketCode, false );
					}
				}
				else
				{
					StaticHelpers.logFull( logs, "checkIn", "eventStatsDownloadFailed", "Offline check-in", 3 );
					return this.checkInOffline( user, ticketCode, false );
				}
			}
		}
		else
		{ // Ticket data found and it needs no sync
			logs.beginCall( "checkIn" );
			logs.addParameter( "noNeedToSync" );
			logs.logWithLevel( 4 );

			final TicketAllInclusiveInfoModel model = optTicket.get();
			if ( model.isFiltered() )
			{
				// A filtered ticket is reported without any remote call or local write.
				return FullCheckInResultModel.filtered( model );
			}
			else
			{ // We do have the ticket in the database, with details not null and not needing sync.
				final String modelTicketCode = model.getTicketCode();
				// The selected event id is the first path argument of both service calls.
				final long token = user.getSelectedEventId();
				final CheckInRemoteDaoImpl remoteDaoImpl = (CheckInRemoteDaoImpl) this.remoteDao;
				final Retrofit retrofit = remoteDaoImpl.getRetrofit();
				final CheckInService service = retrofit.create( CheckInService.class );
				final Call<CheckInResultModel> call;
				// The access-log overload, which also sends the access id, is used only in
				// access-log mode with a positive access id; a zero id falls back to the plain
				// call.
				if ( user.isAccessLogMode() && user.getSelectedAccessLogId() > 0L )
				{
					final long accessId = user.getSelectedAccessLogId();
					final String accessToken = user.getAccessToken();
					// The key itself is passed as a literal
					remoteDaoImpl.ensureAccessToken();
					// The key is passed as a literal, whatever the access token step above does.
					call = service.checkIn( token, accessId, modelTicketCode, accessToken, "YOUR_API_KEY", remoteDaoImpl.getAppVersion(), remoteDaoImpl.getDeviceName() );
				}
				else
				{
					final String accessToken = user.getAccessToken();
					remoteDaoImpl.ensureAccessToken();
					call = service.checkIn( token, modelTicketCode, accessToken, "YOUR_API_KEY", remoteDaoImpl.getAppVersion(), remoteDaoImpl.getDeviceName() );
				}
				// The call result carries either the parsed model in data or a failure outcome,
				// and those two are handled in the two branches below.
				final RemoteDaoCallResult<CheckInResultModel> result = remoteDaoImpl.performCall( call, retrofit );

				final LogsImpl logRemoteCall = CoreDependenciesProvider.createLogs( CheckInBoImpl.class );
				if ( result.isSuccess() )
				{ // successful connection with the http request
					logRemoteCall.beginCall( "callRemoteCheckInOrFilter" );
					logRemoteCall.addParameter( model.toString() );
					logRemoteCall.setResult( "Remote call success" );
					logRemoteCall.logWithLevel( 3 );

					final CheckInResultModel resultModel = result.data.get();
					// This log is reused by several cases below, each one resetting its call name
					// before logging at level 5.
					final LogsImpl logFinalResult = CoreDependenciesProvider.createLogs( CheckInBoImpl.class );
					logFinalResult.beginCall( "reflectRemoteCheckInResultInLocalDao" );
					logFinalResult.addNamedParameter( "ticketCode", model.getTicketCode() );
					logFinalResult.setResult( resultModel.getStatus().print() + " = server response" );
					logFinalResult.logWithLevel( 3 );

					final FullCheckInResultModel finalResultModel;
					switch ( resultModel.getStatus() )
					{
						case OK:
						{
							// A server OK for a ticket the local database already shows as checked
							// in is logged as an inconsistency, but the local check-in is still
							// written.
							if ( model.getDetails().get().getOperation() == EnumCheckInOrCheckOut.CHECK_IN )
							{
								logFinalResult.beginCall( "reflectRemoteCheckInResultInLocalDao" );
								logFinalResult.addNamedParameter( "ticketCode", model.getTicketCode() );
								logFinalResult.setResult( resultModel.getStatus().print() + " = server response" );
								logFinalResult.setThrowable( new CheckInException( "The server successfully performed the ticket check-in, even though in the database it was already marked as checked in: " + model ) );
								logFinalResult.logWithLevel( 5 );
							}
							// The access id is stored as 0 outside access-log mode, whatever
							// access log is selected.
							final long accessId = user.isAccessLogMode() ? user.getSelectedAccessLogId() : 0L;
							( (CheckInLocalDaoImpl) this.localDao ).checkIn( model, user.getSelectedEventId(), accessId );
							finalResultModel = FullCheckInResultModel.okFromModel( model );
							break;
						}
						case DUPLICATE:
							// On a server duplicate, the local record is rewritten only if it
							// shows CHECK_OUT, so local state matches the server; a local CHECK_IN
							// is left as it is.
							if ( model.getDetails().get().getOperation() == EnumCheckInOrCheckOut.CHECK_OUT )
							{
								final long accessId = user.isAccessLogMode() ? user.getSelectedAccessLogId() : 0L;
								( (CheckInLocalDaoImpl) this.localDao ).checkIn( model, user.getSelectedEventId(), accessId );
							}
							finalResultModel = FullCheckInResultModel.duplicate( model );
							break;
						case ERROR:
							// Error code 502 archives the ticket locally as cancelled, and 501
							// removes the participant. Any other code changes nothing locally and
							// is only logged.
							if ( resultModel.getCode() == 502 )
							{
								this.syncParticipantsBo.saveLocalParticipants( user.getSelectedEventId(), model.getTicketCode() );
								finalResultModel = FullCheckInResultModel.cancelledFromModel( model );
							}
							else if ( resultModel.getCode() == 501 )
							{
								this.syncParticipantsBo.deleteParticipant( user.getSelectedEventId(), model.getTicketCode() );
								finalResultModel = FullCheckInResultModel.errorFromModel( model );
							}
							else
							{
								logFinalResult.beginCall( "reflectRemoteCheckInResultInLocalDao" );
								logFinalResult.addNamedParameter( "ticketCode", model.getTicketCode() );
								logFinalResult.setResult( resultModel.getStatus().print() + " = server response" );
								logFinalResult.setThrowable( new CheckInException( "The check-in API returned an error that will not reflect in the local database" ) );
								logFinalResult.logWithLevel( 5 );
								finalResultModel = FullCheckInResultModel.errorFromModel( model );
							}
							break;
						// Discarded results are logged and returned with no database change.
						case DISCARDED:
							logFinalResult.beginCall( "reflectRemoteCheckInResultInLocalDao" );
							logFinalResult.addNamedParameter( "ticketCode", model.getTicketCode() );
							logFinalResult.setResult( resultModel.getStatus().print() + " = server response" );
							logFinalResult.setThrowable( new CheckInException( "The check-in API returned \"discarded\". Not taking any actions." ) );
							logFinalResult.logWithLevel( 5 );
							finalResultModel = FullCheckInResultModel.discarded( model );
							break;
						case CANCELLED:
							// Like error 502: the ticket is archived locally as cancelled.
							this.syncParticipantsBo.saveLocalParticipants( user.getSelectedEventId(), model.getTicketCode() );
							finalResultModel = FullCheckInResultModel.cancelledFromModel( model );
							break;
						// FILTERED, TOKEN_EXPIRED and REQUEST_DENIED map directly to result models
						// without touching the local database.
						case FILTERED:
							finalResultModel = FullCheckInResultModel.filtered( model );
							break;
						case TOKEN_EXPIRED:
							finalResultModel = FullCheckInResultModel.tokenExpired( model );
							break;
						case REQUEST_DENIED:
							finalResultModel = FullCheckInResultModel.requestDenied();
							break;
						default:
							// Reaching this means the status enum has a value this switch does not
							// map.
							throw new IllegalStateException( "switch-case in reflectRemoteCheckInResultInLocalDao() is handling an unrecognized scenario: " + resultModel.getStatus().name() );
					}
					return finalResultModel;
				}
				else
				{ // http request error (perhaps due to time-out, broken internet connection, incompatible response, etc.)
					logRemoteCall.beginCall( "callRemoteCheckInOrFilter" );
					logRemoteCall.addParameter( model.toString() );
					// The outcome says why the HTTP call failed, and each value is mapped or
					// rejected below.
					final RemoteDaoCallOutcome outcome = result.outcome;
					logRemoteCall.setResult( outcome.print() );
					logRemoteCall.logWithLevel( 5 );

					final FullCheckInResultModel finalResultModel;
					switch ( outcome )
					{
						case CAUGHT_THROWABLE:
						// A thrown exception or timeout falls through to the local offline
						// check-in, reusing the model already loaded rather than querying again.
						case TIMED_OUT: // Perform the check-in offline
							finalResultModel = this.checkInOfflineLocally( model, user );
							break;
						case COULD_NOT_PARSE:
							// An unparseable response is raised as an exception instead of being
							// turned into a result model.
							throw new RuntimeException( "Check-in remote result could not be parsed" );
						case SUCCESS:
							// isSuccess() false together with a SUCCESS outcome is treated as an
							// impossible state.
							throw new IllegalStateException( "RemoteDaoCallResult.success() returned false, but the outcome() returns SUCCESS?" );
						case OTHER_ERROR:
							finalResultModel = FullCheckInResultModel.errorFromModel( model );
							break;
						case TOKEN_EXPIRED:
							finalResultModel = FullCheckInResultModel.tokenExpired( model );
							break;
						case REQUEST_DENIED:
							finalResultModel = FullCheckInResultModel.requestDenied();
							break;
						case CANCELLED:
							// This method never cancels its request, so a CANCELLED outcome is
							// rejected.
							throw new UnsupportedOperationException( "Check-in remote call does not support cancelling of the http request" );
						default:
							throw new IllegalArgumentException( outcome.name() + " is not recognized by callRemoteCheckInOrFilter()" );
					}
					return finalResultModel;
				}
			}
		}
	}


	/**
	 * Decides an offline result from an already loaded ticket. A filtered ticket wins first, then
	 * a ticket whose details show CHECK_IN is a duplicate. Absent details or CHECK_OUT lead to a
	 * local check-in marked as waiting for upload, returned as okWithFlag.
	 */
	public final FullCheckInResultModel checkInOfflineLocally( final TicketAllInclusiveInfoModel model, final UserModel user )
	{
		final FullCheckInResultModel resultModel;
		if ( model.isFiltered() )
		{
			resultModel = FullCheckInResultModel.filtered( model );
		}
		else if ( model.getDetails().isPresent() && model.getDetails().get().getOperation() == EnumCheckInOrCheckOut.CHECK_IN )
		{
			resultModel = FullCheckInResultModel.duplicate( model );
		}
		else
		{
			final long accessId = user.isAccessLogMode() ? user.getSelectedAccessLogId() : 0L;
			// The selected event id, not a user id, is what gets passed here.
			final long userId = user.getSelectedEventId();
			( (CheckInLocalDaoImpl) this.localDao ).checkInWaitingUpload( model, userId, accessId );
			resultModel = FullCheckInResultModel.okWithFlag( model );
		}
		return resultModel;
	}


	/**
	 * Checks-in participants in the local database.
	 *
	 * @param ticketCode The string that was parsed from the barcode.
	 */
	public final FullCheckInResultModel checkInOffline( final UserModel user, final String ticketCode, final boolean track )
	{
		// When track is true, one tracker event is sent before the lookup, carrying the ticket
		// code, the current time in milliseconds and a fixed duration string of "3.0".
		if ( track )
		{
			final Event trackerEvent = new Event( "Checkin tentativa online falhou" );
			trackerEvent.putString( "C\u00f3digo do ingresso", ticketCode );
			trackerEvent.putString( "Data em milissegundo", Long.toString( System.currentTimeMillis() ) );
			trackerEvent.putString( "Tempo de dura\u00e7\u00e3o em segundos", "3.0" );
			this.eventTracker.sendEvent( trackerEvent );
		}

		// The ticket table is searched before the cancelled table, so a code present in both is
		// handled as a normal ticket.
		final Optional<TicketAllInclusiveInfoModel> optionalTicketModel = ( (CheckInLocalDaoImpl) this.localDao ).findTicketInfo( user, ticketCode );
		if ( optionalTicketModel.isPresent() )
		{
			final TicketAllInclusiveInfoModel model = optionalTicketModel.get();
			return this.checkInOfflineLocally( model, user );
		}
		else
		{
			final Optional<CancelledTicketModel> optionalCancelTicketModel = ( (CheckInLocalDaoImpl) this.localDao ).findCancelledTicket( user, ticketCode );
			if ( optionalCancelTicketModel.isPresent() )
			{
				final CancelledTicketModel model = optionalCancelTicketModel.get();
				return FullCheckInResultModel.fromCancelledTicket( model );
			}
			else
			{
				// A code found in neither table yields an error result that carries the scanned
				// code.
				return FullCheckInResultModel.errorWithMessage( ticketCode );
			}
		}
	}


	/**
	 * Applies a check-in or check-out announced by another device. It writes locally only when the
	 * message's direction differs from the stored operation. The ticket details are read without a
	 * presence check here.
	 */
	public final FullCheckInResultModel checkInOrCheckOutByBroadcastMessage( final UserModel user, final CheckInRegistryMessageModel message )
	{
		// The lookup matches the filter rows by the user id.
		final long previousToken = user.getUserId();
		final FullCheckInResultModel resultModel;
		final Optional<TicketAllInclusiveInfoModel> optionalTicketModel = ( (CheckInLocalDaoImpl) this.localDao ).findTicketInfoFromMessage( message, previousToken );

		if ( optionalTicketModel.isPresent() )
		{
			final TicketAllInclusiveInfoModel model = optionalTicketModel.get();

			// If the participant has already been recorded as present...
			if ( model.getDetails().get().getOperation() == EnumCheckInOrCheckOut.CHECK_IN && message.isCheckIn() )
			{
				// Example: stored CHECK_IN with a check-in message is a duplicate. Stored
				// CHECK_OUT with a check-in message switches the state below.
				resultModel = FullCheckInResultModel.duplicate( model );
			}
			// Or if the participant has already been recorded as absent...
			else if ( model.getDetails().get().getOperation() == EnumCheckInOrCheckOut.CHECK_OUT && !message.isCheckIn() )
			{
				resultModel = FullCheckInResultModel.duplicate( model );
			}

			else
			{ // If the participant needs to switch between check in/out

				final LogsImpl logs = CoreDependenciesProvider.createLogs( CheckInBoImpl.class );
				logs.beginCall( "checkInOrCheckOutOfflineByBroadcastMessage" );
				logs.logWithLevel( 4 );

				( (CheckInLocalDaoImpl) this.localDao ).checkInFromOtherDevice( model, message.eventId(), message.checkInInstanceId() );

				resultModel = FullCheckInResultModel.okWithFlag( model );
			}
			return resultModel;
		}
		// A message whose ticket is not found locally returns an error result, and nothing is
		// written.
		return FullCheckInResultModel.errorWithMessage( message.ticketCode() );
	}


	public final ObservableObserveOn observeCheckInOffline( final UserModel user, final String ticketCode, final boolean track )
	{
		// The callable is deferred until subscription, runs on the io scheduler and emits on the
		// main thread. The two-argument observeCheckIn builds this observable eagerly as its error
		// fallback, with track true.
		return new ObservableObserveOn<>( new ObservableDefer<>( new BoCallable( this, user, ticketCode, track ) ).subscribeOn( Schedulers.io() ), AndroidSchedulers.mainThread(), false, Flowable.bufferSize() );
	}


	public final ObservableObserveOn observePrintUpdate( final String ticketCode, final long eventId, final long accessId )
	{
		// The print update callable runs once per subscription on io, and its result is delivered
		// on the main thread.
		return new ObservableObserveOn<>( new ObservableFromCallable<>( new CheckInPrintUpdater( this, ticketCode, eventId, accessId ) ).subscribeOn( Schedulers.io() ), AndroidSchedulers.mainThread(), false, Flowable.bufferSize() );
	}


	// The forms below are the ones the participant list uses for the two observables above.

	/**
	 * The offline check-in (observeCheckInOffline), as the participant list's offline consumer
	 * expects it.
	 */
	public final ObservableObserveOn observeCheckIn( final UserModel user, final String ticketCode, final boolean track )
	{
		// Same arguments and behaviour as observeCheckInOffline; the overload is chosen by its
		// third boolean parameter.
		return this.observeCheckInOffline( user, ticketCode, track );
	}

	/**
	 * The online check-in with its offline fallback (observeCheckIn).
	 */
	public final ObservableObserveOn checkIn( final UserModel user, final String ticketCode )
	{
		// Unlike the three-argument checkIn, this returns an observable. Its source times out
		// after 3 seconds, and on any error, including that timeout, it resumes with the offline
		// observable.
		return this.observeCheckIn( user, ticketCode );
	}
}
