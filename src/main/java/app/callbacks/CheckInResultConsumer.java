/*
 * Shows whether a ticket is valid on a check-in result pop-up, from a Boolean emitted by an Rx
 * stream. Both kinds map the value the same way, and each passes the user's access-log mode along
 * with the result.
 */
package app.callbacks;

import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public final class CheckInResultConsumer implements Consumer {
    public final int kind;
    public final CheckInResultPopUpBaseView view;
    public final UserModel user;

    /**
     * Kind 0 selects the first branch; any other value selects the second.
     */
    public CheckInResultConsumer(CheckInResultPopUpBaseView view, UserModel user, int kind) {
        this.kind = kind;
        this.view = view;
        this.user = user;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                CheckInResultPopUpBaseView view = this.view;
                UserModel user = this.user;
                Boolean result = (Boolean) obj;
                boolean valid = false;
                Locale unused = BarcodeScanPresenter.LOCALE;
                // Null is checked before unboxing, which would otherwise throw
                // NullPointerException: null and FALSE give false, TRUE gives true.
                if (result != null && result.booleanValue()) {
                    valid = true;
                }
                view.showTicketStatus(valid, user.isAccessLogMode());
                return;
            }
            // Same null-safe mapping as kind 0.
            default: {
                CheckInResultPopUpBaseView view2 = this.view;
                UserModel user2 = this.user;
                Boolean result2 = (Boolean) obj;
                boolean valid2 = false;
                if (result2 != null && result2.booleanValue()) {
                    valid2 = true;
                }
                view2.showTicketStatus(valid2, user2.isAccessLogMode());
                return;
            }
        }
    }
}
