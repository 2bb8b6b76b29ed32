/*
 * Fills the list nested inside the expanded "others" row of the ticket-type breakdown, reading
 * entries from the parent TicketTypesAdapter's otherTicketTypes starting at othersIndex. Each
 * sub-row shows the type's name, its getMaxQuantity() and a white dot. The parent creates a new
 * instance every time it sets up the others layout, so no state is kept here.
 */
package com.mivatix.organizer.eventstats.details.total.view;

import app.callbacks.PermissionLogger;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatix.organizer.R;
import com.mivatix.organizer.eventstats.details.OtherTicketTypesDetailsViewHolder;
import com.mivatix.organizer.toolkit.ui.UiTools;

/**
 * This is the nested list inside the expanded "others" row. Its position 0 is the first ticket
 * type at or after the "others" index in the full list.
 */
class OtherTicketTypesAdapter extends RecyclerView.Adapter<OtherTicketTypesDetailsViewHolder> {
    /**
     * Parent adapter that supplies otherTicketTypes, othersIndex and otherCount, which are read at
     * bind time and never copied.
     */
    public final TicketTypesAdapter ticketAdapter;

    public OtherTicketTypesAdapter(final TicketTypesAdapter ticketAdapter) {
        super();
        this.ticketAdapter = ticketAdapter;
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
        // The index is offset into the full list. For example, index 5 and position 2 give ticket
        // type 7.
        final var ticketType = ticketAdapter.otherTicketTypes.get(ticketAdapter.othersIndex.get() + position);
        if (ticketType != null) {
            // Unlike the history sub-list, the number shown here does not depend on the seek-bar
            // filter; it is the type's getMaxQuantity(), the same value the top-level rows show.
            final var quantity = ticketType.getMaxQuantity();

            final var textView = detailsViewHolder.quantity;
            if (textView != null)
                textView.setText(String.valueOf(quantity));

            final var textViewName = detailsViewHolder.ticketTypeName;
            if (textViewName != null)
                textViewName.setText(ticketType.getName());

            final var image = detailsViewHolder.circle;
            // The sub-rows get a white tint, not a chart color, since they share the single
            // "others" slice.
            if (image != null)
                UiTools.setImageTint(image, Color.WHITE);
        }
    }

    @Override
    public final int getItemCount() {
        // The count has to equal the full size minus the index, or the offset lookup above goes
        // past the end.
        return ticketAdapter.otherCount;
    }
}
