/*
 * Binds a CheckInStatsFilterViewHolder's check icon and filter-name views from the row layout, and
 * clears them again on unbind. Both lookups are optional, so a missing view leaves its field null
 * instead of throwing; this is why the adapter null-checks both fields before use. unbind works
 * only once: it drops the holder reference before clearing the fields, so a second call finds it
 * null and throws IllegalStateException.
 */
package com.mivatix.organizer.eventstats.details.checkins.filter.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public final class CheckInStatsFiltersAdapter$CheckInStatsFilterViewHolder_ViewBinding implements Unbinder {
    public CheckInStatsFiltersAdapter.CheckInStatsFilterViewHolder viewHolder;

    public CheckInStatsFiltersAdapter$CheckInStatsFilterViewHolder_ViewBinding(
            CheckInStatsFiltersAdapter.CheckInStatsFilterViewHolder viewHolder,
            View source) {
        this.viewHolder = viewHolder;

        viewHolder.checked = Utils.findOptionalViewAsType(source, R.id.configcheckin_check_icon, "field 'checked'",
                ImageView.class);

        viewHolder.filterName = Utils.findOptionalViewAsType(source, R.id.configcheckin_filter_name, "field 'filterName'",
                TextView.class);
    }

    @Override
    public final void unbind() {
        if (this.viewHolder == null)
            throw new IllegalStateException("Bindings already cleared.");

        CheckInStatsFiltersAdapter.CheckInStatsFilterViewHolder viewHolder = this.viewHolder;
        this.viewHolder = null;

        viewHolder.checked = null;
        viewHolder.filterName = null;
    }
}
