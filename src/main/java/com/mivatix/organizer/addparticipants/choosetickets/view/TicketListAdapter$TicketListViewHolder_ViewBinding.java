/*
 * Connects a TicketListViewHolder's view fields to the views of one inflated row and later
 * releases them. The constructor looks up each of the twelve ids under source, checks its type and
 * assigns it to the matching holder field. unbind then nulls the same fields and drops the holder,
 * and it may be called only once per binding.
 */
package com.mivatix.organizer.addparticipants.choosetickets.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class TicketListAdapter$TicketListViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder being bound; unbind sets this to null, which marks the binding as cleared.
     */
    public TicketListAdapter.TicketListViewHolder target;

    public TicketListAdapter$TicketListViewHolder_ViewBinding(
        TicketListAdapter.TicketListViewHolder target,
        View source)
    {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails, and the quoted
        // field name appears in the error, so layout ids and holder field types must agree.
        target.ticketName = Utils.findRequiredViewAsType(source, R.id.choose_ticket_item_title, "field 'ticketName'", TextView.class);
        target.quantity = Utils.findRequiredViewAsType(source, R.id.choose_ticket_item_quantity, "field 'quantity'", TextView.class);
        target.available = Utils.findRequiredViewAsType(source, R.id.choose_ticket_item_available, "field 'available'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.choose_ticket_item_price, "field 'price'", TextView.class);
        target.addTicket = Utils.findRequiredViewAsType(source, R.id.choose_ticket_item_add, "field 'addTicket'", ImageView.class);
        target.removeTicket = Utils.findRequiredViewAsType(source, R.id.choose_ticket_item_remove, "field 'removeTicket'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.choose_tickets_item_container, "field 'container'", ViewGroup.class);
        target.soldOff = Utils.findRequiredViewAsType(source, R.id.choose_tickets_item_sold_off, "field 'soldOff'", TextView.class);
        target.quantityContainer = Utils.findRequiredViewAsType(source, R.id.choose_tickets_item_quantity_container, "field 'quantityContainer'", ViewGroup.class);
        target.extraInformationImage = Utils.findRequiredViewAsType(source, R.id.choose_ticket_item_extra_information_image, "field 'extraInformationImage'", ImageView.class);
        target.extraInformationText = Utils.findRequiredViewAsType(source, R.id.choose_ticket_item_extra_information_text, "field 'extraInformationText'", TextView.class);
        target.limit = Utils.findRequiredViewAsType(source, R.id.choose_ticket_item_limit, "field 'limit'", TextView.class);
    }

    @Override
    public final void unbind()
    {
        TicketListAdapter.TicketListViewHolder target = this.target;

        // A second unbind finds target already null and throws instead of passing silently.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first; the local copy is then used to null every view field, so neither this
        // binding nor the holder keeps references to the row's views.
        this.target = null;

        target.ticketName = null;
        target.quantity = null;
        target.available = null;
        target.price = null;
        target.addTicket = null;
        target.removeTicket = null;
        target.container = null;
        target.soldOff = null;
        target.quantityContainer = null;
        target.extraInformationImage = null;
        target.extraInformationText = null;
        target.limit = null;
    }
}
