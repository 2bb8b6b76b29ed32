package com.mivatix.organizer.undocheckins.filters.view

import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel

/**
 * Receives the taps on the rows of the undo check-ins filters list.
 */
interface FiltersListener {
    /**
     * position is the tapped row's index in the filters list.
     */
    fun onFilterClicked(model: UndoCheckInsFilterModel, position: Int)
}
