/*
 * Turns the rows of the filter query into filter models, the ids of the configured ones, and the
 * all-selected and all-unselected flags. Columns are read by index, so the query must select
 * ticket type id, configured flag and name in that order. The cursor is closed once read.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.data;

import android.database.Cursor;

import com.mivatix.organizer.core.data.database.BaseCursorAdapter;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFilterModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFiltersListWrapper;

import java.util.ArrayList;
import java.util.List;

/*package*/ final class CheckInStatsFilterCursorAdapter extends BaseCursorAdapter {

    public static CheckInStatsFiltersListWrapper readFilters(Cursor resultSet) {
        ArrayList<CheckInStatsFilterModel> filters = new ArrayList<>(resultSet.getCount());
        ArrayList<Long> selectedFilters = new ArrayList<>(resultSet.getCount());
        boolean allSelected = true;
        boolean allUnselected = true;

        while (resultSet.moveToNext()) {
            long ticketTypeId = resultSet.getLong(0);
            boolean isConfigured = resultSet.getInt(1) != 0;
            String configurationName = resultSet.getString(2);
            if (configurationName == null) {
                configurationName = "";
            }
            if (isConfigured) {
                selectedFilters.add(ticketTypeId);
                allUnselected = false;
            } else {
                allSelected = false;
            }

            CheckInStatsFilterModel config = new CheckInStatsFilterModel(ticketTypeId, configurationName, isConfigured);
            filters.add(config);
        }

        resultSet.close();

        // allSelected stays true for an empty cursor, while allUnselected is forced false. Zero
        // rows give true/false; rows configured 1 and 0 give false/false.
        allUnselected = !filters.isEmpty() && allUnselected;
        return new CheckInStatsFiltersListWrapper(filters, selectedFilters, allSelected,
                allUnselected);
    }

}
