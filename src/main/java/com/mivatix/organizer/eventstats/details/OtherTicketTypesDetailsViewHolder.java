/*
 * Row holder with views for a circle, a ticket type name and a quantity. Unlike the check-in
 * holder, it binds its own fields in its constructor.
 */
package com.mivatix.organizer.eventstats.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;

public class OtherTicketTypesDetailsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.eventstats_details_list_row_colored_circle)
    public ImageView circle;
    @BindView(R.id.eventstats_details_list_row_parent_of_all)
    public ViewGroup parent;
    @BindView(R.id.eventstats_details_list_row_quantity)
    public TextView quantity;
    @BindView(R.id.eventstats_details_list_row_ticket_type_name)
    public TextView ticketTypeName;

    public OtherTicketTypesDetailsViewHolder(View itemView) {
        super(itemView);
        // ButterKnife picks the binding by the runtime class, so for a TicketTypeDetailsViewHolder
        // this call also fills the subclass's two stub fields.
        ButterKnife.bind(this, itemView);
    }
}
