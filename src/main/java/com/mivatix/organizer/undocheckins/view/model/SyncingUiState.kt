/*
 * Describes the states of syncing a finished undo result with the remote side. The in-progress,
 * partial and failed states keep the finished result, and the partial and failed states also keep
 * the user model; only SyncFailed keeps the remote call outcome.
 */
package com.mivatix.organizer.undocheckins.view.model

import com.mivatix.organizer.core.data.RemoteDaoCallOutcome
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.undocheckins.domain.model.UndoAllCheckInsResultModel

sealed class SyncingUiState {
    data class SyncInProgress(
        val undoAllCheckInsResultModel: UndoAllCheckInsResultModel.Finished,
    ) : SyncingUiState()

    data object SyncSuccess : SyncingUiState()

    /**
     * When callers omit showRetry, it defaults to true.
     */
    data class SyncPartialSuccess(
        val undoAllCheckInsResultModel: UndoAllCheckInsResultModel.Finished,
        val userModel: UserModel,
        val isSyncOfCheckOutsFromLastBatch: Boolean,
        val showRetry: Boolean = true
    ) : SyncingUiState()

    /**
     * Among the syncing states, this is the only one that getErrorMessage maps to the dedicated
     * sync error string.
     */
    data class SyncFailed(
        val remoteResultOutcome: RemoteDaoCallOutcome,
        val undoAllCheckInsResultModel: UndoAllCheckInsResultModel.Finished,
        val userModel: UserModel
    ) : SyncingUiState()
}
