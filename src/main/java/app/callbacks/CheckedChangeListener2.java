/*
 * Reacts to switch toggles on the check-in configuration screen, with the mode fixed at
 * construction. Mode 0 passes the new checked state to the activity's onFilterLimitToggled. Any
 * other mode first logs the custom-forms toggle. Then, only when the presenter has a current user,
 * it runs a ConfigCheckInCallable on the io scheduler and delivers the result on the main thread.
 * Results go to a ConfigCheckInConsumer that carries the new state, and errors go to a mode-7
 * ConfigCheckInErrorConsumer.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
  public final int mode;
  public final ConfigCheckInActivity activity;

  public CheckedChangeListener2(ConfigCheckInActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean checkedNewValue) {
    final ConfigCheckInActivity activity = this.activity;
    ObservableObserveOn source2;
    switch (this.mode) {
      case 0:
        final int n3 = ConfigCheckInActivity.defaultValue4;
        activity.onFilterLimitToggled(checkedNewValue);
        return;
      default:
        LogsImpl logs = activity.logs;
        logs.beginCall("onCustomFormsCheckedChange");
        logs.addNamedParameter("checkedNewValue", String.valueOf(checkedNewValue));
        logs.logWithLevel(4);

        ConfigCheckInPresenter presenter = (ConfigCheckInPresenter) activity.presenter;
        // With no current user the toggle is only logged: no callable runs and neither consumer is
        // called.
        if (presenter.currentUser.isPresent()) {
          final UserModel user = (UserModel) presenter.currentUser.get();
          final ConfigCheckInCallable callable2 =
            new ConfigCheckInCallable(presenter, user, checkedNewValue);
          final ObservableFromCallable serial = new ObservableFromCallable(
            callable2);
          source2 = (ObservableObserveOn) serial.subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread());
          // BasePresenter.autoDisposeOnDestroy wraps the stream with the activity as its lifecycle
          // scope before the subscription is made.
          ObservableSubscribeProxy proxy6 =
            (ObservableSubscribeProxy) BasePresenter.autoDisposeOnDestroy(activity)
                                                    .apply(source2);
          final ConfigCheckInConsumer consumer3 =
            new ConfigCheckInConsumer(presenter, checkedNewValue, 0);
          final ConfigCheckInErrorConsumer resetConsumer2 =
            new ConfigCheckInErrorConsumer(presenter, 7);

          proxy6.subscribe(consumer3, resetConsumer2);
        }
    }
  }
}
