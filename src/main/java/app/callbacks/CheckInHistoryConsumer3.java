/*
 * Handles the check-in history screen's callbacks: kind 0 starts a background chain for a
 * participant, and the other kinds pass an error to the presenter's print-error handler together
 * with the activity. The chain uses a new instance of this class with kind 2 as its error
 * callback, so its failures also end in handlePrintError.
 */
package app.callbacks;

import com.mivatix.organizer.checkinhistory.presenter.CheckInHistoryPresenter;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryActivity;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public final class CheckInHistoryConsumer3 implements Consumer {
    public final int handlerKind;

    public final CheckInHistoryActivity activity;

    public final CheckInHistoryPresenter presenter;

    public CheckInHistoryConsumer3(CheckInHistoryPresenter presenter,
            CheckInHistoryActivity activity, int handlerKind) {
        this.handlerKind = handlerKind;
        this.presenter = (presenter);
        this.activity = (activity);
    }

    @Override
    public final void accept(Object argument) {
        CheckInHistoryPresenter presenter = this.presenter;
        CheckInHistoryActivity activity = this.activity;

        // Kind 1 and every kind other than 0 behave the same, treating the argument as a
        // Throwable.
        switch (this.handlerKind) {
            case 0: {
                // The participant is mapped by CheckInHistoryHandler kind 2 and then flat-mapped
                // by kind 3 on the io scheduler, and results return on the main thread to
                // CallbackDispatcher kind 7. AutoDispose disposes the subscription at the
                // activity's matching lifecycle end event.
                ParticipantModel participant = (ParticipantModel) argument;

                Locale locale = CheckInHistoryPresenter.brazilLocale;

                ((ObservableSubscribeProxy) Observable.just(participant)
                    .subscribeOn(Schedulers.io())
                    .map(new CheckInHistoryHandler(presenter, 2))
                    .flatMap(new CheckInHistoryHandler(presenter, 3))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(activity))))
                    .subscribe(
                        new CallbackDispatcher(presenter, participant, activity, 7),
                        new CheckInHistoryConsumer3(presenter, activity, 2));
                break;
            }
            case 1: {
                Throwable error = (Throwable) argument;

                Locale locale = CheckInHistoryPresenter.brazilLocale;
                presenter.handlePrintError(
                        error,
                        activity);
                break;
            }
            default: {
                Throwable error = (Throwable) argument;

                Locale locale = CheckInHistoryPresenter.brazilLocale;
                presenter.handlePrintError(
                        error,
                        activity);
            }
        }
    }
}
