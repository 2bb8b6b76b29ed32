/*
 * Feeds TicketTypeModel rows to a RecyclerView. onCreateViewHolder inflates one row layout and
 * binds its views into a CheckInDetailsViewHolder. onBindViewHolder fills a row with the
 * checked-in count, the remaining count, the name and a tinted circle. Only the last row shows its
 * footer, and circle tints cycle through circleColors by position.
 */
package com.mivatix.organizer.eventstats.details.checkins.view.adapter;

import app.callbacks.StaticHelpers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.eventstats.details.CheckInDetailsViewHolder;
import com.mivatix.organizer.toolkit.ui.UiTools;

import java.util.ArrayList;
import java.util.List;

public final class CheckInsDetailsRecyclerViewAdapter extends RecyclerView.Adapter<CheckInDetailsViewHolder> {

    /**
     * Raw list whose entries are cast to TicketTypeModel when bound; its size is the item count.
     */
    public final List items;
    public final ArrayList circleColors;

    public CheckInsDetailsRecyclerViewAdapter(
            List items,
            ArrayList circleColors
    ) {
        this.items = items;
        this.circleColors = circleColors;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CheckInDetailsViewHolder holder, int position) {

        CheckInDetailsViewHolder theHolder = holder;

        // Both branches set visibility because holders are recycled and may still show a footer
        // from an earlier row.
        if (position == items.size() - 1) {
            theHolder.listFooter.setVisibility(View.VISIBLE);
        } else {
            theHolder.listFooter.setVisibility(View.GONE);
        }

        final TicketTypeModel ticketTypeModel = (TicketTypeModel) items.get(position);

        if (ticketTypeModel != null) {

            final int checkedInTickets = ticketTypeModel.getQuantity();

            if (theHolder.countOfCheckedIn != null) {

                theHolder.countOfCheckedIn.setText(String.valueOf(checkedInTickets));

            }

            if (theHolder.remaining != null) {

                // Remaining is max minus checked in; for example, a max of 120 with 45 checked in
                // shows 75.
                theHolder.remaining.setText(String.valueOf(
                        ticketTypeModel.getMaxQuantity() - checkedInTickets
                ));
            }

            if (theHolder.ticketTypeName != null) {

                theHolder.ticketTypeName.setText(ticketTypeModel.getName());

            }

            if (theHolder.circle != null) {

                // Rows with zero or negative check-ins get UiTools' color-id tint instead of a
                // palette color.
                if (checkedInTickets <= 0) {

                    UiTools.setImageTintUsingColorId(theHolder.circle);

                } else {

                    // Cycles the palette; for example, 4 colors and position 6 give index 2.
                    // circleColors must be non-empty here, since modulo by zero throws.
                    final int colorIndex = position % circleColors.size();
                    final Integer resId = (Integer) circleColors.get(colorIndex);

                    UiTools.setImageTint(theHolder.circle, resId);

                }

            }

        }

    }

    @Override
    public CheckInDetailsViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {

        final int resource = R.layout.eventstats_checkin_details_list_row;

        final View view =
                StaticHelpers.inflateView(parent, resource, parent, false);

        final CheckInDetailsViewHolder viewHolder =
                new CheckInDetailsViewHolder(view);

        ButterKnife.bind(viewHolder, view);
        return viewHolder;

    }
}
