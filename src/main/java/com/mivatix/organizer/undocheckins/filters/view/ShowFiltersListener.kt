/*
 * Forwards a clicked filter and its list position, with the activity's current search query, to
 * the activity's view model updateFilter.
 */
package com.mivatix.organizer.undocheckins.filters.view

import com.mivatix.organizer.undocheckins.filters.domain.model.UndoCheckInsFilterModel

class ShowFiltersListener(val activity: UndoCheckInsFiltersActivity) :
    FiltersListener {
    override fun onFilterClicked(model: UndoCheckInsFilterModel, position: Int) {
        activity.viewModel.updateFilter(model, position, activity.searchView!!.query)
    }
}
