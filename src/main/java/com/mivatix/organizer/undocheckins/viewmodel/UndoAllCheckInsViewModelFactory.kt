/*
 * Builds UndoAllCheckInsViewModel only through the CreationExtras path, wiring each use case from
 * the dependency providers and reading the filters and the flag from the extras. Callers put their
 * values under EXTRA_FILTERS and EXTRA_BOOLEAN; a missing entry falls back to an empty filter list
 * or false.
 */
package com.mivatix.organizer.undocheckins.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider
import com.mivatix.organizer.participantslist.GetParticipantsCountUseCase
import com.mivatix.organizer.syncparticipants.domain.LongSyncParticipantsUseCase
import com.mivatix.organizer.toolkit.eventtracking.AppEventTracker
import com.mivatix.organizer.undocheckins.domain.GetBatchMaxSizeMessageUseCase
import com.mivatix.organizer.undocheckins.domain.GetMaxNumberOfCheckInsToProcessUseCase
import com.mivatix.organizer.undocheckins.domain.QueryCheckedInParticipantsUseCase
import com.mivatix.organizer.undocheckins.domain.UndoAllCheckInsUseCase
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel

class UndoAllCheckInsViewModelFactory : ViewModelProvider.Factory {
    /**
     * This overload always throws, so the factory works only where the provider passes
     * CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires" +
                " `CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The isAssignableFrom check is what lets the unchecked cast to T succeed; any other
        // requested class gets IllegalArgumentException.
        if (modelClass.isAssignableFrom(UndoAllCheckInsViewModel::class.java)) {
            // Created once per ViewModel and handed only to the query use case.
            val getMaxNumberOfCheckInsToProcessUseCase = GetMaxNumberOfCheckInsToProcessUseCase()
            return UndoAllCheckInsViewModel(
                queryParticipantsUseCase = QueryCheckedInParticipantsUseCase(
                    userBo = BusinessDependenciesProvider.createUserBo(),
                    participantsLocalDao = DataDependenciesProvider.createParticipantsLocalDao(),
                    getMaxNumberOfCheckInsToProcessUseCase = getMaxNumberOfCheckInsToProcessUseCase
                ),
                undoAllCheckInsUseCase = UndoAllCheckInsUseCase(
                    BusinessDependenciesProvider.createCheckInCheckOutBo()
                ),
                syncParticipantsUseCase = LongSyncParticipantsUseCase(
                    BusinessDependenciesProvider.createLoadingParticipantsBo()
                ),
                participantsCountUseCase = GetParticipantsCountUseCase(),
                filters = extras[EXTRA_FILTERS] ?: arrayListOf(),
                eventTracker = AppEventTracker.getInstance(),
                extraFlag = extras[EXTRA_BOOLEAN] ?: false,
                batchMaxSizeMessageUseCase = GetBatchMaxSizeMessageUseCase(),
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    companion object {
        /**
         * Anonymous objects compare by identity, so the lookup finds the filters only when the
         * caller used this same key instance; any other key yields the empty-list default.
         */
        val EXTRA_FILTERS: CreationExtras.Key<ArrayList<UndoCheckInsFilterModel>> =
            object : CreationExtras.Key<ArrayList<UndoCheckInsFilterModel>> {
            }

        /**
         * The same identity rule applies here; a value absent under this key becomes false for
         * extraFlag.
         */
        val EXTRA_BOOLEAN: CreationExtras.Key<Boolean> =
            object : CreationExtras.Key<Boolean> {
            }
    }
}
