/*
 * Display callbacks that a check-in screen exposes on top of printing: result, details, clearing,
 * and slow-connection, network and generic errors.
 */
package com.mivatix.organizer.checkin.view;

import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.core.view.PrintView;

public interface CheckInView extends PrintView {

  void showSlowInternet();

  void clearResult();

  void showResultDetails(FullCheckInResultModel fullCheckInResultModel);

  void showNetworkError();

  void showError();
}
