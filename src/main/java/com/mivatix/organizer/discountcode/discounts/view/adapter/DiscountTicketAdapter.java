/*
 * Lists the names of the ticket types a discount applies to, one text row per entry, in the
 * horizontal list inside each discount card. DiscountListAdapter builds a new instance on every
 * card bind with that discount's ticket list, and there is a single view type.
 */
package com.mivatix.organizer.discountcode.discounts.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.discountcode.discounts.data.TicketTypeDiscountModel;

import java.util.List;

public class DiscountTicketAdapter extends RecyclerView.Adapter<DiscountTicketAdapter.DiscountTicketViewHolder> {

    public final List<TicketTypeDiscountModel> tickets;

    public DiscountTicketAdapter( List<TicketTypeDiscountModel> tickets ) {
        this.tickets = tickets;
    }

    @Override
    public DiscountTicketViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        View view = LayoutInflater.from( parent.getContext() )
            .inflate( R.layout.discount_list_ticket_name, parent, false );
        DiscountTicketViewHolder discountTicketViewHolder = new DiscountTicketViewHolder( view );
        // Binding happens here because DiscountTicketViewHolder's constructor does not bind its
        // field.
        ButterKnife.bind( discountTicketViewHolder, view );
        return discountTicketViewHolder;
    }

    @Override
    public void onBindViewHolder( DiscountTicketViewHolder discountTicketViewHolder, int position ) {
        TicketTypeDiscountModel ticketTypeDiscountModel = tickets.get( position );
        discountTicketViewHolder.title.setText( ticketTypeDiscountModel.getName() );
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows, though DiscountListAdapter hides the list in that case
        // anyway.
        return tickets.size();
    }

    public class DiscountTicketViewHolder extends RecyclerView.ViewHolder {

        @BindView( R.id.discount_list_ticket_name_item )
        TextView title;

        public DiscountTicketViewHolder( View itemView ) {
            super( itemView );
        }
    }
}
