package com.mivatix.organizer.core.dependencies;

import com.mivatix.organizer.TheApplication;

/**
 * Holds the application for DomainDependenciesProvider.
 */
public class DomainDependenciesFactoryImpl {

    public final TheApplication theApplication;

    public DomainDependenciesFactoryImpl(TheApplication theApplication) {
        this.theApplication = theApplication;
    }
}
