/*
 * Runs on the IO dispatcher. It loads the stored user and turns the ticket-type filters into a
 * query filtering. It then counts the matching checked-in participants and reads at most one batch
 * of them. Each row becomes a ticket code and a trimmed full name. Comparing the count with the
 * size of the read tells the caller whether the list was cut short. A missing user, an empty match
 * and a found list each give a different result model.
 */
package com.mivatix.organizer.undocheckins.domain

import com.mivatix.organizer.core.business.UserBoImpl
import com.mivatix.organizer.core.data.LocalDaoCallResult
import com.mivatix.organizer.core.data.ParticipantsQueryFiltering
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.data.database.PerEventDbConstants
import com.mivatix.organizer.participantslist.GetParticipantsCountUseCase
import com.mivatix.organizer.participantslist.data.ParticipantsLocalDaoImpl
import com.mivatix.organizer.undocheckins.domain.model.AttendeeModel
import com.mivatix.organizer.undocheckins.domain.model.GetCheckedInParticipantsResultModel
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads from the local database the checked-in participants of the user's event, limited to the
 * selected ticket types when filters are given, and at most one batch of them.
 */
class QueryCheckedInParticipantsUseCase(
    private val userBo: UserBoImpl,
    private val participantsLocalDao: ParticipantsLocalDaoImpl,
    private val getMaxNumberOfCheckInsToProcessUseCase: GetMaxNumberOfCheckInsToProcessUseCase,
) {

    suspend fun execute(filters: ArrayList<UndoCheckInsFilterModel>): GetCheckedInParticipantsResultModel =
        withContext(Dispatchers.IO) {
            val userResult: LocalDaoCallResult<UserModel> = userBo.userLocalDao.loadUser()
            // A failed load or an empty optional stops here, before any participant query runs.
            if (userResult.isFailure() || !userResult.data.isPresent()) {
                return@withContext GetCheckedInParticipantsResultModel.ErrorGettingUser
            }
            val user = userResult.data.get()
            val selectedFilters = filters.filter { it.isSelected }
            // An empty filter list uses the default filtering. A non-empty list with no selected
            // entry still builds a filtering, from zero ticket type ids. For filters A (selected)
            // and B (not selected), only A's id is passed.
            val queryFiltering =
                if (filters.isEmpty()) PerEventDbConstants.defaultFiltering
                else ParticipantsQueryFiltering(selectedFilters.map { it.ticketTypeId.toString() }, false)

            val totalCount = GetParticipantsCountUseCase().countParticipants(
                "", PerEventDbConstants.ParticipantsQueryType.CHECKED_IN, user, false, queryFiltering
            )
            val list = participantsLocalDao.findParticipantsList(
                PerEventDbConstants.ParticipantsQueryType.CHECKED_IN,
                userResult,
                queryFiltering,
                getMaxNumberOfCheckInsToProcessUseCase()
            ).map { AttendeeModel(it.ticketCode, "${it.firstName} ${it.lastName}".trim()) }

            if (list.isEmpty()) {
                GetCheckedInParticipantsResultModel.NoParticipantsFound(selectedFilters.size)
            } else {
                // With 1200 matches and a batch of 500, the list holds 500, the truncation flag is
                // true and the total is 1200. maxOf keeps the reported total from being smaller
                // than the list.
                GetCheckedInParticipantsResultModel.Success(
                    list = list,
                    userModel = user,
                    listWasTruncatedToFitBatchSize = totalCount > list.size,
                    totalCountOfParticipantsRetrievedFromLocalStorage = maxOf(totalCount, list.size),
                )
            }
        }
}
