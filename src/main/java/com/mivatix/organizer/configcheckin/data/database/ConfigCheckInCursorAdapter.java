/*
 * Turns the filter query's cursor into a ConfigCheckInModel. Each row becomes a FilterModel, and
 * two flags record whether every row, or no row, is configured. When a cursor is given, it is read
 * to the end and closed here, so callers must not reuse it.
 */
package com.mivatix.organizer.configcheckin.data.database;

import android.database.Cursor;

import com.mivatix.organizer.configcheckin.data.ConfigCheckInModel;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.core.data.database.BaseCursorAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigCheckInCursorAdapter extends BaseCursorAdapter {
  /**
   * customAccessLogId is stored as the model's event id; ConfigCheckInLocalDaoImpl passes the
   * configuration id or 0.
   */
  public static ConfigCheckInModel fromCursor(final Cursor cursor, final long customAccessLogId) {
    final ConfigCheckInModel.Builder builder = ConfigCheckInModel.builder();
    builder.setEventId(customAccessLogId);
    // A null cursor gives an empty list with the builder's default flags (all configured true,
    // none configured false), and there is nothing to close.
    if (cursor == null) {
      builder.setFilters(Collections.emptyList());
      return builder.build();
    }
    // Both flags start true: any configured row clears noneConfigured, and any other row clears
    // allConfigured. Rows 1 and 0 give false and false; rows 1 and 1 give allConfigured true; zero
    // rows leave both true.
    boolean noneConfigured = true;
    boolean allConfigured = true;
    // The list is presized to the cursor's row count.
    final List<FilterModel> items = new ArrayList<FilterModel>(cursor.getCount());
    while (cursor.moveToNext()) {
      // -1 is passed as the fallback id, the same value FilterModel.isNew checks.
      final long longOrDefault = BaseCursorAdapter.getLongOrDefault(cursor, "ticket_type_id", -1L);
      final String stringOrEmpty = BaseCursorAdapter.getStringOrEmpty(cursor, "ticket_type_name");
      // The fallback here is 1, placed before the column name. A row without a usable flag
      // therefore counts as configured.
      final int intOrDefault = BaseCursorAdapter.getIntOrDefault(cursor, 1, "is_configured_boolean");
      // Any nonzero stored value, not just 1, counts as configured.
      final boolean configured = (intOrDefault != 0);
      if (configured) {
        noneConfigured = false;
      } else {
        allConfigured = false;
      }
      final FilterModel.Builder builder2 = FilterModel.builder();
      builder2.setName(stringOrEmpty);
      builder2.setTicketTypeId(longOrDefault);
      builder2.setConfigured(configured);
      items.add(builder2.build());
    }
    builder.setFilters(items);
    builder.setAllConfigured(allConfigured);
    builder.setNoneConfigured(noneConfigured);
    final ConfigCheckInModel build = builder.build();
    // The cursor is closed only after the model is built, once the loop has read every row.
    cursor.close();
    return build;
  }
}
