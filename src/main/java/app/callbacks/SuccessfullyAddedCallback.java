/*
 * Handles three steps around the added-participants success screen, and the mode chooses which.
 * Mode 0 is the error handler for loading event stats: it shows an error and logs it. Mode 1 runs
 * a pipeline over each participant with the current user, on the io scheduler, delivers results on
 * the main thread, and subscribes with a mode-2 copy of itself as the error handler. Every other
 * mode handles a print failure: it logs it, tracks it when reportable, posts print-status event 3,
 * and shows an error matching the PrintException code.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.success.presenter.SuccessfullyAddedParticipantsPresenter;
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsActivity;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.eventtracking.PrintEventTracking;
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.schedulers.Schedulers;

public final class SuccessfullyAddedCallback implements Consumer
{
    public final SuccessfullyAddedParticipantsActivity activity;
    public final int mode;
    public final SuccessfullyAddedParticipantsPresenter presenter;
    
    public SuccessfullyAddedCallback(final SuccessfullyAddedParticipantsPresenter presenter, final SuccessfullyAddedParticipantsActivity activity, final int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.activity = activity;
    }
    
    @Override
    public final void accept(final Object o) {
        switch (this.mode) {
            default: {
                // Reached for mode 2 and any mode other than 0 or 1, which makes it the error path
                // of the mode-1 subscription.
                final Throwable e = (Throwable) o;
                final BasePresenter presenter = this.presenter;
                final LogsImpl logs = presenter.logger;
                logs.beginCall("print");
                logs.setThrowable(e);
                logs.logWithLevel(5);
                // Only failures that PrintEventTracking.isReportable accepts are sent as analytics
                // events, though every failure is logged above.
                final boolean trackable = PrintEventTracking.isReportable(e);
                final SuccessfullyAddedParticipantsActivity activity = this.activity;
                if (trackable) {
                    final Event event = new Event("Impress\u00e3o de etiqueta falhou");
                    PrintEventTracking.trackPrinterError(event, activity, e);
                    presenter.eventTracker.sendEvent(event);
                }
                // Print-status event 3 is posted for every failure, before the user-facing error
                // is chosen.
                presenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(3));
                if (e instanceof PrintException) {
                    // Codes 1 and 2 share the connection error. Any code outside 0 to 3, and any
                    // exception that is not a PrintException, falls back to the generic error.
                    switch (((PrintException) e).code) {
                        case 0:
                            activity.showPrinterNotFoundError();
                            break;
                        case 1:
                        case 2:
                            activity.showPrinterConnectionError();
                            break;
                        case 3:
                            activity.showPrinterStatusError();
                            break;
                        default:
                            activity.showGenericPrintError();
                            break;
                    }
                } else {
                    activity.showGenericPrintError();
                }
            } break;
            case 1: {
                final SuccessfullyAddedParticipantsPresenter presenter = this.presenter;
                // With no current user nothing is built or subscribed, and the call returns
                // silently.
                if (presenter.currentUser.isPresent()) {
                    final UserModel user = (UserModel) presenter.currentUser.get();
                    // just emits the whole participants collection once.
                    // ObservableFlattenIterable, with ItemsMapper(27) as the mapper, turns that
                    // single emission into a stream of its elements for flatMap.
                    final Observable just = Observable.just(presenter.participants);
                    final ItemsMapper mapper = new ItemsMapper(27);
                    final Observable observeOn = new ObservableFlattenIterable<>(just, mapper).flatMap(new PresenterUserFunction(18, presenter, user))
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.activity)).apply(observeOn))
                            .subscribe(new ResultConsumer(23), new SuccessfullyAddedCallback(presenter, this.activity, 2));
                }
            } break;
            // In mode 0 the argument must be a Throwable.
            case 0: {
                final Throwable e = (Throwable) o;
                final BasePresenter presenter = this.presenter;
                // The error is shown to the user before it is logged under "getEventStats" at
                // level 5.
                this.activity.showEventStatsError();
                StaticHelpers.logException(presenter.logger, "getEventStats", e, 5);
            } break;
        }
    }
}
