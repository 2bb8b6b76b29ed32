/*
 * Immutable pair of untyped lists, exposed as leftItems and rightItems. Each list is kept as the
 * reference that was passed in.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.data.model;

import java.util.ArrayList;

public final class CheckInStatsFiltersInnerJoinResult {

    public final ArrayList leftItems;
    public final ArrayList rightItems;

    public CheckInStatsFiltersInnerJoinResult(ArrayList left, ArrayList right, boolean invalid) {
        leftItems = left;
        rightItems = right;
    }

}
