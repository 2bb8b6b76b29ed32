/*
 * Value holder for a displayed list of items, the full list they come from, and flags that say
 * whether all or none are selected. Equality and hashing use items and both flags but never
 * allItems, so the two stay consistent with each other.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.data.model;

import java.util.ArrayList;
import java.util.Arrays;

public final class CheckInStatsFiltersListWrapper {

    public final ArrayList items;
    public final ArrayList allItems;
    public final boolean allSelected;
    public final boolean noneSelected;

    public CheckInStatsFiltersListWrapper(
            final ArrayList items,
            final ArrayList allItems,
            final boolean allSelected,
            final boolean noneSelected
    ) {
        this.items = items;
        this.allItems = allItems;
        this.allSelected = allSelected;
        this.noneSelected = noneSelected;
    }

    @Override public final boolean equals(Object obj) {
        return obj instanceof CheckInStatsFiltersListWrapper
                && items.equals(((CheckInStatsFiltersListWrapper) obj).items)
                && allSelected == ((CheckInStatsFiltersListWrapper) obj).allSelected
                && noneSelected == ((CheckInStatsFiltersListWrapper) obj).noneSelected;
    }

    @Override public final int hashCode() {
        // Example: allSelected true and noneSelected false give Arrays.hashCode =
        // 31*(31*1+1231)+1237 = 40359, which is added to items.hashCode().
        final boolean[] wrapped = {allSelected, noneSelected};

        return items.hashCode() + Arrays.hashCode(wrapped);
    }

}
