/*
 * Handles both outcomes of the check-in history stream for one presenter and view, chosen by mode.
 * Mode 0 logs the error at level 5 under the tag onResumeWith().latestObservable and then shows a
 * generic error. Any other mode shows the received check-in result and then stores it in the
 * presenter. Both paths cast the view to CheckInHistoryActivity.
 */
package app.callbacks;

import com.mivatix.organizer.checkin.data.FullCheckInResultModel;
import com.mivatix.organizer.checkinhistory.presenter.CheckInHistoryPresenter;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryActivity;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryView;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public final class CheckInHistoryConsumer2 implements Consumer {

  public final int mode;

  public final CheckInHistoryPresenter presenter;
  public final CheckInHistoryView view;

  public CheckInHistoryConsumer2(final CheckInHistoryPresenter presenter,
    final CheckInHistoryView view, final int mode) {
    this.mode = mode;
    this.presenter = presenter;
    this.view = view;
  }

  @Override
  public final void accept(Object throwable) {
    final CheckInHistoryPresenter presenter = this.presenter;
    final CheckInHistoryView view = this.view;
    switch (this.mode) {
      case 0:
        Throwable error = (Throwable) throwable;
        Locale brazilLocale = CheckInHistoryPresenter.brazilLocale;
        StaticHelpers.logException(presenter.logger, "onResumeWith().latestObservable",
          error, 5);
        ((CheckInHistoryActivity) view).showGenericError();
        return;
      default:
        FullCheckInResultModel result = (FullCheckInResultModel) throwable;
        brazilLocale = CheckInHistoryPresenter.brazilLocale;
        ((CheckInHistoryActivity) view).showCheckInResult(result);
        // The result is stored after it is displayed, so the presenter holds the last result the
        // screen showed.
        presenter.lastCheckInResult = result;
    }
  }
}
