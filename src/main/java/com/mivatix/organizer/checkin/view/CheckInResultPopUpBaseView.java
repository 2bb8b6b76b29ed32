/*
 * Contract for a check-in result pop-up screen. It adds result, message, print toggling and
 * ticket-status display to CheckInView, plus a bus event about printed history.
 */
package com.mivatix.organizer.checkin.view;

import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.toolkit.RxBus;

public interface CheckInResultPopUpBaseView extends CheckInView {

  void showResult(FullCheckInResultModel fullCheckInResultModel);

  void showMessage(String msg);

  void setPrintEnabled(boolean enabled);

  void showTicketStatus(boolean valid, boolean printInfo);

  /**
   * Posted through RxBus. Its visible flag tells receivers whether the printed history should be
   * shown.
   */
  class ShowPrintedHistoryEvent implements RxBus.Event {
    public final boolean visible;
    public ShowPrintedHistoryEvent(boolean visible){
      this.visible=visible;
    }
  }
}
