/*
 * Counts participants of the user's selected event by running one count query on that event's
 * SQLite database. countParticipantsAsync turns the ticket-type filters into a
 * ParticipantsQueryFiltering and calls countParticipants on the IO dispatcher with an empty
 * search. countParticipants builds the SQL through PerEventDbConstants and binds the user id. It
 * returns -1 when there is no user or no result row.
 */
package com.mivatix.organizer.participantslist

import com.mivatix.organizer.core.data.ParticipantsQueryFiltering
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.core.data.database.PerEventDbConstants
import com.mivatix.organizer.core.data.database.PerEventDbConstants.ParticipantsQueryType
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetParticipantsCountUseCase {
    suspend fun countParticipantsAsync(
        participantsQueryType: ParticipantsQueryType,
        user: UserModel?,
        filters: ArrayList<UndoCheckInsFilterModel>,
        isFromSyncDialog: Boolean
    ): Int = withContext(Dispatchers.IO) {
        // An empty list uses the default filtering. Otherwise only the selected ticket type ids
        // are kept, so three filters with two selected give two id strings. If none are selected,
        // the id list is empty rather than the default.
        val queryFiltering =
            if (filters.isEmpty()) PerEventDbConstants.defaultFiltering
            else ParticipantsQueryFiltering(
                filters
                    .filter { it.isSelected }
                    .map { it.ticketTypeId.toString() },
                false
            )

        countParticipants(
            search = "",
            participantsQueryType = participantsQueryType,
            user = user,
            isFromSyncDialog = isFromSyncDialog,
            queryFiltering = queryFiltering
        )
    }


    fun countParticipants(
        search: String,
        participantsQueryType: ParticipantsQueryType,
        user: UserModel?,
        isFromSyncDialog: Boolean,
        queryFiltering: ParticipantsQueryFiltering
    ): Int {
        // A null user gives the same -1 as an empty cursor, so callers cannot tell the two cases
        // apart.
        user ?: return -1

        // Outside access-log mode, 0 is passed as the access log id to the query builder.
        val accessLogId =
            if (user.isAccessLogMode) user.selectedAccessLogId else 0L

        val dbHelper = SqliteOpenHelperProvider.getPerEventHelper(user.selectedEventId)
        val database = dbHelper.readableDatabase

        // The user id (f.user_id) is the only bound argument of the count query.
        val lastRefresh = arrayOf(user.userId.toString())
        val query = PerEventDbConstants.buildCountQuery(
            accessLogId,
            search,
            participantsQueryType,
            isFromSyncDialog,
            queryFiltering
        )

        val cursor = database.rawQuery(query, lastRefresh)
        // The count is read from the first column of the first row.
        return if (cursor.moveToFirst()) {
            val result = cursor.getInt(0)
            cursor.close()
            result
        } else {
            -1
        }
    }
}
