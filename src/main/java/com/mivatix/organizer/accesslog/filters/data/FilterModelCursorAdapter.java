/*
 * Declares an empty subclass of the shared cursor adapter base.
 */
package com.mivatix.organizer.accesslog.filters.data;

import com.mivatix.organizer.core.data.database.BaseCursorAdapter;

public final class FilterModelCursorAdapter  extends BaseCursorAdapter {
}
