/*
 * Shows one summary row per chosen ticket type for an order filled in with a single form. Every
 * row repeats the same buyer email and name from the shared SingleFormOrderModel. The ticket name,
 * chosen count and sale value come from the TicketModelWrapper at that position. RecyclerView
 * inflates and binds rows through onCreateViewHolder, then fills them in onBindViewHolder, and the
 * size of the ticket list sets the row count.
 */
package com.mivatix.organizer.addparticipants.summary.view.adapter;

import app.callbacks.StaticHelpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.form.single.data.SingleFormOrderModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;

import java.text.NumberFormat;
import java.util.List;

public final class SingleFormParticipantsSummaryAdapter
    extends RecyclerView.Adapter<SingleFormParticipantsSummaryAdapter.SingleParticipantFormViewHolder> {

  public final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(EventStatsPresenter.brazilLocale);
  public final SingleFormOrderModel orderModel;
  public final List<TicketModelWrapper> items;

  public SingleFormParticipantsSummaryAdapter(List<TicketModelWrapper> items, SingleFormOrderModel orderModel) {
    this.items = items;
    this.orderModel = orderModel;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(final SingleParticipantFormViewHolder holder, int position) {

    final TicketModelWrapper ticketModelWrapper = items.get(position);
    holder.ticketTypeName.setText(ticketModelWrapper.getName());
    // The count gets an "x" suffix, so a selected quantity of 3 shows as "3x".
    holder.selectedQuantity.setText(ticketModelWrapper.getSelectedQuantity() + "x");
    // getSaleValue is formatted as currency in the EventStatsPresenter.brazilLocale locale. The
    // value is shown as returned and is not multiplied by the selected quantity here.
    holder.price.setText(currencyFormat.format(ticketModelWrapper.getSaleValue()));
    holder.email.setText(orderModel.email);
    String fullName = orderModel.name + " " + orderModel.surname;
    holder.fullName.setText(fullName);
  }

  @Override
  public SingleParticipantFormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // This row layout is not the multi-form one, and it must contain the quantity view, which the
    // holder binds as required.
    View v = StaticHelpers.inflateView(parent, R.layout.participants_data_summary_single_form_list_row, parent, false);
    SingleParticipantFormViewHolder holder = new SingleParticipantFormViewHolder(v);
    ButterKnife.bind(holder, v);
    return holder;
  }

  public static class SingleParticipantFormViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.participants_data_summary_list_row_email)
    TextView email;
    @BindView(R.id.participants_data_summary_list_row_full_name)
    TextView fullName;
    @BindView(R.id.participants_data_summary_list_row_ticket_type)
    TextView ticketTypeName;
    @BindView(R.id.participants_data_summary_list_row_ticket_price)
    TextView price;
    @BindView(R.id.participants_data_summary_list_row_selected_quantity)
    TextView selectedQuantity;

    public SingleParticipantFormViewHolder(View itemView) {
      super(itemView);
    }
  }
}
