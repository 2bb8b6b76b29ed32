/*
 * Loads a user's ticket-type filter rows from the SQLite database for the user's event and passes
 * the cursor to ConfigCheckInCursorAdapter, which builds the ConfigCheckInModel and closes the
 * cursor.
 */
package com.mivatix.organizer.configcheckin.data;

import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivatix.organizer.configcheckin.data.database.ConfigCheckInCursorAdapter;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.serverapi.AutoValueGson_AutoValueAdapterFactory;

public final class ConfigCheckInLocalDaoImpl {
  /**
   * Built once per instance with the AutoValue adapter factory registered, so AutoValue types get
   * their generated adapters.
   */
  public final Gson gson;

  public ConfigCheckInLocalDaoImpl() {
    final GsonBuilder builder = new GsonBuilder();
    builder.registerTypeAdapterFactory(new AutoValueGson_AutoValueAdapterFactory());
    this.gson = builder.create();
  }

  /**
   * The query depends on the user. With isAccessLogHighPerformance, rows are also limited to the
   * user's check-in configuration id, and that id becomes the model's event id. Otherwise every
   * filter row of the user is read, and the event id is 0. Both queries join the filter and
   * ticket_type tables, sort by ticket type name, and bind ids as ? parameters.
   */
  public ConfigCheckInModel loadConfigCheckIn(final UserModel user) {
    // The database is chosen per event by the user's event id.
    final SQLiteDatabase readableDatabase = SqliteOpenHelperProvider.getPerEventHelper(user.getEventId()).getReadableDatabase();
    if (user.isAccessLogHighPerformance()) {
      final long checkInConfigurationId = user.getCheckInConfigurationId();
      return ConfigCheckInCursorAdapter.fromCursor(readableDatabase.rawQuery("select f.ticket_type_id, t.ticket_type_name, f.checkin_configuration_id, f.is_configured_boolean from ticket_type t  inner join filter f on t._id= f.ticket_type_id where f.user_id=? and f.checkin_configuration_id=? order by t.ticket_type_name asc ;", new String[]{String.valueOf(user.getUserId()), String.valueOf(checkInConfigurationId)}), checkInConfigurationId);
    }
    return ConfigCheckInCursorAdapter.fromCursor(readableDatabase.rawQuery("select f.ticket_type_id, t.ticket_type_name, f.checkin_configuration_id, f.is_configured_boolean from ticket_type t  inner join filter f on t._id= f.ticket_type_id where f.user_id=? order by t.ticket_type_name asc ;", new String[]{String.valueOf(user.getUserId())}), 0L);
  }
}
