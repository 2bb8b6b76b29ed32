/*
 * Collects a stream of ticket types into one list of filter models, each starting unselected.
 */
package com.mivatix.organizer.undocheckins.filters.domain.mapper

import com.mivatix.organizer.core.data.TicketTypeModel
import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel
import io.reactivex.Observable
import io.reactivex.Single

class UndoCheckInsFiltersMapper {

    fun transform(ticketTypes: Observable<TicketTypeModel>): Single<List<UndoCheckInsFilterModel>> {
        // Maps a TicketTypeModel into a UndoCheckInsFilterModel, not selected
        val toFilterModel: (TicketTypeModel) -> UndoCheckInsFilterModel = { item ->
            UndoCheckInsFilterModel(item.name, item.id, false)
        }
        // Creates a copy of the list
        val copyList: (List<UndoCheckInsFilterModel>) -> List<UndoCheckInsFilterModel> = {
            it.toMutableList()
        }
        // toList emits only after the source completes, so a source that never completes yields
        // nothing; an empty source gives an empty list, and a source error fails the Single.
        return ticketTypes.map(toFilterModel).toList().map(copyList)
    }
}
