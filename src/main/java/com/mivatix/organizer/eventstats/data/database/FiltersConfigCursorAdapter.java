/*
 * Declares a final subclass of BaseCursorAdapter that adds no members.
 */
package com.mivatix.organizer.eventstats.data.database;

import com.mivatix.organizer.core.data.database.BaseCursorAdapter;

@SuppressWarnings("unused")
public final class FiltersConfigCursorAdapter extends BaseCursorAdapter {

}
