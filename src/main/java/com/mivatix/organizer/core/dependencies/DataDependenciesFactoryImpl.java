/*
 * Holds the application object that the DAO factories read through
 * DataDependenciesProvider.dataDependenciesFactory.
 */
package com.mivatix.organizer.core.dependencies;

import com.mivatix.organizer.TheApplication;

public class DataDependenciesFactoryImpl {

    public final TheApplication theApplication;

    public DataDependenciesFactoryImpl(TheApplication theApplication) {
        this.theApplication = theApplication;
    }

}
