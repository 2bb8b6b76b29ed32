/*
 * Holds the base application object that CoreDependenciesProvider.createAppPrinter reads through
 * the static coreDependenciesFactory field.
 */
package com.mivatix.organizer.core.dependencies;

import com.mivatix.organizer.BaseApplication;

public class CoreDependenciesFactoryImpl {

    public final BaseApplication baseApplication;

    public CoreDependenciesFactoryImpl(BaseApplication baseApplication) {
        this.baseApplication = baseApplication;
    }
}
