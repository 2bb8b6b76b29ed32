/*
 * Holds the application instance that SqliteOpenHelperProvider passes as Context to each helper.
 */
package com.mivatix.organizer.core.data.database;

import com.mivatix.organizer.TheApplication;

public class SqliteOpenHelperFactoryImpl {

    public final TheApplication application;

    public SqliteOpenHelperFactoryImpl(TheApplication application) {
        this.application = application;
    }
}
