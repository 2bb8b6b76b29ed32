/*
 * Combines the participant lookup states, undo progress, syncing states, success and a bare
 * loading state into one screen state. isInProgress decides from the current variant and its
 * nested state whether work is still running. getErrorMessage turns the variant into a localized
 * message and takes into account whether the user has set filters.
 */
package com.mivatix.organizer.undocheckins.view.model

import android.content.Context

import com.mivatix.organizer.R
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.undocheckins.domain.model.UndoAllCheckInsResultModel

sealed class UndoAllCheckInsScreenUiState{
    data class GenericError(val result: UndoAllCheckInsResultModel) : UndoAllCheckInsScreenUiState()

    data class LoadingParticipants(val queryingParticipants: QueryingParticipantsUiState) : UndoAllCheckInsScreenUiState()

    data class ShowProgress(val undoAllCheckInsResultModel: UndoAllCheckInsResultModel.Progress): UndoAllCheckInsScreenUiState()

    data class SyncingOperation(val syncingParticipants: SyncingUiState) : UndoAllCheckInsScreenUiState()

    data class Success(
            val undoAllCheckInsResultModel: UndoAllCheckInsResultModel.Finished,
            val userModel: UserModel,
            val willHaveNextBatch: Boolean,
            val showRetry: Boolean
    ) : UndoAllCheckInsScreenUiState()

    data object Loading : UndoAllCheckInsScreenUiState()

    /**
     * This is true only for a finished participant lookup, a progress update, or a sync still in
     * progress; Loading, Success, the errors and the other sync outcomes return false.
     */
    fun isInProgress() =
            (this is LoadingParticipants && queryingParticipants is QueryingParticipantsUiState.Finished) ||
                    this is ShowProgress ||
                    (this is SyncingOperation && syncingParticipants is SyncingUiState.SyncInProgress)

    /**
     * hasAnyFilters only affects the result for GenericError and for NoParticipantsFound with no
     * counted filters; every other variant ignores it.
     */
    fun getErrorMessage(context: Context, hasAnyFilters: Boolean): String =
        when {
            this is LoadingParticipants -> {
                // Binding the property to a local value lets each branch smart-cast it to its
                // subtype.
                when (val queryingParticipants = queryingParticipants) {
                    is QueryingParticipantsUiState.NoParticipantsFound -> {
                        // A positive count picks the plural form and also fills it into the text;
                        // for example, 3 gives the form for three with "3" inserted. Zero or a
                        // negative count falls through to the hasAnyFilters check.
                        val filters = queryingParticipants.countOfFiltersApplied
                        if (filters > 0) {
                            context.resources.getQuantityString(R.plurals.undo_all_checkins_error_no_check_ins_filtered, filters,
                                    filters
                            )
                        } else if (hasAnyFilters) {
                            context.getString(R.string.undo_all_checkins_error_no_check_ins_after_applying_filters_from_database)
                        } else {
                            context.getString(R.string.undo_all_checkins_error_no_check_ins)
                        }
                    }
                    is QueryingParticipantsUiState.ErrorGettingUser -> context.getString(R.string.error_could_not_get_user_session)
                    is QueryingParticipantsUiState.ConnectionError -> context.getString(R.string.connection_error)
                    else -> context.getString(R.string.unexpected_error)
                }
            }
            this is GenericError -> {
                // With filters set, the message points to them as a possible cause instead of the
                // plain retry text.
                if (hasAnyFilters)
                    context.getString(R.string.undo_all_checkins_error_possibly_due_to_filters_in_database)
                else
                    context.getString(R.string.generic_error_try_again_please)
            }
            this is SyncingOperation -> {
                when (syncingParticipants) {
                    is SyncingUiState.SyncFailed -> {
                        context.getString(R.string.undo_all_checkins_error_sync)
                    }
                    else -> {
                        context.getString(R.string.unexpected_error)
                    }
                }
            }
            else -> {
                // ShowProgress, Success and Loading have no dedicated message and fall through to
                // this one.
                context.getString(R.string.unexpected_error)
            }
        }

}
