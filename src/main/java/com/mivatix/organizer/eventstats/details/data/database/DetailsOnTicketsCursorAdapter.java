/*
 * Declares an empty final subclass of the base cursor adapter that adds no behavior.
 */
package com.mivatix.organizer.eventstats.details.data.database;

import com.mivatix.organizer.core.data.database.BaseCursorAdapter;

public final class DetailsOnTicketsCursorAdapter extends BaseCursorAdapter
{
}
