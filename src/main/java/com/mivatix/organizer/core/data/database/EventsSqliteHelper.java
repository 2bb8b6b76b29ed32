/*
 * Creates and migrates the SQLite database that holds event summaries, access grants, sales
 * details and sales history. SQLiteOpenHelper calls onCreate when no database exists yet and
 * onUpgrade when the stored version is lower than the requested one. onCreate therefore writes the
 * final schema in one go, while onUpgrade replays each version step in turn. A schema change needs
 * both a new onUpgrade step and the matching edit in onCreate.
 */
package com.mivatix.organizer.core.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventsSqliteHelper extends SQLiteOpenHelper {
    /**
     * Passes every argument unchanged to SQLiteOpenHelper. The version is the schema number that
     * decides whether onCreate or onUpgrade runs.
     */
    public EventsSqliteHelper(
            Context context,
            String name,
            SQLiteDatabase.CursorFactory factory,
            int version) {
        super(context, name, factory, version);
    }

    /**
     * Declared final so that subclasses cannot replace the schema. Each execSQL call runs one
     * statement.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(""
                + "create table event_basic_info ("
                + "  _id integer primary key not null,"
                + "  name text not null default '',"
                + "  status text not null default '',"
                + "  banner_url text not null default '',"
                + "  venue text not null default '',"
                + "  city text not null default '',"
                + "  state_acronym text not null default '',"
                + "  start_time integer not null default 0,"
                + "  end_time integer not null default 0"
                + ");");
        // The unique (email, event_id) constraint with on conflict replace makes an insert for an
        // existing pair delete the old row and store the new one. As a result, each email keeps
        // one access level per event.
        db.execSQL(""
                + "create table event_access ("
                + "  _id integer primary key not null,"
                + "  email text not null default '',"
                + "  event_id integer not null,"
                + "  access_level text not null default '',"
                + "  unique (email, event_id) on conflict replace"
                + ");");
        // The unique event_id constraint with replace keeps a single detail row per event, and
        // re-inserting an event overwrites that row. Counters default to 0 and texts to '', so an
        // insert that names only some columns still satisfies the not null constraints.
        db.execSQL(""
                + "create table event_detail ("
                + "  _id integer primary key not null,"
                + "  event_id integer not null,"
                + "  supports_multi_checkin integer not null default 0,"
                + "  total_sales_in_cents integer not null default 0,"
                + "  total_sales_in_cents_minus_fee integer not null default 0,"
                + "  total_pending_sales_in_cents integer not null default 0,"
                + "  total_sales_quantity integer not null default 0,"
                + "  total_pending_sales_quantity integer not null default 0,"
                + "  total_checkins integer not null default 0,"
                + "  currency text not null default '',"
                + "  last_updated_when integer not null default 0,"
                + "  is_meeting_room integer not null default 0,"
                + "  label_configuration_line_1 char(100) not null default '',"
                + "  label_configuration_line_2 char(100) not null default '',"
                + "  label_configuration_line_3 char(100) not null default '',"
                + "  unique (event_id) on conflict replace"
                + ");");

        // The version 2 step of onUpgrade creates this table with the same definition. There is
        // one row per event_id, replaced on conflict, and autoincrement keeps _id values from
        // being reused.
        db.execSQL(""
                + "create table event_detail_history ("
                + "  _id integer primary key autoincrement not null,"
                + "  event_id integer not null,"
                + "  today_sales_in_cents integer not null default 0,"
                + "  today_pending_sales_in_cents integer not null default 0,"
                + "  seven_days_sales_in_cents integer not null default 0,"
                + "  seven_days_pending_sales_in_cents integer not null default 0,"
                + "  today_sales_last_updated_when integer not null default 0,"
                + "  seven_days_sales_last_updated_when integer not null default 0,"
                + "  unique (event_id) on conflict replace"
                + ");");

        db.execSQL("PRAGMA auto_vacuum = FULL;");
    }

    /**
     * Walks every version after oldVersion up to newVersion and applies that version's step, so a
     * jump skips nothing. Going from 3 to 6, for example, runs cases 4, 5 and 6 in that order.
     * Versions without a case, such as anything above 6, change nothing.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            switch (i) {
                // Version 2 introduces the history table, which onCreate also builds.
                case 2: {
                    db.execSQL(""
                            + "create table event_detail_history ("
                            + "  _id integer primary key autoincrement not null,"
                            + "  event_id integer not null,"
                            + "  today_sales_in_cents integer not null default 0,"
                            + "  today_pending_sales_in_cents integer not null default 0,"
                            + "  seven_days_sales_in_cents integer not null default 0,"
                            + "  seven_days_pending_sales_in_cents integer not null default 0,"
                            + "  today_sales_last_updated_when integer not null default 0,"
                            + "  seven_days_sales_last_updated_when integer not null default 0,"
                            + "  unique (event_id) on conflict replace"
                            + ");");
                    break;
                }
                case 3: {
                    // SQLite accepts an added not null column only with a non-null default. Every
                    // added flag or amount here therefore carries default 0, and rows that already
                    // exist read 0.
                    db.execSQL(""
                            + "alter table event_detail"
                            + " add column supports_multi_checkin" + " integer not null default 0;"
                    );
                    break;
                }
                case 4: {
                    db.execSQL(""
                            + "alter table event_detail"
                            + " add column total_sales_in_cents_minus_fee" + " integer not null default 0;"
                    );
                    break;
                }
                case 5: {
                    // These three are added as plain char(100) columns with no not null constraint
                    // or default, so rows present before this step read NULL in them.
                    db.execSQL(""
                            + "alter table event_detail"
                            + " add column label_configuration_line_1" + " char(100);"
                    );
                    db.execSQL(""
                            + "alter table event_detail"
                            + " add column label_configuration_line_2" + " char(100);"
                    );
                    db.execSQL(""
                            + "alter table event_detail"
                            + " add column label_configuration_line_3" + " char(100);"
                    );
                    break;
                }
                case 6: {
                    // This is the last step handled. A further schema version would need its own
                    // case after this one.
                    db.execSQL(""
                            + "alter table event_detail"
                            + " add column is_meeting_room" + " integer not null default 0;"
                    );
                    break;
                }
            }
        }
    }
}
