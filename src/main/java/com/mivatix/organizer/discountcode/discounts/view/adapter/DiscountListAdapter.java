/*
 * Feeds a RecyclerView of discount codes from a shared list of wrapper models. Entries flagged as
 * selected get a one-line header and the rest get a full discount card. getItemViewType picks the
 * row kind from that flag, onCreateViewHolder inflates and binds the matching layout, and
 * onBindViewHolder fills it, resetting every visibility a recycled row may carry. Each card gets a
 * nested horizontal adapter for its ticket types and fresh click listeners that reach back through
 * the holder to this adapter's activity, which the menu listeners use to open screens and dialogs.
 */
package com.mivatix.organizer.discountcode.discounts.view.adapter;

import app.callbacks.DiscountItemClickListener;
import app.callbacks.MultiClickListener;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.discountcode.discounts.data.DiscountWrapperModel;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.toolkit.ui.StartSnapHelper;

import java.util.List;

public class DiscountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of header rows. getItemViewType returns the literal 0 for the same case, so the
     * two values must stay equal.
     */
    private static final int TYPE_SELECTED = 0;

    /**
     * The list is held by reference, not copied, so changes made elsewhere show only after the
     * adapter is notified.
     */
    public final List<DiscountWrapperModel> items;

    /**
     * The menu listeners reach this through DiscountViewHolder.getOuterAdapter to start screens
     * and to hold the delete dialog.
     */
    public final DiscountListActivity activity;

    public DiscountListAdapter( List<DiscountWrapperModel> items, DiscountListActivity activity ) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        LayoutInflater inflater = LayoutInflater.from( parent.getContext() );

        RecyclerView.ViewHolder holder;

        // Header holders are bound here because HeaderViewHolder's constructor does not bind,
        // unlike DiscountViewHolder's.
        if( viewType == TYPE_SELECTED ) {
            View view = inflater.inflate( R.layout.discount_list_header, parent, false );
            holder = new HeaderViewHolder( view );
            ButterKnife.bind( holder, view );
        } else {
            View view = inflater.inflate( R.layout.discount_list_item, parent, false );
            holder = new DiscountViewHolder( view );
        }

        return holder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {
        // The holder's type was fixed by getItemViewType when it was created, so the casts below
        // match the inflated layout.
        int type = holder.getItemViewType();

        if( type == TYPE_SELECTED ) {
            HeaderViewHolder headerViewHolder = ( HeaderViewHolder ) holder;
            DiscountWrapperModel item = items.get( position );

            headerViewHolder.header.setText( headerViewHolder.itemView.getContext()
                .getString( R.string.discount_list_total_label, item.getQuantity() ) );
        } else {
            DiscountViewHolder discountViewHolder = ( DiscountViewHolder ) holder;
            DiscountWrapperModel item = items.get( position );
            DiscountModel discount = item.getDiscount();

            discountViewHolder.name.setText( discount.getCode() );

            // Ticket rows are rebuilt on every bind. A new layout manager and adapter replace
            // whatever a recycled holder showed before.
            if( !discount.getTicketTypes().isEmpty() ) {
                discountViewHolder.ticketsContainer.setVisibility( View.VISIBLE );
                discountViewHolder.ticketsList.setHasFixedSize( true );
                discountViewHolder.ticketsList.setLayoutManager(
                    new LinearLayoutManager( discountViewHolder.itemView.getContext(),
                        LinearLayoutManager.HORIZONTAL, false ) );

                discountViewHolder.ticketsList.setAdapter(
                    new DiscountTicketAdapter( discount.getTicketTypes() ) );

                // Shows the count of ticket types; for example, three configured types give the
                // string formatted with 3.
                discountViewHolder.ticketsTotal.setText( discountViewHolder.itemView.getContext()
                    .getString( R.string.discount_list_tickets_configured, discount
                        .getTicketTypes().size() ) );

                SnapHelper startSnapHelper = new StartSnapHelper();
                // SnapHelper.attachToRecyclerView throws if a fling listener is already set, and a
                // recycled holder still has the one from its last bind, so it is cleared first.
                discountViewHolder.ticketsList.setOnFlingListener( null );
                startSnapHelper.attachToRecyclerView( discountViewHolder.ticketsList );

                // The enabled flag decides whether the ticket names are shown with an up arrow or
                // hidden with a down arrow.
                if( discount.isEnabled() ) {
                    discountViewHolder.ticketsList.setVisibility( View.VISIBLE );
                    discountViewHolder.ticketsTotal.setCompoundDrawablesWithIntrinsicBounds( 0, 0,
                        R.drawable.ic_keyboard_arrow_up, 0 );
                } else {
                    discountViewHolder.ticketsTotal.setCompoundDrawablesWithIntrinsicBounds( 0, 0,
                        R.drawable.ic_keyboard_arrow_down, 0 );
                    discountViewHolder.ticketsList.setVisibility( View.GONE );
                }
            } else {
                // With no ticket types, both the container and the list are hidden, so a recycled
                // card does not show another discount's tickets.
                discountViewHolder.ticketsContainer.setVisibility( View.GONE );
                discountViewHolder.ticketsList.setVisibility( View.GONE );
            }

            // This listener is set whether or not the list is shown, and it gets the holder, both
            // models and mode 1.
            discountViewHolder.ticketsTotal.setOnClickListener(
                new MultiClickListener( discountViewHolder, discount, item, 1 ) );

            // The formatted label is parsed as HTML, so markup in the string resource or in the
            // description is rendered rather than shown literally.
            discountViewHolder.value.setText(
                Html.fromHtml( discountViewHolder.itemView.getContext()
                    .getString( R.string.discount_list_item_label,
                        discount.getDescription() ) ) );

            // Codes valid for all tickets show the unlimited label instead of a bar and total.
            // Both branches show the amount used.
            if( discount.isAllTickets() ) {
                discountViewHolder.progressBar.setVisibility( View.GONE );
                discountViewHolder.total.setVisibility( View.GONE );
                discountViewHolder.unlimitedLabel.setVisibility( View.VISIBLE );
                discountViewHolder.quantity.setText( discountViewHolder.itemView.getContext()
                    .getString( R.string.discount_list_item_used_label,
                        discount.getAmount() ) );
            } else {
                discountViewHolder.progressBar.setVisibility( View.VISIBLE );
                discountViewHolder.total.setVisibility( View.VISIBLE );
                discountViewHolder.total.setText( String.valueOf( discount.getQuantity() ) );
                discountViewHolder.unlimitedLabel.setVisibility( View.GONE );
                // The bar's scale is the quantity and its fill is the amount: quantity 50 and
                // amount 12 show 12 of 50, with total text 50.
                discountViewHolder.progressBar.setMax( discount.getQuantity().intValue() );
                discountViewHolder.progressBar.setProgress( discount.getAmount().intValue() );
                discountViewHolder.quantity.setText( discountViewHolder.itemView.getContext()
                    .getString( R.string.discount_list_item_used_label,
                        discount.getAmount() ) );
            }

            // Resets the spinner that the delete action in DiscountMenuItemListener shows in place
            // of the menu icon, since a recycled holder may still be in that state.
            discountViewHolder.progressMenu.setVisibility( View.GONE );
            discountViewHolder.menu.setVisibility( View.VISIBLE );

            // New listeners are made on each bind and capture this holder and item, so clicks act
            // on the discount currently shown.
            discountViewHolder.menu.setOnClickListener(
                new DiscountMenuListener( discountViewHolder, discount, item ) );
            discountViewHolder.copyLink.setOnClickListener(
                new DiscountItemClickListener( discountViewHolder, item, 0 ) );
            discountViewHolder.sendEmail.setOnClickListener(
                new DiscountItemClickListener( discountViewHolder, item, 1 ) );
        }
    }

    @Override
    public int getItemViewType( int position ) {
        // Only the selected flag matters. For example, a list of [selected, plain, plain] yields
        // types 0, 1, 1: one header followed by two cards.
        if( items.get( position ).isSelected() ) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DiscountViewHolder extends RecyclerView.ViewHolder {

        public static final int defaultId = 0;

        @BindView( R.id.discount_list_item_text )
        TextView name;

        @BindView( R.id.discount_list_item_menu )
        ImageView menu;

        @BindView( R.id.discount_list_item_menu_progress )
        ProgressBar progressMenu;

        @BindView( R.id.discount_list_item_tickets_name )
        RecyclerView ticketsList;

        @BindView( R.id.discount_list_item_tickets_container )
        ViewGroup ticketsContainer;

        @BindView( R.id.discount_list_item_tickets_text )
        TextView ticketsTotal;

        @BindView( R.id.discount_list_item_value )
        TextView value;

        @BindView( R.id.discount_list_limited_container )
        ViewGroup limitedContainer;

        @BindView( R.id.discount_list_item_progress )
        ProgressBar progressBar;

        @BindView( R.id.discount_list_item_copy_link_container )
        ViewGroup copyLink;

        @BindView( R.id.discount_list_item_send_email_container )
        ViewGroup sendEmail;

        @BindView( R.id.discount_list_item_total )
        TextView total;

        @BindView( R.id.discount_list_item_unlimited )
        TextView unlimitedLabel;

        @BindView( R.id.discount_list_item_qty )
        TextView quantity;

        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewBinding class
         * before the holder is returned to the adapter.
         */
        public DiscountViewHolder( View itemView ) {
            super( itemView );
            ButterKnife.bind( this, itemView );
        }

        // Gives the item listeners access to the enclosing adapter.
        public DiscountListAdapter getOuterAdapter() {
            return DiscountListAdapter.this;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView( R.id.discount_list_header_text )
        TextView header;

        /**
         * The field stays null until onCreateViewHolder binds it.
         */
        public HeaderViewHolder( View itemView ) {
            super( itemView );
        }
    }
}
