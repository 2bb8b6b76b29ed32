/*
 * Row holder for the check-in details list, exposing the row's views as public fields for an
 * adapter to fill. The constructor only hands the view to RecyclerView.ViewHolder.
 * CheckInDetailsViewHolder_ViewBinding sets the fields when it is built for this holder and clears
 * them in its unbind.
 */
package com.mivatix.organizer.eventstats.details;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivatix.organizer.R;

public final class CheckInDetailsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Can be null: the binding finds this view with plain findViewById rather than a required
     * lookup, so a row without this id leaves it empty.
     */
    @BindView(R.id.eventstats_details_list_row_inflated_view_stub)
    public View inflatedViewStub;

    @BindView(R.id.eventstats_details_last_list_row_footer)
    public View listFooter;

    @BindView(R.id.eventstats_details_list_row_view_stub)
    public ViewStub viewStub;

    @BindView(R.id.eventstats_checkin_details_list_row_colored_circle)
    public ImageView circle;
    @BindView(R.id.eventstats_checkin_details_list_row_parent_of_all)
    public ViewGroup parent;
    @BindView(R.id.eventstats_checkin_details_list_row_checkins_count)
    public TextView countOfCheckedIn;
    @BindView(R.id.eventstats_checkin_details_list_row_remaining)
    public TextView remaining;
    @BindView(R.id.eventstats_checkin_details_list_row_ticket_type_name)
    public TextView ticketTypeName;

    public CheckInDetailsViewHolder(View itemView) {
        super(itemView);
    }

}
