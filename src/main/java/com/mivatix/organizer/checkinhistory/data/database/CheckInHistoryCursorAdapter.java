/*
 * Final subclass of BaseCursorAdapter that adds no members of its own.
 */
package com.mivatix.organizer.checkinhistory.data.database;

import com.mivatix.organizer.core.data.database.BaseCursorAdapter;

public final class CheckInHistoryCursorAdapter extends BaseCursorAdapter {
}
