/*
 * Acts as an RxJava consumer whose behaviour is chosen by the mode passed at construction. Mode 1
 * takes a scanned participant and runs two BarcodeScanPrintHandler steps on the io scheduler: mode
 * 4 as a map, then mode 5 as a flatMap. It delivers the result on the main thread to a
 * CallbackDispatcher, and sends errors to a new mode-0 instance of this class. Mode 0 and every
 * other mode pass the received Throwable to the presenter's handlePrintError, together with the
 * scanner activity.
 */
package app.callbacks;

import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.barcodescan.view.base.AbstractQrCodeScannerActivity;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public final class BarcodeScanConsumer implements Consumer {

  public final int mode;
  public final BarcodeScanPresenter presenter;
  public final AbstractQrCodeScannerActivity activity;

  public BarcodeScanConsumer(BarcodeScanPresenter presenter,
    AbstractQrCodeScannerActivity activity, final int mode) {
    this.mode = mode;
    this.presenter = presenter;
    this.activity = activity;
  }

  /**
   * Mode 0 and default both forward a Throwable to handlePrintError; mode 1 handles a scanned
   * participant.
   */
  @Override
  public final void accept(Object throwable) {
    final BarcodeScanPresenter presenter = this.presenter;
    final AbstractQrCodeScannerActivity viewScanner = this.activity;
    switch (this.mode) {
      case 0:
        Throwable t = (Throwable) throwable;
        Locale brazilLocale = BarcodeScanPresenter.locale;
        presenter.handlePrintError(t, viewScanner);
        return;
      case 1:
        ParticipantModel participant = (ParticipantModel) throwable;
        brazilLocale = BarcodeScanPresenter.locale;
        // Observable.just captures the participant at this point. subscribeOn(io) makes the map
        // and flatMap steps run off the main thread, and observeOn then moves delivery back to the
        // main thread for the view callbacks.
        ObservableSubscribeOn source = (ObservableSubscribeOn) Observable.just(participant).subscribeOn(Schedulers.io());
        BarcodeScanPrintHandler mapper = new BarcodeScanPrintHandler(presenter, 4);
        // Before subscribing, AutoDispose binds the stream to the scanner activity's lifecycle.
        // The error callback is this same class with mode 0, so a failure in either handler step
        // also ends in handlePrintError.
        ObservableObserveOn result = (ObservableObserveOn) new ObservableMap<>(source, mapper)
          .flatMap(new BarcodeScanPrintHandler(presenter, 5))
          .observeOn(AndroidSchedulers.mainThread());
        ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewScanner))
          .apply(result))
          .subscribe(new CallbackDispatcher(presenter, viewScanner, participant, 1),
            new BarcodeScanConsumer(presenter, viewScanner, 0));
        return;
      default:
        Throwable error = (Throwable) throwable;
        brazilLocale = BarcodeScanPresenter.locale;
        presenter.handlePrintError(error, viewScanner);
    }
  }
}
