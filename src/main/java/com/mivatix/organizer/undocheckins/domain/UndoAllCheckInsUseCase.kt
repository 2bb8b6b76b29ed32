package com.mivatix.organizer.undocheckins.domain

import com.mivatix.organizer.checkin.business.CheckInCheckOutBoImpl
import com.mivatix.organizer.checkin.data.CheckOutStatus
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.undocheckins.domain.model.AttendeeModel
import com.mivatix.organizer.undocheckins.domain.model.UndoAllCheckInsResultModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Undoes the check-ins of the given participants by checking each one out in the local database,
 * waiting to be uploaded by the next sync. Emits the progress after each participant, then the
 * finished result.
 */
class UndoAllCheckInsUseCase(private val checkInCheckOutBo: CheckInCheckOutBoImpl) {

    /**
     * A cold flow: nothing is checked out until it is collected, and each collection checks out
     * the list again. flowOn runs the check-outs on IO.
     */
    fun execute(
        checkedInParticipants: List<AttendeeModel>,
        totalCountOfParticipantsRetrievedFromLocalStorage: Int,
        user: UserModel,
    ): Flow<UndoAllCheckInsResultModel> = flow {
        // An empty list emits only Finished, with zero counts.
        val totalTargeted = checkedInParticipants.size
        var countSuccessful = 0
        for (attendee in checkedInParticipants) {
            val result = checkInCheckOutBo.checkOutLocally(user, attendee.ticketCode)
            if (result.status == CheckOutStatus.OK) {
                countSuccessful++
            }
            // Progress is emitted for failures too, so the successful count may lag the attendees
            // processed.
            emit(
                UndoAllCheckInsResultModel.Progress(
                    countSuccessful,
                    totalTargeted,
                    totalCountOfParticipantsRetrievedFromLocalStorage
                )
            )
        }
        // Every check-out here is done offline, so all of them wait for the sync.
        emit(
            UndoAllCheckInsResultModel.Finished(
                countSuccessful,
                totalTargeted,
                totalCountOfParticipantsRetrievedFromLocalStorage,
                countSuccessful
            )
        )
    }.flowOn(Dispatchers.IO)
}
