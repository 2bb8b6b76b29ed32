/*
 * Sets a pluralized "found tickets" sentence on the activity's explanation label. The three counts
 * are captured when the object is built and applied only when `run` is called. Nothing happens if
 * the label is null.
 */
package com.mivatix.organizer.configcheckin.view;

import android.content.res.Resources;
import android.widget.TextView;

import com.mivatix.organizer.R;

public final class FoundTicketsTextUpdater implements Runnable {

    public final ConfigCheckInActivity activity;
    public final int foundCount;
    public final int totalCount;
    public final int limitCount;

    public FoundTicketsTextUpdater(ConfigCheckInActivity activity, int foundCount, int totalCount, int limitCount) {
        this.activity = activity;
        this.foundCount = foundCount;
        this.totalCount = totalCount;
        this.limitCount = limitCount;
    }

    @Override
    public final void run() {
        ConfigCheckInActivity activity = this.activity;
        TextView explanationLabel = activity.explanation;
        // With no label available the update is skipped silently.
        if (explanationLabel != null) {
            Integer foundCount = this.foundCount;
            Integer totalCount = this.totalCount;
            int limitCount = this.limitCount;
            Resources resources = activity.getResources();
            // `foundCount` chooses the plural form (in English, 1 picks "one"), then `foundCount`,
            // `totalCount` and `limitCount` fill the format arguments in that order.
            explanationLabel.setText(resources.getQuantityString(R.plurals.configcheckin_value_of_found_tickets, foundCount, foundCount, totalCount, limitCount));
        }
    }
}
