/*
 * Sealed result of fetching checked-in participants: either a failure case with no payload, a
 * no-match case carrying the applied filter count, or a success with the list, the user, a
 * truncation flag and the stored total.
 */
package com.mivatix.organizer.undocheckins.domain.model

import com.mivatix.organizer.core.data.UserModel

sealed class GetCheckedInParticipantsResultModel {
    data object NoConnection : GetCheckedInParticipantsResultModel()

    data object ErrorGettingUser : GetCheckedInParticipantsResultModel()

    /**
     * No participants match the filters applied; [countOfFiltersApplied] tells how many filters were used.
     */
    data class NoParticipantsFound(val countOfFiltersApplied: Int) : GetCheckedInParticipantsResultModel()

    data class Success(val list: List<AttendeeModel>, val userModel: UserModel, val listWasTruncatedToFitBatchSize: Boolean, val totalCountOfParticipantsRetrievedFromLocalStorage: Int) : GetCheckedInParticipantsResultModel()
}
