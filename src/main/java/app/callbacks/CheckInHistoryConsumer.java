/*
 * Handles one of two Rx results for the check-in history screen, chosen by mode: mode 0 switches
 * the view to its empty state, and any other mode shows or hides the print button. Both modes cast
 * the view to CheckInHistoryActivity, so any other implementation throws.
 */
package app.callbacks;

import com.mivatix.organizer.checkinhistory.presenter.CheckInHistoryPresenter;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryActivity;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryView;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public final class CheckInHistoryConsumer implements Consumer {
  
  public final int mode;
  public final CheckInHistoryView view;
  
  public CheckInHistoryConsumer(CheckInHistoryView view, int mode) {
    this.mode = mode;
    this.view = view;
  }
  
  @Override
  public final void accept(Object arg) {
    CheckInHistoryView view0 = view;
    switch (mode) {
      case 0:
        // The Optional's contents are not examined, so every emission, present or empty, shows the
        // no-check-ins state.
        Optional localHistory = (Optional)arg;
        Locale locale = CheckInHistoryPresenter.LOCALE;
        CheckInHistoryActivity view1 = (CheckInHistoryActivity)view0;
        view1.showNoCheckInsState();
        break;
      default:
        EventStatsModel eventStatsModel = (EventStatsModel)arg;
        locale = CheckInHistoryPresenter.LOCALE;
        // The print button is visible exactly when the event stats report a meeting room.
        boolean hasAccess = eventStatsModel.isMeetingRoom();
        view1 = (CheckInHistoryActivity)view0;
        view1.setPrintButtonVisible(hasAccess);
    }
  }
}
