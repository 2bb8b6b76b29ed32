/*
 * Holds the application and creates a new filter use case on each call, one for querying filters
 * and one for selecting or deselecting them. Neither method uses the stored application.
 * DomainDependenciesProvider.initialize builds this factory from the business factory's
 * application.
 */
package com.mivatix.organizer.core.dependencies;

import com.mivatix.organizer.TheApplication;
import com.mivatix.organizer.undocheckins.filters.domain.QueryFiltersListUseCase;
import com.mivatix.organizer.undocheckins.filters.domain.SelectOrDeselectFiltersUseCase;

public class DomainDependenciesFactoryImpl {

    public final TheApplication theApplication;

    public DomainDependenciesFactoryImpl(TheApplication theApplication) {
        this.theApplication = theApplication;
    }

    public QueryFiltersListUseCase createQueryFiltersUseCase() {
        return new QueryFiltersListUseCase();
    }

    public SelectOrDeselectFiltersUseCase createSelectOrDeselectFilterUseCase() {
        return new SelectOrDeselectFiltersUseCase();
    }
}
