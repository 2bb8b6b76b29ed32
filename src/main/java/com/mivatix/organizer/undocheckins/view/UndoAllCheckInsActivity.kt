package com.mivatix.organizer.undocheckins.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivatix.organizer.R
import com.mivatix.organizer.core.ui.compose.components.errorScreenWithRetry
import com.mivatix.organizer.core.ui.compose.components.LoadingScreen
import com.mivatix.organizer.core.ui.compose.components.SuccessScreen
import com.mivatix.organizer.undocheckins.domain.model.BatchMaxSizeMessage
import com.mivatix.organizer.undocheckins.view.compose.FirstStepFinishedScreen
import com.mivatix.organizer.undocheckins.view.compose.LoadingParticipantsScreen
import com.mivatix.organizer.undocheckins.view.compose.PartialSuccessScreen
import com.mivatix.organizer.undocheckins.view.compose.UndoCheckInsSyncScreen
import com.mivatix.organizer.undocheckins.view.model.SyncingUiState
import com.mivatix.organizer.undocheckins.view.model.UndoAllCheckInsScreenUiState
import com.mivatix.organizer.undocheckins.viewmodel.UndoAllCheckInsViewModel

@Composable
fun Syncing(
    operation: UndoAllCheckInsScreenUiState.SyncingOperation,
    viewModel: UndoAllCheckInsViewModel,
    title: String,
    onRetry: () -> Unit,
    onError: (String) -> Unit,
) {
    // Binding the subject lets each branch use the smart-cast syncing state fields directly.
    when (val syncingParticipants = operation.syncingParticipants) {
        is SyncingUiState.SyncSuccess -> {
            SuccessScreen(LocalContext.current.getString(R.string.undo_all_checkins_success_message), null)
        }

        is SyncingUiState.SyncInProgress -> {
            val offlineUndoCheckInsCount =
                syncingParticipants.undoAllCheckInsResultModel.offlineUndoCheckInsCount
            val message = LocalContext.current.getString(
                R.string.undo_all_checkins_success_some_were_offline,
                offlineUndoCheckInsCount
            )
            UndoCheckInsSyncScreen(message, title)
        }

        is SyncingUiState.SyncPartialSuccess -> {
            val resultModel = syncingParticipants.undoAllCheckInsResultModel
            // A full batch of 500 with more left in storage means the batch limit was hit
            val shouldShowMaxSizeAlert =
                (resultModel.countSuccessful == 500 && 500 < resultModel.totalCountInLocalStorage)
            // Wraps the flag so the click handler reads the alert decision computed at composition
            // time.
            val batchMaxSizeMessage = BatchMaxSizeMessage(shouldShowMaxSizeAlert)
            // The string is built here because LocalContext can only be read in composition, not
            // inside the click lambda.
            val maxSizeMessage = LocalContext.current.getString(
                R.string.undo_all_checkins_max_batch_size_message,
                500
            )
            PartialSuccessScreen(
                offlineUndoCheckInsCount = resultModel.offlineUndoCheckInsCount,
                totalEventParticipants = resultModel.totalCountInLocalStorage,
                isSyncOfCheckOutsFromLastBatch = syncingParticipants.isSyncOfCheckOutsFromLastBatch,
                navigateUp = onRetry,
                onButtonClicked = {
                    if (batchMaxSizeMessage.shouldShowMaxSizeAlert) {
                        // The batch-limit message is reported first, then the click still goes on
                        // to either sync or restart below.
                        onError(maxSizeMessage)
                    }
                    if (syncingParticipants.isSyncOfCheckOutsFromLastBatch) {
                        viewModel.startOfflineSync(
                            syncingParticipants.userModel,
                            syncingParticipants.undoAllCheckInsResultModel
                        )
                    } else {
                        viewModel.restart()
                    }
                },
                extraFlag = viewModel.extraFlag,
                title = title
            )
        }

        is SyncingUiState.SyncFailed -> {
            errorScreenWithRetry(
                message = operation.getErrorMessage(LocalContext.current, viewModel.extraFlag),
                onRetry = {
                    viewModel.startOfflineSync(
                        syncingParticipants.userModel,
                        syncingParticipants.undoAllCheckInsResultModel
                    )
                }
            )
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            val k =
                syncingParticipants.undoAllCheckInsResultModel.offlineUndoCheckInsCount
            onError(
                LocalContext.current.resources.getQuantityString(
                    R.plurals.undo_all_checkins_partial_success_will_retry_sync,
                    k,
                    k
                )
            )
        }
    }
}

@Composable
internal fun UndoAllCheckInsScreen(
    viewModel: UndoAllCheckInsViewModel,
    title: String,
    onBack: () -> Unit,
    onMessage: (String) -> Unit,
) {
    // Collection follows the lifecycle, so state updates are not collected while the screen is
    // below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        when (val state = uiState) {
            is UndoAllCheckInsScreenUiState.Loading -> {
                LoadingScreen()
            }

            is UndoAllCheckInsScreenUiState.LoadingParticipants -> {
                LoadingParticipantsScreen(
                    state,
                    batchMaxSizeMessageUseCase = viewModel.batchMaxSizeMessageUseCase,
                    extraFlag = viewModel.extraFlag,
                    title = title,
                    onMessage = onMessage,
                    onRetry = {
                        viewModel.restart()
                    }
                )
            }

            is UndoAllCheckInsScreenUiState.ShowProgress -> {
                val result = state.undoAllCheckInsResultModel
                // Progress is shown against this batch's target, not the storage total; for
                // example, 500 undone of 500 targeted.
                FirstStepFinishedScreen(
                    totalEventParticipants = result.totalCountTargetedInThisBatch,
                    participantsDeleted = result.countSuccessful,
                    title = title
                )
            }

            is UndoAllCheckInsScreenUiState.Success -> {
                val resultModel = state.undoAllCheckInsResultModel
                // Any partial result, or more rows still in storage, takes the partial path even
                // if this batch fully succeeded.
                if (resultModel.partiallySuccessful || resultModel.hasMoreInStorage) {
                    val participantsDeleted = resultModel.countSuccessful
                    // Remaining count is storage total minus this run's successes; for example,
                    // 1200 stored with 500 undone shows 700.
                    val totalEventParticipants =
                        resultModel.totalCountInLocalStorage - participantsDeleted
                    // A null handler is passed when showRetry is false, so the partial-success
                    // screen gets no button action.
                    val onButtonClicked: (() -> Unit)? = if (state.showRetry) {
                        {
                            // A pending next batch restarts the flow to load it; without one, the
                            // undone check-ins are synced offline.
                            if (state.willHaveNextBatch) {
                                viewModel.restart()
                            } else {
                                viewModel.startOfflineSync(state.userModel, state.undoAllCheckInsResultModel)
                            }
                        }
                    } else null
                    // isSyncOfCheckOutsFromLastBatch is always false here; only the syncing branch
                    // sets it from state.
                    PartialSuccessScreen(
                        offlineUndoCheckInsCount = participantsDeleted,
                        totalEventParticipants = totalEventParticipants,
                        isSyncOfCheckOutsFromLastBatch = false,
                        navigateUp = onBack,
                        onButtonClicked = onButtonClicked,
                        extraFlag = viewModel.extraFlag,
                        title = title
                    )
                } else {
                    SuccessScreen(message = LocalContext.current.getString(R.string.undo_all_checkins_success_message), null)
                }
            }

            is UndoAllCheckInsScreenUiState.SyncingOperation -> {
                // onBack is passed as onRetry, so navigateUp on the partial-success screen leaves
                // the screen instead of retrying.
                Syncing(state, viewModel, title, onBack, onMessage)
            }

            else -> {
                // All states not matched above fall here and retry by restarting the whole flow.
                errorScreenWithRetry(
                    message = state.getErrorMessage(LocalContext.current, viewModel.extraFlag),
                    onRetry = {
                        viewModel.restart()
                    }
                )
            }
        }
        // The close button is drawn only when the state is not in progress, so it stays off screen
        // during loading and syncing.
        if (!uiState.isInProgress()) {
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(10.dp),
                enabled = false
            ) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
