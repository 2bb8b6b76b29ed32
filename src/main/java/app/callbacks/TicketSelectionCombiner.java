/*
 * BiFunction that folds a new total quantity and total price into the ticket-choice screen after
 * one ticket changes. It stores both totals on the presenter, puts the changed ticket at its
 * position in the adapter and redraws that row, then shows the totals on the activity and returns
 * TRUE. Kind 0 hides the footer when the quantity is zero and shows it otherwise; any other kind
 * always shows it.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.addparticipants.choosetickets.view.TicketListAdapter;

import io.reactivex.functions.BiFunction;

public final class TicketSelectionCombiner implements BiFunction {
    public final int kind;
    public final ChooseTicketsPresenter presenter;
    public final TicketModelWrapper wrapper;
    public final int position;

    public TicketSelectionCombiner(ChooseTicketsPresenter presenter, TicketModelWrapper wrapper, int position, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.wrapper = wrapper;
        this.position = position;
    }

    @Override
    public final Object apply(Object o, Object o1) {
        switch (this.kind) {
            case 0: {
                Long quantity = (Long) o;
                Double price = (Double) o1;
                ChooseTicketsPresenter presenter = this.presenter;
                TicketModelWrapper updatedTicket = this.wrapper;
                int position = this.position;
                presenter.totalQuantity = quantity;
                presenter.totalPrice = price;
                // When the adapter is null only the totals and footer are updated; otherwise
                // position must be a valid index into items or set throws.
                TicketListAdapter adapter = ((ChooseTicketsActivity) presenter.view).adapter;
                if (adapter != null) {
                    adapter.items.set(position, updatedTicket);
                    adapter.notifyItemChanged(position);
                }

                ((ChooseTicketsActivity) presenter.view).showTotals(quantity, price);
                // equals(0L) compares with a boxed Long, so only a quantity of exactly 0 hides the
                // footer; for example, removing the only chosen ticket drops the total to 0 and
                // hides it.
                boolean isEmpty = quantity.equals(0L);
                if (isEmpty) {
                    ((ChooseTicketsActivity) presenter.view).hideFooter();
                } else {
                    ((ChooseTicketsActivity) presenter.view).showFooter();
                }

                // The returned TRUE is constant; the work is done by the updates above.
                return Boolean.TRUE;
            }
            default: {
                Long quantity = (Long) o;
                Double price = (Double) o1;
                ChooseTicketsPresenter presenter = this.presenter;
                TicketModelWrapper updatedTicket = this.wrapper;
                int position = this.position;
                presenter.totalQuantity = quantity;
                presenter.totalPrice = price;
                TicketListAdapter adapter = ((ChooseTicketsActivity) presenter.view).adapter;
                if (adapter != null) {
                    adapter.items.set(position, updatedTicket);
                    adapter.notifyItemChanged(position);
                }

                ((ChooseTicketsActivity) presenter.view).showFooter();
                ((ChooseTicketsActivity) presenter.view).showTotals(quantity, price);
                return Boolean.TRUE;
            }
        }
    }
}
