/*
 * Looks up each of the fourteen views of one discount row inside the inflated row view, stores
 * each in the matching holder field, and can release them again. ButterKnife.bind, called from the
 * holder's constructor, finds this class by the holder's class name and runs this constructor.
 * unbind is the reverse step. The binding keeps a reference to the holder only between those two
 * calls, and a second unbind is rejected.
 */
package com.mivatix.organizer.discountcode.discounts.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivatix.organizer.R;

public class DiscountListAdapter$DiscountViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder being filled. It is set by the constructor and set back to null by unbind, and that
     * null also serves as the already-unbound flag.
     */
    public DiscountListAdapter.DiscountViewHolder target;

    public DiscountListAdapter$DiscountViewHolder_ViewBinding(
        DiscountListAdapter.DiscountViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception quoting the field description if the id is missing
        // from the row layout or the view there has another type. A layout change that drops or
        // retypes one of these ids therefore breaks row creation instead of leaving a null field.
        target.name = Utils.findRequiredViewAsType( source, R.id.discount_list_item_text, "field 'name'",
            TextView.class );
        target.menu = Utils.findRequiredViewAsType( source, R.id.discount_list_item_menu, "field 'menu'",
            ImageView.class );
        target.ticketsContainer = Utils
            .findRequiredViewAsType( source, R.id.discount_list_item_tickets_container, "field 'ticketsContainer'",
                ViewGroup.class );
        target.ticketsTotal = Utils.findRequiredViewAsType( source, R.id.discount_list_item_tickets_text, "field " +
            "'ticketsTotal'", TextView.class );
        target
            .ticketsList = Utils.findRequiredViewAsType( source, R.id.discount_list_item_tickets_name, "field 'ticketsList'",
            RecyclerView.class );
        target.value = Utils.findRequiredViewAsType( source, R.id.discount_list_item_value, "field 'value'",
            TextView.class );
        target.limitedContainer = Utils
            .findRequiredViewAsType( source, R.id.discount_list_limited_container, "field 'limitedContainer'",
                ViewGroup.class );
        target.progressBar = Utils.findRequiredViewAsType( source, R.id.discount_list_item_progress, "field " +
            "'progressBar'", ProgressBar.class );
        target.copyLink = Utils.findRequiredViewAsType( source, R.id.discount_list_item_copy_link_container, "field 'copyLink'",
            ViewGroup.class );
        target.sendEmail = Utils
            .findRequiredViewAsType( source, R.id.discount_list_item_send_email_container, "field 'sendEmail'", ViewGroup.class );
        target.total = Utils.findRequiredViewAsType( source, R.id.discount_list_item_total, "field 'total'",
            TextView.class );
        target.unlimitedLabel = Utils.findRequiredViewAsType( source, R.id.discount_list_item_unlimited, "field " +
            "'unlimitedLabel'", TextView.class );
        target
            .quantity = Utils.findRequiredViewAsType( source, R.id.discount_list_item_qty, "field 'quantity'",
            TextView.class );
        target.progressMenu = Utils.findRequiredViewAsType( source, R.id.discount_list_item_menu_progress, "field " +
            "'progressMenu'", ProgressBar.class );
    }

    @Override
    public void unbind() {
        // The field is read into a local and nulled before the views are cleared, so a repeated
        // call hits the exception below instead of clearing twice.
        DiscountListAdapter.DiscountViewHolder target = this.target;
        if( target == null )
            throw new IllegalStateException( "Bindings already cleared." );
        else
            this.target = null;

        // Every field set in the constructor is cleared here, so a view id added to one list must
        // also be added to the other.
        target.name = null;
        target.menu = null;
        target.ticketsContainer = null;
        target.ticketsTotal = null;
        target.ticketsList = null;
        target.value = null;
        target.limitedContainer = null;
        target.progressBar = null;
        target.copyLink = null;
        target.sendEmail = null;
        target.total = null;
        target.unlimitedLabel = null;
        target.quantity = null;
        target.progressMenu = null;
    }
}
