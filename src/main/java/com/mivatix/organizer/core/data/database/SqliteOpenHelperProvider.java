/*
 * Lazily builds and caches database helpers: one PerEventSqliteHelper per event id, each on its
 * own file, plus one shared EventsSqliteHelper. factory must be assigned before the first call
 * that creates a helper.
 */
package com.mivatix.organizer.core.data.database;

import java.util.HashMap;

public abstract class SqliteOpenHelperProvider {

    public static final HashMap<Long, PerEventSqliteHelper> perEventHelpers = new HashMap<>();
    public static SqliteOpenHelperFactoryImpl factory;

    public static EventsSqliteHelper eventsHelper;

    /**
     * The same id returns the same instance, e.g. id 42 maps to file event_with_id_42; version 15
     * becomes onUpgrade's newVersion.
     */
    public static PerEventSqliteHelper getPerEventHelper(long eventId) {

        synchronized (perEventHelpers) {

            PerEventSqliteHelper helper = perEventHelpers.get(eventId);

            if (helper == null) {
                helper = new PerEventSqliteHelper(factory.application, "event_with_id_" + eventId, null, 15);
                perEventHelpers.put(eventId, helper);
            }

            return helper;
        }
    }

    public static EventsSqliteHelper getEventsHelper() {

        // Returns without locking once created; the locked re-check keeps two threads from both
        // creating a helper.
        if (eventsHelper != null)
            return eventsHelper;

        synchronized (SqliteOpenHelperProvider.class) {

            if (eventsHelper == null) {
                eventsHelper = new EventsSqliteHelper(factory.application, "events", null, 6);
            }

            return eventsHelper;
        }
    }

    /**
     * Same result as getPerEventHelper.
     */
    public static PerEventSqliteHelper forEvent(long eventId) {
        return getPerEventHelper(eventId);
    }
}
