/*
 * Shows a RecyclerView list of ticket types in which the organizer picks how many of each to add.
 * The adapter serves rows from a list of TicketModelWrapper, and each row holder gets its views
 * through ButterKnife. In bind, each row shows the name, remaining stock, price and chosen
 * quantity, greys out sold-out tickets, and shows or hides the add and remove buttons from the
 * available, minimum and maximum quantities. Clicks on those buttons go to TicketSelectConsumer
 * with the holder and ticket, and the click subscriptions end when the hosting activity is
 * destroyed.
 */
package com.mivatix.organizer.addparticipants.choosetickets.view;

import app.callbacks.CallbackAdapter;
import app.callbacks.StaticHelpers;
import app.callbacks.TicketSelectConsumer;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class TicketListAdapter extends RecyclerView.Adapter<TicketListAdapter.TicketListViewHolder>
{
    /**
     * Supplies the lifecycle whose ON_DESTROY event ends the row click subscriptions.
     */
    public final ChooseTicketsActivity activity;
    /**
     * Holds the caller's own list reference, not a copy, so later changes to that list are seen by
     * getItemCount and onBindViewHolder.
     */
    public List<TicketModelWrapper> items;

    public TicketListAdapter(
        ArrayList<TicketModelWrapper> items,
        ChooseTicketsActivity activity)
    {
        this.items = items;

        this.activity = activity;
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(
        TicketListViewHolder holder,
        int position)
    {
        // Holders are reused across positions, so bind must set every view state on each call
        // rather than rely on what the layout starts with.
        holder.bind(items.get(position));
    }

    @Override
    public final TicketListViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType)
    {
        View view = StaticHelpers.inflateView(parent, R.layout.choose_ticket_item, parent, false);

        return new TicketListViewHolder(view);
    }

    public class TicketListViewHolder
        extends RecyclerView.ViewHolder
    {
        public static final int DEFAULT_VALUE = 0;

        public final TicketListAdapter adapter = TicketListAdapter.this;

        @BindView(R.id.choose_ticket_item_title)
        TextView ticketName;

        @BindView(R.id.choose_ticket_item_quantity)
        TextView quantity;

        @BindView(R.id.choose_ticket_item_available)
        TextView available;

        @BindView(R.id.choose_ticket_item_price)
        TextView price;

        @BindView(R.id.choose_ticket_item_add)
        ImageView addTicket;

        @BindView(R.id.choose_ticket_item_remove)
        ImageView removeTicket;

        @BindView(R.id.choose_tickets_item_container)
        ViewGroup container;

        @BindView(R.id.choose_tickets_item_sold_off)
        TextView soldOff;

        @BindView(R.id.choose_tickets_item_quantity_container)
        ViewGroup quantityContainer;

        @BindView(R.id.choose_ticket_item_extra_information_image)
        ImageView extraInformationImage;

        @BindView(R.id.choose_ticket_item_extra_information_text)
        TextView extraInformationText;

        @BindView(R.id.choose_ticket_item_limit)
        TextView limit;

        public TicketListViewHolder(View itemView)
        {
            super(itemView);
            // Fills the @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }

        void bind(TicketModelWrapper ticketModel)
        {
            LogsImpl logs = Logger.forClass(TicketListAdapter.class, "bind");
            logs.addParameter(String.valueOf(ticketModel));
            logs.log(3);

            this.ticketName.setText(ticketModel.getName());
            this.available.setText(this.container.getContext().getResources().getString(R.string.choose_tickets_quantity_message, ticketModel.getAvailableQuantity()));

            // Formats the price as currency for the locale held in
            // EventStatsPresenter.brazilLocale, which supplies the symbol and separators.
            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(EventStatsPresenter.brazilLocale);
            this.price.setText(currencyFormat.format(ticketModel.getSaleValue()));

            this.quantity.setText(String.valueOf(ticketModel.getSelectedQuantity()));

            // Alternates row colours by adapter position: position 0 is white, 1 is gray_geyser, 2
            // is white again.
            if(getAdapterPosition() % 2 == 0) {
                this.container.setBackgroundColor(Color.WHITE);
            } else {
                this.container.setBackgroundColor(this.container.getContext().getResources().getColor(R.color.gray_geyser));
            }

            // A ticket with no stock hides the quantity controls, shows the sold-out label and
            // greys the name and price. The else branch restores all of these because a reused
            // holder may have shown a sold-out ticket before.
            if(ticketModel.getAvailableQuantity() == 0) {
                this.quantityContainer.setVisibility(View.GONE);
                this.soldOff.setVisibility(View.VISIBLE);

                this.ticketName.setTextColor(this.container.getContext().getResources().getColor(R.color.warm_grey));
                this.price.setTextColor(this.container.getContext().getResources().getColor(R.color.warm_grey));
            } else {
                this.quantityContainer.setVisibility(View.VISIBLE);
                this.soldOff.setVisibility(View.GONE);

                this.ticketName.setTextColor(this.container.getContext().getResources().getColor(R.color.black));
                this.price.setTextColor(this.container.getContext().getResources().getColor(R.color.black_emperor));
            }

            // The remove button is shown while the selected quantity is at least the minimum. With
            // minimum 2 and selected 1 it is hidden as INVISIBLE, which keeps its layout space.
            if(ticketModel.getSelectedQuantity() >= ticketModel.getMinQuantity()) {
                this.removeTicket.setEnabled(true);
                this.removeTicket.setVisibility(View.VISIBLE);
            } else {
                this.removeTicket.setEnabled(false);
                this.removeTicket.setVisibility(View.INVISIBLE);
            }

            // Adding is blocked once the selection reaches either the stock or the per-ticket
            // maximum. With available 5, max 3 and selected 3, the second test makes excess true.
            boolean excess =
                (ticketModel.getSelectedQuantity() >= ticketModel.getAvailableQuantity()) ||
                    (ticketModel.getSelectedQuantity() >= ticketModel.getMaxQuantity());

            if(excess){
                this.addTicket.setEnabled(false);
                this.addTicket.setVisibility(View.INVISIBLE);
            } else {
                this.addTicket.setEnabled(true);
                this.addTicket.setVisibility(View.VISIBLE);
            }

            String message;

            // The reached-limit message takes precedence. Otherwise a minimum above 1 is stated,
            // and with a minimum of 0 or 1 the line is hidden but keeps its space.
            if(excess) {
                this.limit.setVisibility(View.VISIBLE);
                message = this.container.getContext().getString(R.string.choose_tickets_limit_message);
                this.limit.setText(message);
            } else {
                if(ticketModel.getMinQuantity() > 1) {
                    this.limit.setVisibility(View.VISIBLE);
                    message = this.container.getContext().getString(R.string.choose_tickets_min_message, ticketModel.getMinQuantity());
                    this.limit.setText(message);
                } else {
                    this.limit.setVisibility(View.INVISIBLE);
                }
            }

            // The last consumer argument is 0 for the add button and 1 for the remove button
            Observable<Object> addClicks = RxView.clicks(this.addTicket);
            // AutoDispose disposes this subscription when the activity reaches ON_DESTROY. Each
            // call to bind subscribes to this button's clicks again.
            ObservableSubscribeProxy<Object> addAction = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(TicketListAdapter.this.activity, Lifecycle.Event.ON_DESTROY))
                .apply(addClicks);
            // Each click hands this holder and the model captured by this bind to
            // TicketSelectConsumer, and errors go to the CallbackAdapter.
            addAction.subscribe(new TicketSelectConsumer(this, ticketModel, 0), new CallbackAdapter(28));

            Observable<Object> removeClicks = RxView.clicks(this.removeTicket);
            ObservableSubscribeProxy<Object> removeAction = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(TicketListAdapter.this.activity, Lifecycle.Event.ON_DESTROY))
                .apply(removeClicks);
            removeAction.subscribe(new TicketSelectConsumer(this, ticketModel, 1), new CallbackAdapter(29));
        }
    }
}
