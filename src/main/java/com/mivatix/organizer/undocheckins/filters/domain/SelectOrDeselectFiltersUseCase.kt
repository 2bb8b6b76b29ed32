/*
 * Maps every filter through withSelected with the same flag on Dispatchers.Default and returns the
 * results in input order.
 */
package com.mivatix.organizer.undocheckins.filters.domain

import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SelectOrDeselectFiltersUseCase {

    suspend operator fun invoke(filters: List<UndoCheckInsFilterModel>, select: Boolean): List<UndoCheckInsFilterModel> {
        return withContext(Dispatchers.Default) {
            // An empty filters list returns an empty list.
            filters.map { UndoCheckInsFilterModel.withSelected(it, select) }.toList()
        }
    }
}
