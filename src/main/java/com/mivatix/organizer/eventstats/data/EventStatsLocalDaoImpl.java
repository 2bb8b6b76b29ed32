/*
 * Keeps check-in data in local SQLite tables and decides whether a ticket passes a check-in
 * configuration's filters. saveCheckinConfigurations replaces the checkin_configuration table with
 * one event's instances. loadCompleteFilters joins the filter and ticket_type rows of one
 * organizer into a CompleteFiltersListWrapperModel, and matchesFilter then searches that model for
 * a ticket and configuration pair. A separate method stores a camera-permission flag in shared
 * preferences.
 */
package com.mivatix.organizer.eventstats.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.core.data.database.BaseCursorAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventStatsLocalDaoImpl {

  public static void saveCheckinConfigurations(SQLiteDatabase db, EventStatsModel eventModel) {
    // All existing rows are deleted first, so the table ends up holding only this event's
    // instances. Because replace works on _id, a repeated id keeps the last name written.
    db.delete("checkin_configuration", null, null);

    List<MultipleCheckInInstanceModel> checkinInstances =
        eventModel.getMultipleCheckInInstances();
    for (MultipleCheckInInstanceModel checkin : checkinInstances) {
      ContentValues cv = new ContentValues();
      cv.put("_id", checkin.getId());
      cv.put("checkin_configuration_name", checkin.getName());
      db.replace("checkin_configuration", null, cv);
    }
  }


  public static boolean matchesFilter(CompleteFiltersListWrapperModel completeFiltersListWrapperModel,
                               long ticketId,
                               long checkInConfigurationId) {
    final List<CompleteFilterModel> completeFilters = completeFiltersListWrapperModel.filters;
    // An empty list lets every ticket through, including when loadCompleteFilters found no rows or
    // got no cursor.
    if (completeFilters.isEmpty()) return true;

    // The first entry matching both the configuration id and the ticket type id decides the
    // result. For example, given an entry (config 5, ticket 10, not configured), ticket 10 at
    // config 5 returns false, while ticket 11 falls through to allowsEmpty.
    for (CompleteFilterModel checkInConfigurationFilterCompleteFilterModel : completeFilters) {
      // Requires every entry to extend $AutoValue_CompleteFilterModel, as the entries built by
      // loadCompleteFilters do.
      $AutoValue_CompleteFilterModel completeFilter =
          ($AutoValue_CompleteFilterModel) checkInConfigurationFilterCompleteFilterModel;
      if (completeFilter.checkInConfigId == checkInConfigurationId) {

        FilterModel filterModel = completeFilter.filterModel;

        if (filterModel.getTicketTypeId() == ticketId) {
          return filterModel.isConfigured();
        }
      }
    }

    // No filter for this ticket: fall back to whether every filter is configured
    return completeFiltersListWrapperModel.allowsEmpty;
  }

  public final CompleteFiltersListWrapperModel loadCompleteFilters(SQLiteDatabase db, long organizerId) {
    // Rows are sorted by ticket type name, so if a pair appears twice, matchesFilter's first match
    // follows that order.
    final String query = "select f.ticket_type_id, t.ticket_type_name, f.checkin_configuration_id, f.is_configured_boolean from ticket_type t  inner join filter f on t._id= f.ticket_type_id where f.user_id=? order by t.ticket_type_name asc ;";

    final String[] args = { String.valueOf(organizerId) };

    Cursor cursor = db.rawQuery(query, args);

    if (cursor == null) {
      return new CompleteFiltersListWrapperModel(Collections.emptyList(), true);
    }

    final List<CompleteFilterModel> completeFilters = new ArrayList<>(cursor.getCount());
    boolean allAreDefined = true;

    while (cursor.moveToNext()) {
      final long ticketId =
          BaseCursorAdapter.getLong(cursor, "ticket_type_id", -1L);

      final String ticketName =
          BaseCursorAdapter.getString(cursor, "ticket_type_name");
      final long checkInConfigId =
          BaseCursorAdapter.getLong(cursor, "checkin_configuration_id", -1L);
      // The stored flag counts as configured when it is non-zero.
      final boolean configured =
          BaseCursorAdapter.getInt(cursor, 1, "is_configured_boolean") != 0;

      // allowsEmpty ends up true only when every row is configured. Zero rows leave it true.
      allAreDefined = allAreDefined && configured;

      FilterModel.Builder filterBuilder = FilterModel.newBuilder();
      filterBuilder.setName(ticketName);
      filterBuilder.setTicketTypeId(ticketId);
      filterBuilder.setConfigured(configured);
      FilterModel checkInConfigurationFilter = filterBuilder.build();

      // Builder defaults first, then the row's values
      $AutoValue_CompleteFilterModel.Builder builder = new $AutoValue_CompleteFilterModel.Builder();
      builder.filterModel = FilterModel.newBuilder().build();
      builder.checkInConfigId = -1L;
      builder.checkInConfigId = checkInConfigId;
      builder.filterModel = checkInConfigurationFilter;
      if (!"".isEmpty()) {
        throw new IllegalStateException("Missing required properties:".concat(""));
      }
      CompleteFilterModel model =
          new AutoValue_CompleteFilterModel(builder.checkInConfigId.longValue(), builder.filterModel);

      completeFilters.add(model);
    }

    cursor.close();

    return new CompleteFiltersListWrapperModel(completeFilters, allAreDefined);
  }


  /**
   * Stores the choice in the private shared preferences file (mode 0) with apply, which updates
   * memory at once and writes to disk asynchronously.
   */
  public final void setNeverAskCameraPermission(Activity activity, boolean value) {
    SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("shared_prefs_additional_data", 0).edit();
    editor.putBoolean("keyUserNeverAgainWantsToBeAskedToGrantCamera", value);
    editor.apply();
  }
}
