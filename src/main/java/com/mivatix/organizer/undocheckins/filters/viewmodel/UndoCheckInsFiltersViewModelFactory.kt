/*
 * Builds UndoCheckInsFiltersViewModel for ViewModelProvider, taking two business objects and two
 * use cases from the static dependency providers plus a new mapper. Every call to create builds
 * new instances of all five.
 */
package com.mivatix.organizer.undocheckins.filters.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider
import com.mivatix.organizer.core.dependencies.DomainDependenciesProvider
import com.mivatix.organizer.undocheckins.filters.domain.mapper.UndoCheckInsFiltersMapper

class UndoCheckInsFiltersViewModelFactory : ViewModelProvider.Factory
{

    // The cast to T cannot be checked at runtime because T is erased, so the isAssignableFrom test
    // below guards it.
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // This is true when modelClass is this view model or one of its supertypes, so asking for
        // ViewModel itself also returns this one.
        if (modelClass.isAssignableFrom(UndoCheckInsFiltersViewModel::class.java))
        {
            return UndoCheckInsFiltersViewModel(

                BusinessDependenciesProvider.createEventStatsBo(),
                BusinessDependenciesProvider.createUserBo(),
                UndoCheckInsFiltersMapper(),
                DomainDependenciesProvider.domainDependenciesFactory.createQueryFiltersUseCase(),
                DomainDependenciesProvider.domainDependenciesFactory.createSelectOrDeselectFilterUseCase()

            ) as T
        }
        // Any class that fails the check above ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
