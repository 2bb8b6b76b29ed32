/*
 * One consumer class serves two callbacks of the barcode scan flow, and kind chooses which. Kind 0
 * receives event statistics and sets the print controls on the check-in result pop-up. Any other
 * kind receives the user and asks the presenter to load participants into the view.
 */
package app.callbacks;

import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseActivity;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.eventstats.data.EventStatsModel;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public final class BarcodeScanResultConsumer implements Consumer {

    /**
     * Chooses the branch taken in accept and is fixed at construction.
     */
    public final int kind;
    public final BarcodeScanPresenter presenter;
    public final CheckInResultPopUpBaseView view;

    public BarcodeScanResultConsumer(BarcodeScanPresenter presenter, CheckInResultPopUpBaseView view, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                EventStatsModel eventStatsModel = (EventStatsModel) obj;
                Locale locale = BarcodeScanPresenter.LOCALE;
                CheckInResultPopUpBaseView checkInResultPopHandler = this.view;
                // Printing is enabled only for a meeting room that also allows printing, but the
                // print button is shown for every meeting room. For example, a meeting room with
                // printing off gets a visible but disabled button.
                boolean z = eventStatsModel.isMeetingRoom() && eventStatsModel.isEnabledToPrint();
                // Kind 0 needs the view to be a CheckInResultPopUpBaseActivity, or this cast
                // throws ClassCastException.
                CheckInResultPopUpBaseActivity checkInResultPopUpBaseActivity = (CheckInResultPopUpBaseActivity) checkInResultPopHandler;
                checkInResultPopUpBaseActivity.setPrintEnabled(z);
                checkInResultPopUpBaseActivity.setPrintButtonVisible(eventStatsModel.isMeetingRoom());
                return;
            default:
                UserModel userModel = (UserModel) obj;
                Locale locale2 = BarcodeScanPresenter.LOCALE;
                this.presenter.loadParticipants(userModel, this.view);
                return;
        }
    }
}
