/*
 * Defines and evolves the SQLite schema of one event's database: participants, ticket types and
 * their sales stats, check-in configurations, filters, the check-in registry, custom form answers,
 * cancelled participants and access logs. SQLiteOpenHelper calls onConfigure on each connection,
 * then onCreate for a new file or onUpgrade when the stored version is lower than the requested
 * one. onCreate builds the current schema directly, while onUpgrade applies each version step in
 * turn. Both end by calling createIndexes, and onUpgrade first clears indexes with dropIndexes so
 * every index is rebuilt with its current columns.
 */
package com.mivatix.organizer.core.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.BusinessDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DataDependenciesFactoryImpl;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.syncparticipants.data.file.LastSyncTimestampDaoImpl;

public class PerEventSqliteHelper extends SQLiteOpenHelper {

    /**
     * All arguments go straight to SQLiteOpenHelper; the version given here becomes the newVersion
     * later seen by onUpgrade.
     */
    public PerEventSqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

    /**
     * Runs each time a connection is opened, before onCreate or onUpgrade. SQLite leaves foreign
     * keys off per connection by default, so without this the ON DELETE CASCADE rules of
     * custom_form and participant_access_log would not act.
     */
    @Override
    public final void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
        db.rawQuery("PRAGMA auto_vacuum = FULL;", null).close();
    }

    /**
     * Builds the whole current schema in one pass for a new file; a table or column added here
     * also needs a matching step in onUpgrade, or databases created at an older version would lack
     * it.
     */
    @Override
	public final void onCreate(SQLiteDatabase db) {
		// ticket_code is unique with REPLACE, so inserting a participant whose ticket code already
		// exists deletes the old row and stores the new one under a fresh _id. Columns default to
		// empty text, 0 or -1, so inserts may omit them.
		db.execSQL("create table participant ("
				+ "  _id integer primary key autoincrement not null,"
				+ "  first_name text not null default '',"
				+ "  last_name text not null default '',"
				+ "  full_name_normalized text not null default '',"
				+ "  email text not null default '',"
				+ "  ticket_code text not null default '',"
                + "  order_num TEXT NOT NULL DEFAULT '', "
                + "  reg_num INTEGER NOT NULL DEFAULT 0, "
                + "  ticket_type_id integer not null default -1,"

				+ "  unique (ticket_code) on conflict replace);");

        // _id has no autoincrement, so the id supplied on insert is kept as given; the total
        // counters start at 0.
        db.execSQL("create table ticket_type ("
				+ "  _id integer primary key not null,"
				+ "  ticket_type_name text not null default '',"
                + "  ticket_type_name_normalized text not null default '',"
				+ "  total_sales integer not null default 0,"
				+ "  total_pending_sales integer not null default 0,"
                + "  total_checkins integer not null default 0);");

        // Same definition as upgrade step 6; 'if not exists' makes the statement harmless if the
        // table is already present.
        db.execSQL("create table if not exists ticket_types_historical_stats ("
                + "  _id integer primary key not null,"
                + "  ticket_type_name text not null default '',"
                + "  today_sales integer not null default 0,"
                + "  today_pending_sales integer not null default 0,"
                + "  seven_days_sales integer not null default 0,"
                + "  seven_days_pending_sales integer not null default 0);");

        // A second configuration with the same name replaces the first one.
        db.execSQL("create table checkin_configuration ("
				+ "  _id integer primary key not null,"
				+ "  checkin_configuration_name text not null default '',"

				+ "  unique (checkin_configuration_name) on conflict replace);");

		// The unique triple has no conflict clause, so SQLite's default ABORT applies: inserting a
		// duplicate combination of ticket type, user and check-in configuration fails instead of
		// replacing the row.
		db.execSQL("create table filter ("
				+ "  _id integer primary key autoincrement not null,"
				+ "  ticket_type_id integer not null default -1,"
				+ "  checkin_configuration_id integer not null default -1,"
                + "  user_id integer not null default -1,"
                + "  is_configured_boolean integer not null default 1,"
				+ "  unique (ticket_type_id, user_id, checkin_configuration_id));");

        // Same columns and uniqueness rule as filter, kept as a separate table.
        db.execSQL("create table checkin_stats_filter ("
                + "  _id integer primary key autoincrement not null,"
                + "  ticket_type_id integer not null default -1,"
                + "  checkin_configuration_id integer not null default -1,"
                + "  user_id integer not null default -1,"
                + "  is_configured_boolean integer not null default 1,"
                + "  unique (ticket_type_id, user_id, checkin_configuration_id));");


        // At most one row per ticket code and check-in configuration: a second insert for ticket
        // code X at configuration 3 replaces the first, leaving only the newest time and flags.
        db.execSQL("create table checkin_registry ("
				+ "  _id integer primary key autoincrement not null,"
				+ "  ticket_code text not null default '',"
				+ "  checkin_configuration_id integer not null default 0,"
				+ "  time integer not null default 0,"
				+ "  print_time integer not null default 0,"
                + "  checkin_or_checkout integer not null default 0,"
                + "  is_waiting_to_be_uploaded_boolean integer not null default 0,"
                + "  is_performed_on_this_device_boolean integer not null default 0,"
				+ "  unique (ticket_code, checkin_configuration_id) on conflict replace);");

		// Tabela de formulário personalizado
		db.execSQL("CREATE TABLE [custom_form](" +
				"  [ticket_code] INTEGER NOT NULL ON CONFLICT REPLACE DEFAULT 0" +
				" REFERENCES [participant]([ticket_code]) ON DELETE CASCADE ON UPDATE CASCADE, " +
				"  [label] TEXT NOT NULL ON CONFLICT REPLACE DEFAULT '', " +
				"  [value] TEXT NOT NULL ON CONFLICT REPLACE DEFAULT '', " +
				"  [label_id] INTEGER NOT NULL ON CONFLICT REPLACE DEFAULT 0, " +
				"  UNIQUE([ticket_code], [label], [value]) ON CONFLICT REPLACE" +
				");");

        // Mirrors participant's identity columns plus a time, with the same replace-on-duplicate
        // rule for ticket_code.
        db.execSQL("create table cancelled ("
                + "  _id integer primary key autoincrement not null,"
                + "  ticket_code text not null default '',"
                + "  time integer not null default 0,"
                + "  first_name text not null default '',"
                + "  last_name text not null default '',"
                + "  full_name_normalized text not null default '',"
                + "  email text not null default '',"
                + "  order_num TEXT NOT NULL DEFAULT '', "
                + "  reg_num INTEGER NOT NULL DEFAULT 0, "
                + "  ticket_type_id integer not null default -1,"
                + "  unique (ticket_code) on conflict replace);");

        // A new log row with the same start_time and end_time pair replaces the existing one.
        db.execSQL("create table access_log ( " +
                "_id integer primary key autoincrement not null," +
                " created_at integer not null default 0," +
                " event_name text not null default ''," +
                " type text not null default 'stand'," +
                " lecture_or_stand_name text not null default ''," +
                " start_time integer not null default 0," +
                " end_time integer not null default 0," +
                " supervisor text not null default ''," +
                " operator text not null default ''," +
                " quantity integer not null default 0," +
                " user_id integer not null default -1," +
                " unique (start_time, end_time) on conflict replace);"
                );

        // Each read points to an access_log row through _id_access_log; with foreign keys on,
        // deleting or renumbering that log row deletes or updates its reads.
        db.execSQL("create table participant_access_log ( " +
                "_id integer primary key autoincrement not null," +
                " read_time integer not null default 0," +
                "_id_access_log integer not null on conflict replace default 0" +
                " references [access_log]([_id]) on delete cascade on update cascade, " +
                " ticket_code text not null default ''" +
                ");" );

        // Unique on ticket type and user, with the default ABORT on duplicates.
        db.execSQL("create table access_log_filter ( " +
                "_id integer primary key autoincrement not null," +
                "  ticket_type_id integer not null default -1," +
                "  is_configured_boolean integer not null default 1," +
                "  user_id integer not null default -1," +
                "  unique (ticket_type_id, user_id));");

        // Indexes are created last, once every table they cover exists.
        createIndexes(db);
	}

	/**
	 * The loop replays each version step once in ascending order, so going from 9 to 15 runs steps
	 * 10, 11, 12, 14 and 15; a version with no matching case changes nothing. Each step relies on
	 * the schema left by the steps before it.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Indexes are dropped during the migration and recreated afterwards
        dropIndexes(db);

		for (int i = oldVersion + 1; i <= newVersion; i++) {
			switch (i) {

			case 2:
				// Kept for history only: these indexes are dropped again after the loop and rebuilt by
				// createIndexes afterwards.
				db.execSQL("create index if not exists index_participant on participant (first_name, last_name, email, ticket_code, ticket_type_id) ");
                db.execSQL("create index if not exists index_checkin on checkin_configuration (checkin_configuration_name)");
                db.execSQL("create index if not exists index_filter on filter (ticket_type_id, checkin_configuration_id, user_id, is_configured_boolean)");
                db.execSQL("create index if not exists index_registry on checkin_registry (ticket_code, checkin_configuration_id, checkin_or_checkout, time)");
                db.execSQL("create index if not exists index_ticket_type on ticket_type (ticket_type_name)");
				db.execSQL("PRAGMA auto_vacuum = FULL;");
				break;

			case 3:
                db.rawQuery("PRAGMA JOURNAL_MODE=MEMORY;", null).close();
				db.rawQuery("PRAGMA TEMP_STORE=MEMORY;", null).close();
				break;

			case 4:
				// ADD COLUMN with NOT NULL needs a default, which also fills every existing row,
				// here with 0.
				db.execSQL("ALTER TABLE ticket_type ADD COLUMN total_checkins integer not null default 0;");
				break;

			case 5:
				// Existing ticket types get 0 in each of the four added columns.
				db.execSQL("ALTER TABLE ticket_type ADD COLUMN seven_days_sales integer not null default 0;");
				db.execSQL("ALTER TABLE ticket_type ADD COLUMN seven_days_pending_sales integer not null default 0;");
				db.execSQL("ALTER TABLE ticket_type ADD COLUMN today_sales integer not null default 0;");
				db.execSQL("ALTER TABLE ticket_type ADD COLUMN today_pending_sales integer not null default 0;");
				break;

			case 6:
				// Same definition as the table built in onCreate, so upgraded and new databases
				// match.
				db.execSQL("create table if not exists ticket_types_historical_stats ("
						+ "  _id integer primary key not null,"
						+ "  ticket_type_name text not null default '',"
						+ "  today_sales integer not null default 0,"
						+ "  today_pending_sales integer not null default 0,"
						+ "  seven_days_sales integer not null default 0,"
						+ "  seven_days_pending_sales integer not null default 0);");
				break;

			case 7:
                    // Statements come from PerEventDbConstants and run in list order.
                    for (String sql : PerEventDbConstants.ticketTypeMigrationSql) {
                        db.execSQL(sql);
                    }
				break;

			case 8:
                for (String sql : PerEventDbConstants.ticketTypeHistoryMigrationSql) {
                    db.execSQL(sql);
                }
				break;

            case 9:
                // Existing registry rows get 0 for the new flag.
                db.execSQL("ALTER TABLE checkin_registry ADD COLUMN is_performed_on_this_device_boolean integer not null default 0;");
                break;

			case 10: {
				// The application and current user are read through static dependency providers,
				// so those must be set up before this step runs. The user's last sync timestamp is
				// set to 0 before the new participant columns are added.
				DataDependenciesFactoryImpl dataDependencies = DataDependenciesProvider.dataDependenciesFactory;
				new LastSyncTimestampDaoImpl(dataDependencies.theApplication)
						.setLastSyncTimestamp(0L, BusinessDependenciesProvider.createUserBo().userLocalDao.loadUser().data.get());
				// Existing participants get an empty order number and reg number 0.
				db.execSQL("ALTER TABLE participant ADD COLUMN order_num text not null default '';");
				db.execSQL("ALTER TABLE participant ADD COLUMN reg_num integer not null default 0;");
				db.execSQL("ALTER TABLE checkin_registry ADD COLUMN print_time integer not null default 0;");
				// Nova tabela de formulário personalizado
				db.execSQL("CREATE TABLE [custom_form](" +
						"  [ticket_code] INTEGER NOT NULL ON CONFLICT REPLACE DEFAULT 0" +
						" REFERENCES [participant]([ticket_code]) ON DELETE CASCADE ON UPDATE CASCADE, " +
						"  [label] TEXT NOT NULL ON CONFLICT REPLACE DEFAULT '', " +
						"  [value] TEXT NOT NULL ON CONFLICT REPLACE DEFAULT '', " +
						"  [label_id] INTEGER NOT NULL ON CONFLICT REPLACE DEFAULT 0, " +
						"  UNIQUE([ticket_code], [label], [value]) ON CONFLICT REPLACE" +
						");");
				break;
			}

            // Repeats the step-10 reset of the last sync timestamp to 0, then adds the normalized
            // name columns, which start empty on existing rows.
            case 11: {
                DataDependenciesFactoryImpl dataDependencies = DataDependenciesProvider.dataDependenciesFactory;
                new LastSyncTimestampDaoImpl(dataDependencies.theApplication)
                        .setLastSyncTimestamp(0L, BusinessDependenciesProvider.createUserBo().userLocalDao.loadUser().data.get());
                db.execSQL("ALTER TABLE participant ADD COLUMN full_name_normalized text not null default '';");
                db.execSQL("ALTER TABLE ticket_type ADD COLUMN ticket_type_name_normalized text not null default '';");
                break;
            }

            case 12:
                // Creates the three access log tables with the same definitions and order as
                // onCreate.
                db.execSQL("create table access_log ( " +
                        "_id integer primary key autoincrement not null," +
                        " created_at integer not null default 0," +
                        " event_name text not null default ''," +
                        " type text not null default 'stand'," +
                        " lecture_or_stand_name text not null default ''," +
                        " start_time integer not null default 0," +
                        " end_time integer not null default 0," +
                        " supervisor text not null default ''," +
                        " operator text not null default ''," +
                        " quantity integer not null default 0," +
                        " user_id integer not null default -1," +
                        " unique (start_time, end_time) on conflict replace);"
                );

                db.execSQL("create table participant_access_log ( " +
                        "_id integer primary key autoincrement not null," +
                        " read_time integer not null default 0," +
                        "_id_access_log integer not null on conflict replace default 0" +
                        " references [access_log]([_id]) on delete cascade on update cascade, " +
                        " ticket_code text not null default ''" +
                        ");" );

                db.execSQL("create table access_log_filter ( " +
                        "_id integer primary key autoincrement not null," +
                        "  ticket_type_id integer not null default -1," +
                        "  is_configured_boolean integer not null default 1," +
                        "  user_id integer not null default -1," +
                        "  unique (ticket_type_id, user_id));");

                break;

            case 14:
                // Same definition as the cancelled table in onCreate.
                db.execSQL("create table cancelled ("
                        + "  _id integer primary key autoincrement not null,"
                        + "  ticket_code text not null default '',"
                        + "  time integer not null default 0,"
                        + "  first_name text not null default '',"
                        + "  last_name text not null default '',"
                        + "  full_name_normalized text not null default '',"
                        + "  email text not null default '',"
                        + "  order_num TEXT NOT NULL DEFAULT '', "
                        + "  reg_num INTEGER NOT NULL DEFAULT 0, "
                        + "  ticket_type_id integer not null default -1,"
                        + "  unique (ticket_code) on conflict replace);");
                break;

            case 15:
                // Same definition as the checkin_stats_filter table in onCreate.
                db.execSQL("create table checkin_stats_filter ("
                        + "  _id integer primary key autoincrement not null,"
                        + "  ticket_type_id integer not null default -1,"
                        + "  checkin_configuration_id integer not null default -1,"
                        + "  user_id integer not null default -1,"
                        + "  is_configured_boolean integer not null default 1,"
                        + "  unique (ticket_type_id, user_id, checkin_configuration_id));");
                break;
			}
		}

        // Dropping again clears the indexes step 2 built with older column lists. Without it,
        // 'create index if not exists' would keep an old definition under the same name; after it,
        // createIndexes builds each index with its current columns.
        dropIndexes(db);
        createIndexes(db);
	}

    /**
     * Drops every index name that createIndexes creates; IF EXISTS makes a missing index no error,
     * as on a database that was never indexed.
     */
    public static void dropIndexes(SQLiteDatabase db) {
        db.execSQL("DROP INDEX IF EXISTS index_checkin");
        db.execSQL("DROP INDEX IF EXISTS index_registry");
        db.execSQL("DROP INDEX IF EXISTS index_filter");
        db.execSQL("DROP INDEX IF EXISTS index_checkin_stats_filter");
        db.execSQL("DROP INDEX IF EXISTS index_participant");
        db.execSQL("DROP INDEX IF EXISTS index_ticket_type");
        db.execSQL("DROP INDEX IF EXISTS index_cancelled");
        db.execSQL("DROP INDEX IF EXISTS index_access_log");
        db.execSQL("DROP INDEX IF EXISTS index_access_log_filter");
        db.execSQL("DROP INDEX IF EXISTS index_participants_access_log");
    }

    /**
     * Every statement uses 'if not exists', so a second call is harmless. SQLite uses a composite
     * index from its leftmost columns, so index_participant serves lookups that begin with
     * full_name_normalized.
     */
    public static void createIndexes(SQLiteDatabase db) {
        db.execSQL("create index if not exists index_participant on participant (full_name_normalized, first_name, last_name, email, ticket_code, ticket_type_id, reg_num, order_num) ");
        db.execSQL("create index if not exists index_checkin on checkin_configuration (checkin_configuration_name)");
        db.execSQL("create index if not exists index_filter on filter (ticket_type_id, checkin_configuration_id, user_id, is_configured_boolean)");
        db.execSQL("create index if not exists index_checkin_stats_filter on checkin_stats_filter (ticket_type_id, checkin_configuration_id, user_id)");
        db.execSQL("create index if not exists index_registry on checkin_registry (ticket_code, checkin_configuration_id, checkin_or_checkout, time)");
        db.execSQL("create index if not exists index_ticket_type on ticket_type (ticket_type_name_normalized, ticket_type_name)");
        db.execSQL("create index if not exists index_cancelled on cancelled (ticket_code)");
        db.execSQL("create index if not exists index_access_log on access_log (user_id)");
        db.execSQL("create index if not exists index_access_log_filter on access_log_filter (user_id, ticket_type_id)");
        db.execSQL("create index if not exists index_participants_access_log on participant_access_log (_id_access_log)");
    }
}
