/*
 * Click listener that asks the activity's presenter to load the ticket-type details into that
 * activity. Kind only chooses among switch branches that all make this same call.
 */
package app.callbacks;

import android.view.View;

import com.mivatix.organizer.eventstats.details.presenter.BaseTicketTypeDetailsPresenter;
import com.mivatix.organizer.eventstats.details.view.BaseTicketTypesDetailsActivity;

public final class TicketTypeDetailsClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick, and each branch makes the same call.
     */
    public final int kind;
    public final BaseTicketTypesDetailsActivity activity;

    public TicketTypeDetailsClickListener(BaseTicketTypesDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BaseTicketTypesDetailsActivity baseTicketTypesDetailsActivity = this.activity;
        switch (kind) {
            case 0:
                int i = BaseTicketTypesDetailsActivity.DEFAULT_VALUE;
                ((BaseTicketTypeDetailsPresenter) baseTicketTypesDetailsActivity.presenter).loadDetails(baseTicketTypesDetailsActivity);
                return;
            case 1:
                int i2 = BaseTicketTypesDetailsActivity.DEFAULT_VALUE;
                ((BaseTicketTypeDetailsPresenter) baseTicketTypesDetailsActivity.presenter).loadDetails(baseTicketTypesDetailsActivity);
                return;
            case 2:
                int i3 = BaseTicketTypesDetailsActivity.DEFAULT_VALUE;
                ((BaseTicketTypeDetailsPresenter) baseTicketTypesDetailsActivity.presenter).loadDetails(baseTicketTypesDetailsActivity);
                return;
            default:
                int i4 = BaseTicketTypesDetailsActivity.DEFAULT_VALUE;
                ((BaseTicketTypeDetailsPresenter) baseTicketTypesDetailsActivity.presenter).loadDetails(baseTicketTypesDetailsActivity);
                return;
        }
    }
}
