/*
 * Lists every command the filters view model can send to the screen, sealed so a `when` over it
 * can cover all cases. Data classes carry a payload, such as the whole filter list, one changed
 * model with its row, counts or the progress flag, while data objects are plain signals.
 */
package com.mivatix.organizer.undocheckins.filters.view.model

import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel

sealed class UndoCheckInsFiltersUiCommand {

    data class ShowFilters(val filters: List<UndoCheckInsFilterModel>) : UndoCheckInsFiltersUiCommand()
    data class UpdateItem(val newModel: UndoCheckInsFilterModel, val position: Int) : UndoCheckInsFiltersUiCommand()
    data class ShowCount(val countOfSelected: Int, val totalCount: Int) : UndoCheckInsFiltersUiCommand()
    data object ShowNoneSelected : UndoCheckInsFiltersUiCommand()
    data object ShowAllSelected : UndoCheckInsFiltersUiCommand()
    data object GoBackToMyEventsScreen : UndoCheckInsFiltersUiCommand()
    data class Progress(val show: Boolean) : UndoCheckInsFiltersUiCommand()

    data object ShowLoggedOut : UndoCheckInsFiltersUiCommand()
    data object GenericError : UndoCheckInsFiltersUiCommand()
}
