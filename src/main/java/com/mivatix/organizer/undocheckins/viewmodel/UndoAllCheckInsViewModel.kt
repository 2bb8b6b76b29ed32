/*
 * Turns the screen's filters into an undo-check-ins run and exposes each stage through one
 * StateFlow of screen states. start() queries the checked-in participants and publishes a
 * LoadingParticipants state. On a successful query it collects the undo use case's stream, mapping
 * each Progress item to ShowProgress and the Finished item to Success, GenericError or a
 * SyncingOperation. When the finished result has offline undos, or when startOfflineSync() is
 * called directly, a participant sync runs in its own coroutine. After the sync, a recount of
 * checked-in and remaining participants picks the final sync state. restart() resets to Loading
 * and reruns start().
 */
package com.mivatix.organizer.undocheckins.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.data.database.PerEventDbConstants
import com.mivatix.organizer.participantslist.GetParticipantsCountUseCase
import com.mivatix.organizer.syncparticipants.domain.LongSyncParticipantsUseCase
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker
import com.mivatix.organizer.toolkit.eventtracking.Event
import com.mivatix.organizer.toolkit.log.facade.Logger
import com.mivatix.organizer.undocheckins.domain.GetBatchMaxSizeMessageUseCase
import com.mivatix.organizer.undocheckins.domain.QueryCheckedInParticipantsUseCase
import com.mivatix.organizer.undocheckins.domain.UndoAllCheckInsUseCase
import com.mivatix.organizer.undocheckins.domain.exceptions.UndoAllCheckInsException
import com.mivatix.organizer.undocheckins.domain.exceptions.UndoCheckInsPartialSuccessException
import com.mivatix.organizer.undocheckins.domain.model.GetCheckedInParticipantsResultModel
import com.mivatix.organizer.undocheckins.domain.model.UndoAllCheckInsResultModel
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import com.mivatix.organizer.undocheckins.view.model.QueryingParticipantsUiState
import com.mivatix.organizer.undocheckins.view.model.SyncingUiState
import com.mivatix.organizer.undocheckins.view.model.UndoAllCheckInsScreenUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Drives the undo-all-check-ins screen: queries checked-in participants, undoes their check-ins,
 * then syncs any undo done offline and reports the result through uiState. extraFlag (filters are
 * applied) and batchMaxSizeMessageUseCase are held for the screen and not read in this class.
 */
class UndoAllCheckInsViewModel(
    private val queryParticipantsUseCase: QueryCheckedInParticipantsUseCase,
    private val undoAllCheckInsUseCase: UndoAllCheckInsUseCase,
    private val syncParticipantsUseCase: LongSyncParticipantsUseCase,
    private val participantsCountUseCase: GetParticipantsCountUseCase,
    private val filters: ArrayList<UndoCheckInsFilterModel>,
    private val eventTracker: AppEventTracker,
    val extraFlag: Boolean,
    val batchMaxSizeMessageUseCase: GetBatchMaxSizeMessageUseCase,
) : ViewModel() {

    /**
     * Starts as Loading so collectors have a state before start() or startOfflineSync() runs.
     */
    private val mutableUiState: MutableStateFlow<UndoAllCheckInsScreenUiState> =
        MutableStateFlow(UndoAllCheckInsScreenUiState.Loading)
    /**
     * Read-only view for the screen. Only this class writes mutableUiState, and each write
     * replaces the previous value, so collectors see the latest stage rather than a history.
     */
    val uiState: StateFlow<UndoAllCheckInsScreenUiState> = mutableUiState.asStateFlow()

    /**
     * Entry point for a result that has already finished: it rebuilds the Finished result with the
     * capped target count and shows it as SyncInProgress at once. It then runs the sync in
     * viewModelScope, which later replaces that state with SyncFailed, SyncSuccess or
     * SyncPartialSuccess.
     */
    fun startOfflineSync(
        userModel: UserModel,
        undoAllCheckInsResultModel: UndoAllCheckInsResultModel.Finished,
    ) {
        // Only the targeted count changes; for example, a result targeting 730 participants
        // becomes 500, and one targeting 120 stays 120. The other three counts are copied
        // unchanged.
        val newFinished = UndoAllCheckInsResultModel.Finished(
            countSuccessful = undoAllCheckInsResultModel.countSuccessful,
            // The targeted count is capped at 500
            totalCountTargetedInThisBatch = min(
                undoAllCheckInsResultModel.totalCountTargetedInThisBatch,
                500,
            ),
            totalCountInLocalStorage = undoAllCheckInsResultModel.totalCountInLocalStorage,
            offlineUndoCheckInsCount = undoAllCheckInsResultModel.offlineUndoCheckInsCount,
        )
        val syncingUiState =
            SyncingUiState.SyncInProgress(undoAllCheckInsResultModel = newFinished)
        mutableUiState.value = UndoAllCheckInsScreenUiState.SyncingOperation(syncingUiState)
        // The sync receives newFinished rather than the input, so every later sync state carries
        // the capped count as well.
        viewModelScope.launch {
            syncCheckOutsPerformedOffline(
                userModel,
                newFinished,
            )
        }
    }

    /**
     * Each call launches an independent run in viewModelScope that ends when the ViewModel is
     * cleared; two overlapping runs would both write to mutableUiState.
     */
    fun start() {
        viewModelScope.launch {
            // filters is the list fixed at construction, so every run, restarts included, queries
            // with the same filters.
            val queryResultModel = queryParticipantsUseCase.execute(filters)
            // The when is an expression over four query results, and every one of them, failures
            // included, becomes a LoadingParticipants state. Only Success goes on to the undo
            // below.
            val queryParticipantsUiState = when (queryResultModel) {
                GetCheckedInParticipantsResultModel.ErrorGettingUser ->
                    UndoAllCheckInsScreenUiState.LoadingParticipants(
                        QueryingParticipantsUiState.ErrorGettingUser
                    )

                GetCheckedInParticipantsResultModel.NoConnection ->
                    UndoAllCheckInsScreenUiState.LoadingParticipants(
                        QueryingParticipantsUiState.ConnectionError
                    )

                is GetCheckedInParticipantsResultModel.NoParticipantsFound ->
                    UndoAllCheckInsScreenUiState.LoadingParticipants(
                        QueryingParticipantsUiState.NoParticipantsFound(queryResultModel.countOfFiltersApplied)
                    )

                is GetCheckedInParticipantsResultModel.Success ->
                    UndoAllCheckInsScreenUiState.LoadingParticipants(
                        QueryingParticipantsUiState.Finished(
                            count = queryResultModel.list.size,
                            totalCountOfCheckInsInLocalStorage = queryResultModel.totalCountOfParticipantsRetrievedFromLocalStorage,
                            wasTruncatedToFitBatchSize =
                            queryResultModel.listWasTruncatedToFitBatchSize
                        )
                    )
            }
            // Published before the undo starts, so on Success the query counts stay on screen
            // until the first emission from the undo flow replaces them.
            mutableUiState.value = queryParticipantsUiState
            if (queryResultModel is GetCheckedInParticipantsResultModel.Success) {
                val userModel = queryResultModel.userModel
                // collect suspends this coroutine until the use case's flow completes. Each
                // emission is mapped to exactly one screen state, which is written at the end of
                // the lambda.
                undoAllCheckInsUseCase.execute(
                    checkedInParticipants = queryResultModel.list,
                    totalCountOfParticipantsRetrievedFromLocalStorage =
                        queryResultModel.totalCountOfParticipantsRetrievedFromLocalStorage,
                    user = userModel,
                ).collect { undoAllCheckInsResultModel ->
                    val event = Event("Desfazer todos os check-ins")
                    // A fresh event is built for every emission, but only Finished emissions fill
                    // and track it; Progress emissions leave it unused.
                    val newUiState = when (undoAllCheckInsResultModel) {
                        is UndoAllCheckInsResultModel.Progress -> {
                            UndoAllCheckInsScreenUiState.ShowProgress(
                                undoAllCheckInsResultModel
                            )
                        }

                        is UndoAllCheckInsResultModel.Finished -> {
                            // Any success, full or partial, is tracked with success 1. Only a
                            // result with no success reaches the GenericError branch.
                            if (undoAllCheckInsResultModel.anySuccessful) {
                                val totalCountSynced =
                                    undoAllCheckInsResultModel.totalCountTargetedInThisBatch
                                val countSuccessful =
                                    undoAllCheckInsResultModel.countSuccessful
                                val countUndoneOffline =
                                    undoAllCheckInsResultModel.offlineUndoCheckInsCount
                                // A partial success is logged as a warning with an exception
                                // attached; a full success is logged at info level with the
                                // offline count and a "done out of" result.
                                if (undoAllCheckInsResultModel.partiallySuccessful) {
                                    Logger.forClass(
                                        UndoAllCheckInsViewModel::class.java,
                                        "execute",
                                    )
                                        .addParameter(undoAllCheckInsResultModel.toString())
                                        .setThrowable(
                                            UndoCheckInsPartialSuccessException(
                                                "Partial success $undoAllCheckInsResultModel for $userModel"
                                            )
                                        )
                                        .logWithLevel(Log.WARN)
                                } else {
                                    Logger.forClass(
                                        UndoAllCheckInsViewModel::class.java,
                                        "execute",
                                    )
                                        .addParameter(userModel.email)
                                        .addNamedParameter(
                                            "id",
                                            userModel.lastTokenRefreshTime.toString(),
                                        )
                                        .addNamedParameter(
                                            "countDoneOffline",
                                            countUndoneOffline.toString(),
                                        )
                                        .setResult("$countSuccessful done out of $totalCountSynced")
                                        .enableThreadInfo()
                                        .logWithLevel(Log.INFO)
                                }
                                // The tracked event carries the success flag, the batch target,
                                // the successful count and the offline count, each under its own
                                // key.
                                event.putInt(1, "success")
                                event.putInt(totalCountSynced, "Número de participantes")
                                event.putInt(countSuccessful, "Informações extras")
                                event.putInt(countUndoneOffline, "Checkin offline")
                                eventTracker.trackEvent(event)
                                // When some undos were done offline, the sync starts in a separate
                                // coroutine so this collect is not blocked. The SyncInProgress
                                // state returned here is later overwritten by the sync's own final
                                // state.
                                if (undoAllCheckInsResultModel.hasOfflineUndoCheckIns) {
                                    viewModelScope.launch {
                                        syncCheckOutsPerformedOffline(
                                            userModel,
                                            undoAllCheckInsResultModel,
                                        )
                                    }
                                    val syncingUiState =
                                        SyncingUiState.SyncInProgress(
                                            undoAllCheckInsResultModel = undoAllCheckInsResultModel
                                        )
                                    UndoAllCheckInsScreenUiState.SyncingOperation(syncingUiState)
                                } else {
                                    // Without offline undos the outcome is final. hasMoreInStorage
                                    // alone sets both flags together, so they are either true and
                                    // true, offering the next batch, or false and false.
                                    if (undoAllCheckInsResultModel.hasMoreInStorage) {
                                        UndoAllCheckInsScreenUiState.Success(
                                            undoAllCheckInsResultModel,
                                            userModel,
                                            willHaveNextBatch = true,
                                            showRetry = true,
                                        )
                                    } else {
                                        UndoAllCheckInsScreenUiState.Success(
                                            undoAllCheckInsResultModel,
                                            userModel,
                                            willHaveNextBatch = false,
                                            showRetry = false,
                                        )
                                    }
                                }
                            } else {
                                // No successful undo: the result is logged as a warning and
                                // tracked with success 0, and the offline count is left undefined.
                                Logger.forClass(UndoAllCheckInsViewModel::class.java, "execute")
                                    .addParameter(userModel.email)
                                    .addParameter(userModel.lastTokenRefreshTime.toString())
                                    .setResult("Failed")
                                    .enableThreadInfo()
                                    .setThrowable(
                                        UndoAllCheckInsException(
                                            "Error: received $undoAllCheckInsResultModel for $userModel"
                                        )
                                    )
                                    .logWithLevel(Log.WARN)
                                val totalCountSynced =
                                    undoAllCheckInsResultModel.totalCountTargetedInThisBatch
                                val countSuccessful =
                                    undoAllCheckInsResultModel.countSuccessful
                                event.putInt(0, "success")
                                event.putInt(totalCountSynced, "Número de participantes")
                                event.putInt(countSuccessful, "Informações extras")
                                event.putUndefined("Checkin offline")
                                eventTracker.trackEvent(event)
                                UndoAllCheckInsScreenUiState.GenericError(
                                    undoAllCheckInsResultModel
                                )
                            }
                        }
                    }
                    // The single write point for the collect, so every emission, Progress
                    // included, replaces the current state.
                    mutableUiState.value = newUiState
                }
            }
        }
    }

    /**
     * Shared by startOfflineSync() and the offline branch of start(). It writes exactly one state
     * at the end, so the SyncInProgress state shown before it stays until the sync and both counts
     * return.
     */
    private suspend fun syncCheckOutsPerformedOffline(
        userModel: UserModel,
        undoAllCheckInsResultModel: UndoAllCheckInsResultModel.Finished,
    ) {
        val longSyncResult = syncParticipantsUseCase.syncParticipants(userModel)
        // A timeout is not treated as a failure: the local counts decide the outcome
        val isTimeoutError = longSyncResult.outcome ==
                RemoteDaoCallOutcome.TIMED_OUT ||
                longSyncResult.responseCode == 504
        // For example, a failure with outcome TIMED_OUT or response code 504 skips SyncFailed and
        // goes on to the counts, while any other failure shows SyncFailed with its outcome.
        if (longSyncResult.isFailure() && !isTimeoutError) {
            val syncingUiStateFailed = SyncingUiState.SyncFailed(
                longSyncResult.outcome,
                undoAllCheckInsResultModel,
                userModel,
            )
            mutableUiState.value =
                UndoAllCheckInsScreenUiState.SyncingOperation(syncingUiStateFailed)
        } else {
            // Both counts use the same filters as the query and differ in query type and in the
            // last Boolean argument. Their results, not the sync response, decide between full and
            // partial success.
            val countOfCheckedInParticipants = participantsCountUseCase.countParticipantsAsync(
                PerEventDbConstants.ParticipantsQueryType.CHECKED_IN,
                userModel,
                filters,
                false
            )
            val countOfCheckedOutParticipants = participantsCountUseCase.countParticipantsAsync(
                PerEventDbConstants.ParticipantsQueryType.REMAINING,
                userModel,
                filters,
                true
            )
            // For example, 0 checked-in and 0 remaining gives SyncSuccess. 0 and 3 gives
            // SyncPartialSuccess with the flag true, and 2 and 0 gives it with the flag false. A
            // negative count is handled as zero.
            val detail = if (countOfCheckedInParticipants <= 0 && countOfCheckedOutParticipants <= 0) {
                SyncingUiState.SyncSuccess
            } else {
                val hasCheckedOutParticipantVisibleInRemainingScreen =
                    countOfCheckedOutParticipants > 0
                SyncingUiState.SyncPartialSuccess(
                    undoAllCheckInsResultModel,
                    userModel,
                    hasCheckedOutParticipantVisibleInRemainingScreen
                )
            }
            mutableUiState.value = UndoAllCheckInsScreenUiState.SyncingOperation(detail)
        }
    }

    /**
     * Runs the whole flow again from the query, for a retry or the next batch.
     */
    fun restart() {
        // Loading is set first, so the previous run's final state is cleared before the new query
        // answers.
        mutableUiState.value = UndoAllCheckInsScreenUiState.Loading
        start()
    }
}
