/*
 * Consumes results of the choose-tickets screen's Rx calls for ChooseTicketsPresenter, with the
 * variant fixed at construction choosing the role. Variant 0 handles a loaded ticket list, 1 a
 * ticket-load error, 2 a reservation result, and any other value an error shown as a toast. Every
 * branch treats the stored view as a ChooseTicketsActivity, so only that activity can be passed.
 * Error branches compare the throwable's message with RemoteDaoCallOutcome.TOKEN_EXPIRED.print();
 * on a match they call bindUserData and return early, skipping the rest of the branch.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillActivity;
import com.mivatix.organizer.addparticipants.choosetickets.data.ReservationTicketsModel;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsView;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.navigation.Navigation;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ChooseTicketsConsumer implements Consumer {

    public final int variant;
    public final ChooseTicketsPresenter presenter;
    public final ChooseTicketsView view;

    public ChooseTicketsConsumer(ChooseTicketsPresenter chooseTicketsPresenter, ChooseTicketsView chooseTicketsView, int i) {
        this.variant = i;
        this.presenter = chooseTicketsPresenter;
        this.view = chooseTicketsView;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                ChooseTicketsPresenter chooseTicketsPresenter = this.presenter;
                ChooseTicketsView chooseTicketsView = this.view;

                // When check-in config is disabled, a filters warning is shown, but the list is
                // still displayed.
                if (!chooseTicketsPresenter.configCheckIn.isEnabled()) {
                    ((ChooseTicketsActivity) chooseTicketsView).showFiltersWarning();
                }
                // Clearing selectedQuantities means a freshly loaded list starts with no tickets
                // chosen.
                chooseTicketsPresenter.selectedQuantities.clear();
                ChooseTicketsActivity chooseTicketsActivity = (ChooseTicketsActivity) chooseTicketsView;
                chooseTicketsActivity.hideFooter();
                if (list.isEmpty()) {
                    // The empty state receives the check-in enabled flag, so its look can depend
                    // on configuration.
                    chooseTicketsActivity.showEmptyState(chooseTicketsPresenter.configCheckIn.isEnabled());
                } else {
                    chooseTicketsActivity.showTickets(list);
                }
                return;
            case 1:
                Throwable th = (Throwable) obj;
                ChooseTicketsPresenter chooseTicketsPresenter2 = this.presenter;
                ChooseTicketsView chooseTicketsView2 = this.view;

                chooseTicketsPresenter2.getClass();
                if (RemoteDaoCallOutcome.TOKEN_EXPIRED.print().equals(th.getMessage())) {
                    chooseTicketsPresenter2.bindUserData(chooseTicketsView2);
                    return;
                }
                ChooseTicketsActivity chooseTicketsActivity2 = (ChooseTicketsActivity) chooseTicketsView2;
                chooseTicketsActivity2.hideFooter();
                chooseTicketsActivity2.showEmptyState(false);
                // Non-token errors leave the screen in its empty state and are logged under the
                // name loadEventTickets.
                StaticHelpers.logException(chooseTicketsPresenter2.logger, "loadEventTickets", th, 5);
                return;
            case 2:
                ReservationTicketsModel reservationTicketsModel = (ReservationTicketsModel) obj;
                ChooseTicketsPresenter chooseTicketsPresenter3 = this.presenter;
                ChooseTicketsView chooseTicketsView3 = this.view;

                chooseTicketsPresenter3.getClass();
                ChooseTicketsActivity chooseTicketsActivity3 = (ChooseTicketsActivity) chooseTicketsView3;
                chooseTicketsActivity3.showConfirmButton();
                String reservationId = reservationTicketsModel.reservationId;

                List tickets = reservationTicketsModel.tickets;
                Double d = chooseTicketsPresenter3.totalPrice;
                Long l = chooseTicketsPresenter3.totalQuantity;
                // Captured when the reservation result arrives and passed on as the reservation
                // start time for the next screen.
                Long startTime = System.currentTimeMillis();

                chooseTicketsActivity3.navigation.getClass();

                Intent intent = new Intent(chooseTicketsActivity3, ChooseFillActivity.class);
                intent.putExtra("com.mivatix.organizer.navigation.keyReservationId", reservationId);
                // putParcelableArrayListExtra requires an ArrayList, so the tickets are copied
                // into one whatever List type the model holds.
                intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets", new ArrayList(tickets));
                intent.putExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", d);
                intent.putExtra("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected", l);
                intent.putExtra("com.mivatix.organizer.keyStartTimeReservationInMillis", startTime);
                Navigation.startActivity(intent, chooseTicketsActivity3);

                // Replaces the default activity animation with a fade; it must directly follow the
                // start call to apply to this transition.
                chooseTicketsActivity3.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                return;
            default:
                Throwable th2 = (Throwable) obj;
                ChooseTicketsPresenter chooseTicketsPresenter4 = this.presenter;
                ChooseTicketsActivity chooseTicketsActivity4 = (ChooseTicketsActivity) this.view;

                chooseTicketsPresenter4.getClass();
                // The confirm button is restored first, so it reappears on both the token-expired
                // path and the toast path.
                chooseTicketsActivity4.showConfirmButton();
                if (RemoteDaoCallOutcome.TOKEN_EXPIRED.print().equals(th2.getMessage())) {
                    chooseTicketsPresenter4.bindUserData(chooseTicketsActivity4);
                    return;
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(chooseTicketsActivity4, chooseTicketsActivity4.getResources().getString(R.string.choose_tickets_error_message), 0).show();
                    chooseTicketsActivity4.showConfirmButton();
                    return;
                }
        }
    }
}
