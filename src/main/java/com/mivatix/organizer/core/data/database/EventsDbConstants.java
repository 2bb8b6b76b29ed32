/*
 * Lists the column names of the event_detail_history table in the order the schema declares them.
 */
package com.mivatix.organizer.core.data.database;

public abstract class EventsDbConstants {

    public static final String[] columns = {
            "_id",
            "event_id",
            "today_sales_in_cents",
            "today_pending_sales_in_cents",
            "seven_days_sales_in_cents",
            "seven_days_pending_sales_in_cents",
            "today_sales_last_updated_when",
            "seven_days_sales_last_updated_when"};


    /**
     * Refers to the same array object as columns, so an element written through either name
     * changes both.
     */
    public static final String[] EVENT_DETAIL_HISTORY_COLUMNS = columns;
}
