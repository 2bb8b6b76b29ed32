/*
 * Checks out a scanned ticket, preferring the server and falling back to the local database.
 * checkOut reads the local ticket info and sends a ticket whose details report not enabled to
 * callRemoteCheckOutOrFilter; otherwise it syncs participants and re-enters itself once with
 * syncing forbidden, or goes to checkOutLocally. reflectRemoteCheckOutResultInLocalDao turns
 * server answers into local DAO writes and a FullCheckOutResultModel, while connection-type
 * failures go to checkOutOffline, which records a check-out waiting for upload.
 * checkOutInBackground runs the work through RxJava with a timeout and a fallback, and
 * handleBroadcastMessage applies another device's message to the local database.
 */
package com.mivatix.organizer.checkin.business;

import app.callbacks.CheckInCallable;
import app.callbacks.StaticHelpers;

import com.mivatix.organizer.checkin.data.CheckInCheckOutLocalDaoImpl;
import com.mivatix.organizer.checkin.data.CheckInCheckOutRemoteDaoImpl;
import com.mivatix.organizer.checkin.data.CheckInLocalDaoImpl;
import com.mivatix.organizer.checkin.data.CheckOutResultModel;
import com.mivatix.organizer.checkin.data.CheckOutStatus;
import com.mivatix.organizer.checkin.data.EnumCheckInOrCheckOut;
import com.mivatix.organizer.checkin.data.FullCheckOutResultModel;
import com.mivatix.organizer.checkin.data.TicketAllInclusiveInfoModel;
import com.mivatix.organizer.checkin.data.TicketDetailsModel;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.CheckInException;
import com.mivatix.organizer.core.exceptions.IllegalDaoStateException;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.serverapi.service.CheckInService;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.syncparticipants.data.CancelledTicketModel;
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.wifimessage.CheckInRegistryMessageModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Builds on CheckInBoImpl, reusing its localDao and syncParticipantsBo fields and keeping extra
 * typed references to the check-out DAOs.
 */
public class CheckInCheckOutBoImpl extends CheckInBoImpl {

    /**
     * Same object that is passed to the superclass, kept with its concrete type so getRetrofit,
     * performCall, ensureAccessToken and the version and device getters can be called directly.
     */
    public final CheckInCheckOutRemoteDaoImpl remoteDao2;
    /**
     * Same object as the inherited localDao, typed so that checkOut and checkOutWaitingUpload
     * writes are available.
     */
    public final CheckInCheckOutLocalDaoImpl localDao2;


    public CheckInCheckOutBoImpl(CheckInCheckOutRemoteDaoImpl remoteDao, CheckInCheckOutLocalDaoImpl localDao, SyncParticipantsBoImpl syncParticipantsBo, EventStatsBoImpl eventStatsBo) {
        super(remoteDao, localDao, syncParticipantsBo, eventStatsBo);

        // Both assignments point at the instances handed to super, so the inherited fields and
        // these fields share one DAO of each kind.
        this.remoteDao2 = remoteDao;
        this.localDao2 = localDao;
    }


    /**
     * Performs the check-out of a ticket, either remotely or, when the participant is not ready to be checked out
     * remotely, after a sync or locally.
     *
     * @param user       The user of the app (ie, volunteer or organizer)
     * @param ticketCode The ticket that identifies the participant
     * @param forbidSync If true, no synchronization is attempted.
     * @return A {@link FullCheckOutResultModel} object that will be displayed on the screen.
     */
    public final FullCheckOutResultModel checkOut(UserModel user, String ticketCode, boolean forbidSync) {
        LogsImpl logs = CoreDependenciesProvider.createLogs(CheckInCheckOutBoImpl.class);

        // The lookup methods used below belong to CheckInLocalDaoImpl, so the inherited field is
        // cast to that type.
        CheckInLocalDaoImpl localDao1 = (CheckInLocalDaoImpl) this.localDao;
        Optional<TicketAllInclusiveInfoModel> optionalResponseData = localDao1.findTicketInfo(user, ticketCode);
        SyncParticipantsBoImpl syncBo = this.syncParticipantsBo;

        // The server is tried only when the local row exists, has ticket details and those details
        // report not enabled; a missing row or missing details leads to the cancelled, sync or
        // local branches instead.
        boolean noNeedToSync = optionalResponseData.isPresent() &&
                optionalResponseData.get().getTicketDetails().isPresent() &&
                !optionalResponseData.get().getTicketDetails().get().isEnabled();

        if (noNeedToSync) {
            logs.beginCall("checkOut");
            logs.addParameter("noNeedToSync");
            logs.logWithLevel(4);

            return callRemoteCheckOutOrFilter(optionalResponseData.get(), user);
        } else {
            // With syncing forbidden, a cancelled-ticket record takes priority, and only when none
            // exists is the ticket checked out against the local database.
            if (forbidSync) {
                Optional<CancelledTicketModel> opCancelTicket = localDao1.findCancelledTicket(user, ticketCode);
                if (opCancelTicket.isPresent())
                    return FullCheckOutResultModel.cancelled(opCancelTicket.get().ticketCode());
                else {
                    StaticHelpers.logFull(logs, "checkOut", "forbidFurtherSyncing", "Offline check-out", 3);
                    return checkOutLocally(user, ticketCode);
                }
            } else {
                // The re-entry passes forbidSync as true, so recursion is at most one level: after
                // a good sync the second call either reaches the server branch or ends in the
                // cancelled or local branch, never syncing again.
                RemoteDaoCallResult<SyncResponseWrapperModel> syncAttempt = syncBo.syncParticipants(user);
                // data is read only after isSuccess holds, and the wrapped response must also
                // report isOk before the refreshed local data is trusted.
                if (syncAttempt.isSuccess() && syncAttempt.data.get().isOk()) { //re-enter and try again with updated data source
                    StaticHelpers.logFull(logs, "checkOut", "performedSyncJustNow", "Recursively entering the same method again", 3);
                    return checkOut(user, ticketCode, true);
                } else {
                    // A failed sync or a response that is not ok still gives the volunteer an
                    // answer from local data rather than an error.
                    StaticHelpers.logFull(logs, "checkOut", "syncFailed", "Offline check-out", 3);
                    return checkOutLocally(user, ticketCode);
                }
            }
        }
    }


    /**
     * Sends the check-out to the server for a ticket already known locally and maps the call
     * outcome to a result, degrading to an offline check-out on connection-type failures.
     */
    private FullCheckOutResultModel callRemoteCheckOutOrFilter(TicketAllInclusiveInfoModel ticketInfoModel, UserModel user) {
        LogsImpl logs = CoreDependenciesProvider.createLogs(CheckInCheckOutBoImpl.class);

        // A filtered participant is answered with an ERROR result built from the local model,
        // logged at level 5, and the server is never called.
        if (ticketInfoModel.isFiltered()) {
            logs.beginCall("callRemoteCheckOutOrFilter");
            logs.setThrowable(new IllegalDaoStateException("The participant with the ticket " + ticketInfoModel.getTicketCode() + " is filtered. How come?"));
            logs.logWithLevel(5);
            FullCheckOutResultModel.Builder fullModelBuilder = FullCheckOutResultModel.builderFromModel(ticketInfoModel);
            fullModelBuilder.setStatus(CheckOutStatus.ERROR);
            return fullModelBuilder.build();
        }

        String ticketCode = ticketInfoModel.getTicketCode();
        // Named token, but it holds the selected event id, which is the first argument of both
        // endpoint variants.
        long token = user.getSelectedEventId();
        CheckInCheckOutRemoteDaoImpl remoteDao = this.remoteDao2;
        Retrofit retrofit = remoteDao.getRetrofit();
        CheckInService service = retrofit.create(CheckInService.class);
        Call<CheckOutResultModel> call;
        // The access-log variant is used only when access-log mode is on and a positive access log
        // id is selected; for example, mode on with id 0 falls to the plain variant without the
        // id.
        if (user.isAccessLogMode() && user.getSelectedAccessLogId() > 0L) {
            long accessLogId = user.getSelectedAccessLogId();
            String accessToken = user.getAccessToken();
            // ensureAccessToken runs before each call is built, in both branches, alongside the
            // app version and device name headers.
            remoteDao.ensureAccessToken();
            String clientVersion = remoteDao.getAppVersion();
            String deviceInfo = remoteDao.getDeviceName();
            call = service.checkOut(token, accessLogId, ticketCode, accessToken, "YOUR_APP_KEY", clientVersion, deviceInfo);
        } else {
            String accessToken = user.getAccessToken();
            remoteDao.ensureAccessToken();
            call = service.checkOut(token, ticketCode, accessToken, "YOUR_APP_KEY", remoteDao.getAppVersion(), remoteDao.getDeviceName());
        }
        // performCall returns a RemoteDaoCallResult whose outcome decides the branch below; only a
        // success carries data to be mirrored locally.
        RemoteDaoCallResult<CheckOutResultModel> result = remoteDao.performCall(call, retrofit);

        if (result.isSuccess()) {
            logs.beginCall("callRemoteCheckOutOrFilter");
            logs.addParameter(ticketInfoModel.toString());
            logs.setResult("Remote call success");
            logs.logWithLevel(3);
            // A successful call is not the final answer: the server's status inside the body still
            // decides what is written locally.
            return reflectRemoteCheckOutResultInLocalDao(ticketInfoModel, user, result.data.get());
        }

        logs.beginCall("callRemoteCheckOutOrFilter");
        logs.addParameter(ticketInfoModel.toString());
        RemoteDaoCallOutcome outcome = result.outcome;
        logs.setResult(outcome.print());
        logs.logWithLevel(5);
        // Timeouts, caught throwables and a missing resource become an offline check-out so the
        // scan is not lost; outcomes that should not reach this point throw instead of returning.
        switch (outcome) {
            case CAUGHT_THROWABLE:
            case RESOURCE_NOT_FOUND_ON_SERVER:
            case TIMED_OUT:
                return checkOutOffline(ticketInfoModel, user);
            case OTHER_ERROR:
                return FullCheckOutResultModel.error(ticketInfoModel.getTicketCode());
            case TOKEN_EXPIRED: {
                FullCheckOutResultModel.Builder fullModelBuilder = FullCheckOutResultModel.builderFromModel(ticketInfoModel);
                fullModelBuilder.setStatus(CheckOutStatus.TOKEN_EXPIRED);
                return fullModelBuilder.build();
            }
            case REQUEST_DENIED:
                return FullCheckOutResultModel.requestDenied();
            case COULD_NOT_PARSE:
                throw new RuntimeException("Check-out remote result could not be parsed");
            case SUCCESS:
                // Reaching here with SUCCESS means isSuccess and outcome disagree, which is
                // treated as a programming error.
                throw new IllegalStateException("RemoteDaoCallResult.success() returned false, but the outcome() returns SUCCESS?");
            case CANCELLED:
                throw new UnsupportedOperationException("Check-out operation does not support cancelling");
            default:
                throw new IllegalArgumentException(outcome.name() + " is not recognized by callRemoteCheckOutOrFilter()");
        }
    }


    /**
     * Mirrors the server's check-out status in the local database and picks the result to display;
     * a null status gives an error with no local write.
     */
    private FullCheckOutResultModel reflectRemoteCheckOutResultInLocalDao(TicketAllInclusiveInfoModel ticketInfoModel, UserModel user, CheckOutResultModel remoteResult) {
        CheckOutStatus status = remoteResult.getStatus();
        LogsImpl logs = CoreDependenciesProvider.createLogs(CheckInCheckOutBoImpl.class);

        if (status == null) {
            logs.beginCall("reflectRemoteCheckOutResultInLocalDao");
            logs.addNamedParameter("ticketCode", ticketInfoModel.getTicketCode());
            logs.setThrowable(new CheckInException("The server sent a NULL status within its response"));
            logs.setResult("Response status = null");
            logs.logWithLevel(5);
            return FullCheckOutResultModel.error(ticketInfoModel.getTicketCode());
        }

        logs.beginCall("reflectRemoteCheckOutResultInLocalDao");
        logs.addNamedParameter("ticketCode", ticketInfoModel.getTicketCode());
        logs.setResult(status.print() + " = server response");
        logs.logWithLevel(3);

        // The switch uses the ordinal, so it depends on the declaration order of CheckOutStatus
        // constants; reordering that enum changes which branch each server status takes.
        switch (status.ordinal()) {
            case 0: {
                // Ordinal 0 always writes the check-out locally and returns OK; a local record
                // that already says CHECK_OUT is only logged at level 5, not treated as a failure.
                // getTicketDetails().get() assumes the details are present.
                if (ticketInfoModel.getTicketDetails().get().getOperation() == EnumCheckInOrCheckOut.CHECK_OUT) {
                    logs.beginCall("reflectRemoteCheckOutResultInLocalDao");
                    logs.addNamedParameter("ticketCode", ticketInfoModel.getTicketCode());
                    logs.setResult("Server response = " + status);
                    logs.setThrowable(new CheckInException("The server successfully performed the ticket check-out, even though in the database it was already marked as checked out: "
                            + ticketInfoModel));
                    logs.logWithLevel(5);
                }
                // Outside access-log mode the DAO receives 0 as the access log id; in that mode it
                // receives the selected id.
                long accessLogId = user.isAccessLogMode() ? user.getSelectedAccessLogId() : 0L;
                localDao2.checkOut(ticketInfoModel, user.getSelectedEventId(), accessLogId);
                FullCheckOutResultModel.Builder fullModelBuilder = FullCheckOutResultModel.builderFromModel(ticketInfoModel);
                fullModelBuilder.setStatus(CheckOutStatus.OK);
                return fullModelBuilder.build();
            }
            // Ordinal 2 returns a duplicate result; the local record is updated only while it
            // still shows CHECK_IN, so the local state catches up with the server.
            case 2:
                if (ticketInfoModel.getTicketDetails().get().getOperation() == EnumCheckInOrCheckOut.CHECK_IN) {
                    long accessLogId = user.isAccessLogMode() ? user.getSelectedAccessLogId() : 0L;
                    localDao2.checkOut(ticketInfoModel, user.getSelectedEventId(), accessLogId);
                }
                return FullCheckOutResultModel.duplicate(ticketInfoModel);
            // Ordinal 3 logs at level 5 and returns DISCARDED without touching the local database.
            case 3: {
                logs.beginCall("reflectRemoteCheckInResultInLocalDao");
                logs.addNamedParameter("ticketCode", ticketInfoModel.getTicketCode());
                logs.setResult(status.print() + " = server response");
                logs.setThrowable(new CheckInException("The check-out API returned status \"discarded\". No actions taken."));
                logs.logWithLevel(5);
                FullCheckOutResultModel.Builder fullModelBuilder = FullCheckOutResultModel.builderFromModel(ticketInfoModel);
                fullModelBuilder.setStatus(CheckOutStatus.DISCARDED);
                return fullModelBuilder.build();
            }
            // Ordinal 1 branches on the response code: 502 calls saveLocalParticipants and returns
            // cancelled; 501 calls deleteParticipant; any other code is only logged. Every code
            // except 502 ends in an error result.
            case 1:
                if (remoteResult.getCode() == 502) {
                    String ticketCode = ticketInfoModel.getTicketCode();
                    syncParticipantsBo.saveLocalParticipants(user.getSelectedEventId(), ticketCode);
                    return FullCheckOutResultModel.cancelled(ticketInfoModel.getTicketCode());
                }
                if (remoteResult.getCode() == 501) {
                    String ticketCode = ticketInfoModel.getTicketCode();
                    syncParticipantsBo.deleteParticipant(user.getSelectedEventId(), ticketCode);
                } else {
                    logs.beginCall("reflectRemoteCheckInResultInLocalDao");
                    logs.addNamedParameter("ticketCode", ticketInfoModel.getTicketCode());
                    logs.setResult(status.print() + " = server response");
                    logs.setThrowable(new CheckInException("The check-out API returned an error that will not reflect in the local database"));
                    logs.logWithLevel(5);
                }
                return FullCheckOutResultModel.error(ticketInfoModel.getTicketCode());
            // Ordinals 5 and 6 map to request denied and token expired; ordinal 4 and any higher
            // ordinal reach the default and throw.
            case 5:
                return FullCheckOutResultModel.requestDenied();
            case 6: {
                FullCheckOutResultModel.Builder fullModelBuilder = FullCheckOutResultModel.builderFromModel(ticketInfoModel);
                fullModelBuilder.setStatus(CheckOutStatus.TOKEN_EXPIRED);
                return fullModelBuilder.build();
            }
            default:
                throw new IllegalStateException("switch-case in reflectRemoteCheckOutResultInLocalDao() is handling an unrecognized scenario");
        }
    }


    /**
     * Runs the check-out in the background with a timeout of 5 seconds. If it fails, a fallback source is used instead.
     * Results are observed on the main thread.
     *
     * @param user       The user that's using the app
     * @param ticketCode The ticket code given by the user
     */
    public final ObservableObserveOn checkOutInBackground(final UserModel user, final String ticketCode) {
        // Deferring means the check-out callable runs only on subscription, and the timeout turns
        // a primary attempt with no item after 5 seconds into an error.
        Observable guts = new ObservableDefer<>(new CheckInCallable(this, user, ticketCode, 0)).timeout(5L, TimeUnit.SECONDS);
        Scheduler scheduler = Schedulers.io();
        // Runs the primary attempt on the IO scheduler so the caller's thread is not blocked by
        // the remote call.
        Observable subscribedGuts = guts.subscribeOn(scheduler);
        // Same user and ticket, but built with mode 1, used as the fallback source.
        CheckInCallable fallback = new CheckInCallable(this, user, ticketCode, 1);
        // Any error from the primary attempt, including the timeout, switches to the deferred
        // fallback on the IO scheduler; the combined stream is delivered on the Android main
        // thread with errors not delayed and Flowable's default buffer size.
        return new ObservableObserveOn<>(subscribedGuts.onErrorResumeNext(new ObservableDefer<>(fallback).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())),
            AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
    }


    /**
     * Records a check-out locally while the server is unreachable and always answers OK, except
     * for filtered participants.
     */
    public final FullCheckOutResultModel checkOutOffline(TicketAllInclusiveInfoModel ticketInfoModel, UserModel user) {
        LogsImpl logs = CoreDependenciesProvider.createLogs(CheckInCheckOutBoImpl.class);

        // As in callRemoteCheckOutOrFilter, a filtered participant yields an ERROR result built
        // from the model, logged at level 5.
        if (ticketInfoModel.isFiltered()) {
            logs.beginCall("checkOutOffline");
            logs.addParameter("filtered");
            logs.setThrowable(new IllegalDaoStateException("The participant with the ticket " + ticketInfoModel.getTicketCode() + " is filtered? How come?"));
            logs.setExtraInfo("This should never happen");
            logs.logWithLevel(5);
            FullCheckOutResultModel.Builder fullModelBuilder = FullCheckOutResultModel.builderFromModel(ticketInfoModel);
            fullModelBuilder.setStatus(CheckOutStatus.ERROR);
            return fullModelBuilder.build();
        }

        // A ticket already marked CHECK_OUT is only logged and not written again, yet still falls
        // through to the OK result below.
        if (ticketInfoModel.getTicketDetails().isPresent()
                && ticketInfoModel.getTicketDetails().get().getOperation() == EnumCheckInOrCheckOut.CHECK_OUT) {
            logs.beginCall("checkOutOffline");
            logs.setThrowable(new IllegalDaoStateException("The participant with the ticket " + ticketInfoModel.getTicketCode() + " was already checked out"));
            logs.logWithLevel(5);
        } else {
            // Same access log rule as the remote path: 0 unless access-log mode is on; token again
            // holds the selected event id.
            long accessLogId = user.isAccessLogMode() ? user.getSelectedAccessLogId() : 0L;
            long token = user.getSelectedEventId();
            localDao2.checkOutWaitingUpload(ticketInfoModel, token, accessLogId); //local check-out because user is offline
        }

        // The OK result is built from the model as read before the local write, whichever branch
        // ran above.
        FullCheckOutResultModel finalResult = FullCheckOutResultModel.ok(ticketInfoModel);

        logs.beginCall("checkOutOffline");
        logs.setResult(finalResult.toString());
        logs.logWithLevel(4);
        return finalResult;
    }



    /**
     * Checks out the ticket using only the local database.
     * @param user {@link UserModel} of the app's user
     * @param ticketCode  The ticket scanned by the volunteer.
     * @return A {@link FullCheckOutResultModel} object that will be ultimately displayed on the screen.
     */
    public final FullCheckOutResultModel checkOutLocally(UserModel user, String ticketCode) {
        // Used when the server is not tried or cannot be reached, so every answer here comes from
        // local rows.
        CheckInLocalDaoImpl localDao1 = (CheckInLocalDaoImpl) this.localDao;
        Optional<TicketAllInclusiveInfoModel> optionalResponseData = localDao1.findTicketInfo(user, ticketCode);

        // A found ticket goes through checkOutOffline, which writes or logs and returns OK;
        // otherwise a cancelled-ticket record yields cancelled, and with neither the scanned code
        // is returned as an error.
        if(optionalResponseData.isPresent())
            return checkOutOffline(optionalResponseData.get(), user);
        else {
            Optional<CancelledTicketModel> opCancelTicket = localDao1.findCancelledTicket(user, ticketCode);

            if(opCancelTicket.isPresent())
                return FullCheckOutResultModel.cancelled(opCancelTicket.get().ticketCode());
            else //participant is not in the local database
                return FullCheckOutResultModel.error(ticketCode);
        }
    }


    /**
     * Applies a check-in or check-out broadcast by another device, looked up by the message and
     * the user id of the filter rows.
     */
    public final FullCheckOutResultModel handleBroadcastMessage(UserModel user, CheckInRegistryMessageModel message) {
        // The user id is passed to findTicketInfoFromMessage as its second argument.
        long lastRefreshTime = user.getUserId();
        Optional<TicketAllInclusiveInfoModel> optionalResponseData = ((CheckInLocalDaoImpl)this.localDao)
                .findTicketInfoFromMessage(message, lastRefreshTime);

        if(optionalResponseData.isPresent()) {
            TicketAllInclusiveInfoModel ticketInfoModel = optionalResponseData.get();

            FullCheckOutResultModel finalResult;
            LogsImpl logs = CoreDependenciesProvider.createLogs(CheckInCheckOutBoImpl.class);

            // Only a local CHECK_OUT record combined with a check-out message returns
            // duplicateAllowed with no write; every other combination records a check-out waiting
            // upload. getTicketDetails().get() assumes the details are present.
            if(ticketInfoModel.getTicketDetails().get().getOperation() == EnumCheckInOrCheckOut.CHECK_OUT
                    && !message.isCheckIn()) {
                finalResult = FullCheckOutResultModel.duplicateAllowed(ticketInfoModel);
            } else {
                logs.beginCall("checkInOrCheckOutOfflineByBroadcastMessage");
                logs.logWithLevel(4);

                long eventId = message.eventId();
                long checkInInstanceId = message.checkInInstanceId();
                // The message's event and check-in instance ids take the places that
                // checkOutOffline fills with the user's event id and access log id.
                this.localDao2.checkOutWaitingUpload(ticketInfoModel, eventId, checkInInstanceId);
                // An OK result is returned after the local write, built from the model as read
                // before it.
                finalResult = FullCheckOutResultModel.ok(ticketInfoModel);
            }

            // An unknown ticket gives an error carrying the message's ticket code, with no local
            // write.
            return finalResult;
        } else return FullCheckOutResultModel.error(message.ticketCode());
    }

}
