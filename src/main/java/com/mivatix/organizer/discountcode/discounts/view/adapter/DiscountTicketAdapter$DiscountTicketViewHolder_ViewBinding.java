/*
 * Binds the one ticket-name text view of a ticket row into its holder and clears it on unbind.
 * DiscountTicketAdapter runs this through ButterKnife.bind right after inflating each row.
 */
package com.mivatix.organizer.discountcode.discounts.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class DiscountTicketAdapter$DiscountTicketViewHolder_ViewBinding
    implements Unbinder {

    public DiscountTicketAdapter.DiscountTicketViewHolder target;

    public DiscountTicketAdapter$DiscountTicketViewHolder_ViewBinding(
        DiscountTicketAdapter.DiscountTicketViewHolder target, View source) {
        this.target = target;

        // Fails with an exception naming 'title' if the ticket row layout lacks this id or holds a
        // view there that is not a TextView.
        target
            .title = Utils.findRequiredViewAsType( source, R.id.discount_list_ticket_name_item, "field 'title'", TextView
            .class );
    }

    @Override
    public void unbind() {
        DiscountTicketAdapter.DiscountTicketViewHolder target = this.target;
        // A second unbind throws because the target was nulled by the first.
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        else
            this.target = null;

        target.title = null;
    }
}
