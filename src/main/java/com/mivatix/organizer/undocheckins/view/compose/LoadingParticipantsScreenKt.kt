/*
 * Chooses the content to show while participants are queried by branching on the querying state
 * nested in the LoadingParticipants state. Finished shows the count screen and may report the
 * batch limit through onMessage. An empty result shows a plain error, while connection and user
 * errors show an error whose retry action calls onRetry.
 */
package com.mivatix.organizer.undocheckins.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.mivatix.organizer.R
import com.mivatix.organizer.core.ui.compose.components.ErrorScreen
import com.mivatix.organizer.core.ui.compose.components.ErrorScreenWithRetry
import com.mivatix.organizer.undocheckins.domain.GetBatchMaxSizeMessageUseCase
import com.mivatix.organizer.undocheckins.view.model.QueryingParticipantsUiState
import com.mivatix.organizer.undocheckins.view.model.UndoAllCheckInsScreenUiState

@Composable
fun LoadingParticipantsScreen(
    uiState: UndoAllCheckInsScreenUiState.LoadingParticipants,
    getBatchMaxSizeMessage: GetBatchMaxSizeMessageUseCase,
    withDetails: Boolean,
    instanceName: String?,
    onMessage: (String) -> Unit,
    onRetry: () -> Unit
) {
    when(val queryingParticipants = uiState.queryingParticipants) {
        is QueryingParticipantsUiState.Finished -> {
            val count = queryingParticipants.count
            // A full batch of 500 with more participants left: tell the user about the batch limit
            if (count == 500 && 500 < queryingParticipants.totalCountOfCheckInsInLocalStorage) {
                val message = LocalContext.current.getString(
                    R.string.undo_all_checkins_max_batch_size_message,
                    500
                )
                // This runs during composition, so onMessage can fire again on each recomposition
                // while this state stays Finished.
                onMessage(message)
            }
            // processedCount keeps its null default, so only the found-participants line is shown.
            FirstStepFinishedScreen(
                count = count,
                instanceName = instanceName
            )
        }
        is QueryingParticipantsUiState.NoParticipantsFound -> {
            // The text comes from the outer uiState rather than the narrowed querying state, with
            // withDetails passed through.
            ErrorScreen(
                uiState.getErrorMessage(LocalContext.current, withDetails),
                R.drawable.ic_participantes
            )
        }
        is QueryingParticipantsUiState.ConnectionError,
        is QueryingParticipantsUiState.ErrorGettingUser -> {
            ErrorScreenWithRetry(
                text = uiState.getErrorMessage(LocalContext.current, withDetails),
                onRetry = onRetry
            )
        }
    }
}
