/*
 * Holds the application object that BusinessDependenciesProvider and
 * DomainDependenciesProvider.initialize read through their static factory fields.
 */
package com.mivatix.organizer.core.dependencies;

import com.mivatix.organizer.TheApplication;

public class BusinessDependenciesFactoryImpl {

    public final TheApplication theApplication;

    public BusinessDependenciesFactoryImpl(TheApplication theApplication) {
        this.theApplication = theApplication;
    }
}
