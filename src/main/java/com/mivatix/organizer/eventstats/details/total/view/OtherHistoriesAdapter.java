/*
 * Fills the list nested inside the expanded "others" row of the history breakdown. Each row reads
 * a history from the parent HistoriesAdapter's allHistories at an offset of othersIndex. It shows
 * the quantity for the activity's current seek-bar filter, along with a white dot. All state lives
 * in the parent adapter, which creates a fresh instance each time it sets up the others layout.
 */
package com.mivatix.organizer.eventstats.details.total.view;

import app.callbacks.PermissionLogger;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.organizer.R;
import com.mivatix.organizer.eventstats.details.OtherTicketTypesDetailsViewHolder;
import com.mivatix.organizer.eventstats.details.view.BaseTicketTypesDetailsActivity;
import com.mivatix.organizer.toolkit.ui.UiTools;

/**
 * This is the nested list of histories folded into "others". Position 0 is the first history at or
 * after the "others" index in the full list.
 */
class OtherHistoriesAdapter extends RecyclerView.Adapter<OtherTicketTypesDetailsViewHolder> {
    /**
     * Parent adapter whose allHistories, othersIndex, otherItemCount and activity are read on
     * every bind, never copied.
     */
    public final HistoriesAdapter historyAdapter;

    public OtherHistoriesAdapter(final HistoriesAdapter historyAdapter) {
        super();
        this.historyAdapter = historyAdapter;
    }

    @NonNull
    @Override
    public final OtherTicketTypesDetailsViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                                      final int viewType) {
        final var view = PermissionLogger.inflateView(parent, R.layout.eventstats_details_others_expanded_sublist_row,
                parent, false);
        return new OtherTicketTypesDetailsViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull final OtherTicketTypesDetailsViewHolder detailsViewHolder,
                                       final int position) {
        // The index is offset into allHistories. For example, index 4 and position 1 give history
        // 5.
        final var historyModel = historyAdapter.allHistories.get(historyAdapter.othersIndex.get()+position);
        // The othersIndex.get() above has no presence check; the parent builds this adapter only
        // inside its others branch, where the index has already been read.
        if (historyModel != null) {
            // Quantities follow the current filter position, which is read at bind time. A
            // position that matches neither filter shows 0.
            final var quantity = (BaseTicketTypesDetailsActivity.isTodaySelected(historyAdapter.activity.discreteSeekBar))
                    ?historyModel.soldToday()
                    :(BaseTicketTypesDetailsActivity.isSevenDaysSelected(historyAdapter.activity.discreteSeekBar))
                    ?historyModel.soldInLastSevenDays():0;

            final var textView = detailsViewHolder.quantity;
            if (textView != null)
                textView.setText(String.valueOf(quantity));

            final var textViewName = detailsViewHolder.ticketTypeName;
            if (textViewName != null)
                textViewName.setText(historyModel.name());

            // Every sub-row gets the same white dot instead of its own chart colour, since
            // together they make up the single "others" entry.
            final var image = detailsViewHolder.circle;
            if (image != null)
                UiTools.setImageTint(image, Color.WHITE);
        }
    }

    @Override
    public final int getItemCount() {
        // This is the full size minus the index, so that the offset lookup stays within
        // allHistories.
        return historyAdapter.otherItemCount;
    }
}
