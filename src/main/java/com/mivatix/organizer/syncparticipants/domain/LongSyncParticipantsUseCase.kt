/*
 * Runs a participant sync for the given user through LoadingParticipantsBo and switches the call
 * to the IO dispatcher, so a caller on the main thread can suspend instead of blocking. The result
 * wrapper is returned unchanged.
 */
package com.mivatix.organizer.syncparticipants.domain

import com.mivatix.organizer.core.data.RemoteDaoCallResult
import com.mivatix.organizer.core.data.UserModel
import com.mivatix.organizer.loadingparticipants.business.LoadingParticipantsBo
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LongSyncParticipantsUseCase(
    private val loadingParticipantsBo: LoadingParticipantsBo,
) {

    suspend fun syncParticipants(user: UserModel): RemoteDaoCallResult<SyncResponseWrapperModel> {
        return withContext(Dispatchers.IO) {
            loadingParticipantsBo.syncParticipants(user)
        }
    }

}
