/*
 * Click handler for the choose-fill screen that hands the presenter's reservation id, selected
 * tickets, total value, quantity and start time to the view's navigateToInsertParticipants. The
 * two branches differ only in the boolean they pass: kind 0 gives false and any other kind gives
 * true.
 */
package app.callbacks;

import android.view.View;

import com.mivatix.organizer.addparticipants.choosefill.presenter.ChooseFillPresenter;
import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillActivity;

import java.util.ArrayList;

public final class ChooseFillClickListener implements View.OnClickListener {
    public final int kind;
    public final ChooseFillActivity activity;

    public ChooseFillClickListener(ChooseFillActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChooseFillActivity target = this.activity;
        switch (kind) {
            case 0:
                int requestCode = ChooseFillActivity.defaultIndex;
                // The presenter is read through the activity at click time, so the values sent are
                // whatever it holds then, not at construction. It must be a ChooseFillPresenter,
                // or the cast throws.
                ChooseFillPresenter fillPresenter = (ChooseFillPresenter) target.presenter;
                Long startTime = fillPresenter.startTimeMillis;
                Long quantity = fillPresenter.totalQuantity;
                String reservationId = fillPresenter.reservationId;
                ArrayList tickets = fillPresenter.selectedTickets;
                Double totalValue = fillPresenter.totalValue;
                fillPresenter.view.navigateToInsertParticipants(reservationId, tickets, totalValue, quantity, false, startTime);
                return;
            default:
                // Every kind other than 0, including negative values, lands here.
                int assignCode = ChooseFillActivity.defaultIndex;
                ChooseFillPresenter assignPresenter = (ChooseFillPresenter) target.presenter;
                Long assignStart = assignPresenter.startTimeMillis;
                Long assignQuantity = assignPresenter.totalQuantity;
                String assignReservation = assignPresenter.reservationId;
                ArrayList assignTickets = assignPresenter.selectedTickets;
                Double assignValue = assignPresenter.totalValue;
                assignPresenter.view.navigateToInsertParticipants(assignReservation, assignTickets, assignValue, assignQuantity, true, assignStart);
        }
    }
}
