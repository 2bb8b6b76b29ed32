/*
 * RxJava consumer that adds a ticket to, or removes it from, the choose-tickets selection when a
 * list row emits. Selector 0 selects the wrapped ticket and any other value deselects it. Both
 * paths take the row's current adapter position and the presenter of the screen that owns the
 * adapter, then run the business operation. TicketUpdateCallbacks handles its result at that
 * position, and the subscription is disposed automatically with the presenter's view. The emitted
 * item is ignored; only the stored holder and wrapper matter.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.view.TicketListAdapter;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;

public final class TicketSelectConsumer implements Consumer {
    public final int selector;

    public final TicketListAdapter.TicketListViewHolder holder;

    public final TicketModelWrapper wrapper;

    public TicketSelectConsumer(TicketListAdapter.TicketListViewHolder ticketListViewHolder, TicketModelWrapper ticketModelWrapper, int selector) {
        this.selector = selector;
        this.holder = ticketListViewHolder;
        this.wrapper = ticketModelWrapper;
    }

    /**
     * The position is read when the event arrives, not when the consumer was made, so a row that
     * has moved since binding still reports where it sits now. It can be RecyclerView.NO_POSITION
     * (-1) while an adapter update is pending, and is passed on unchanged.
     */
    private final void selectTicket(Object object) {
        TicketListAdapter.TicketListViewHolder ticketHolder = this.holder;
        TicketModelWrapper ticketModelWrapper = this.wrapper;
        BaseActivity activity = ticketHolder.adapter.activity;
        int adapterPosition = ticketHolder.getAdapterPosition();
        ChooseTicketsPresenter chooseTicketsPresenter = (ChooseTicketsPresenter) activity.presenter;
        // The chain is built and subscribed while holding the presenter's monitor, so it cannot
        // interleave with other code that locks on the same presenter.
        synchronized (chooseTicketsPresenter) {
            ((ObservableSubscribeProxy) BasePresenter.autoDisposable(chooseTicketsPresenter.view).apply(chooseTicketsPresenter.business.select(ticketModelWrapper).flatMap(new TicketUpdateCallbacks(chooseTicketsPresenter, adapterPosition, 0)))).subscribe(new GenericCallbacks(8), new TicketUpdateCallbacks(chooseTicketsPresenter, adapterPosition, 1));
        }
    }

    @Override
    public final void accept(Object object) {
        switch (this.selector) {
            case 0:
                selectTicket(object);
                return;
            default:
                // Mirrors selectTicket with business.deselect, using TicketUpdateCallbacks
                // selector 2 inside flatMap and selector 3 as the error consumer.
                TicketListAdapter.TicketListViewHolder ticketHolder = this.holder;
                TicketModelWrapper ticketModelWrapper = this.wrapper;
                BaseActivity activity = ticketHolder.adapter.activity;
                int adapterPosition = ticketHolder.getAdapterPosition();
                ChooseTicketsPresenter chooseTicketsPresenter = (ChooseTicketsPresenter) activity.presenter;
                synchronized (chooseTicketsPresenter) {
                    ((ObservableSubscribeProxy) BasePresenter.autoDisposable(chooseTicketsPresenter.view).apply(chooseTicketsPresenter.business.deselect(ticketModelWrapper).flatMap(new TicketUpdateCallbacks(chooseTicketsPresenter, adapterPosition, 2)))).subscribe(new GenericCallbacks(8), new TicketUpdateCallbacks(chooseTicketsPresenter, adapterPosition, 3));
                }
                return;
        }
    }
}
