/*
 * One Consumer class that serves four roles for the reservation screen, chosen by mode. Mode 0
 * takes a user, shows loading and starts a request on the io scheduler. It subscribes to the
 * result, bound to the activity lifecycle. Modes 1, 2 and any other mode turn a local outcome or
 * an error into a log entry and a short toast. Mode 0 creates a mode-3 instance as the error
 * handler of its own subscription, so a failure of that request comes back into this class.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.choosefill.business.ChooseFillBoImpl;
import com.mivatix.organizer.addparticipants.choosefill.presenter.ChooseFillPresenter;
import com.mivatix.organizer.addparticipants.choosefill.view.ChooseFillActivity;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class ChooseFillConsumer implements Consumer {
    public final ChooseFillPresenter presenter;
    public final int mode;

    public ChooseFillConsumer(ChooseFillPresenter presenter, int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public void accept(Object object) {
        switch (mode) {
            case 0:
                UserModel userModel = (UserModel) object;
                final ChooseFillActivity activity = presenter.activity;
                // Loading is shown before subscribing, so it is already visible while the deferred
                // request runs.
                activity.showLoading();
                ChooseFillBoImpl bo = presenter.bo;
                DispatchCallable request = new DispatchCallable(bo, userModel, presenter.reservationId, 3);
                // ObservableDefer calls the callable only at subscription, so the request runs on
                // the io thread picked by subscribeOn. Its result is then moved to the main thread
                // for UI work.
                ObservableObserveOn loaded = (ObservableObserveOn) new ObservableDefer(request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // runs the activity callback when the request completes
                ChooseFillDialogCallback onComplete = new ChooseFillDialogCallback(activity, 2);
                // Only the completion slot gets a real callback; the next, error and
                // after-terminate slots are no-ops. Only completion reaches the activity callback
                // through this operator.
                Consumer ignored = Functions.emptyConsumer();
                Action afterTerminate = Functions.EMPTY_ACTION;
                ObservableObserveOn result = (ObservableObserveOn) new ObservableDoOnEach<>(loaded, ignored, ignored, onComplete, afterTerminate)
                        .observeOn(AndroidSchedulers.mainThread());
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(result))
                        .subscribe(new ResultConsumer(9, presenter, userModel), new ChooseFillConsumer(presenter, 3));
                break;
            case 1:
                LocalDaoCallOutcome localDaoCallOutcome = (LocalDaoCallOutcome) object;
                // The log entry records the call name and the outcome's printed form, then writes
                // at WARN level.
                presenter.logger.beginCall("onCancelReservationClicked");
                presenter.logger.setResult(localDaoCallOutcome.print());
                presenter.logger.logWithLevel(Log.WARN);
                // displays the error message.
                final AppCompatActivity activity1 = presenter.activity;
                // Only NETWORK_DISABLED_BY_USER gets the network message; every other outcome
                // shows the generic tickets error.
                if (localDaoCallOutcome == LocalDaoCallOutcome.NETWORK_DISABLED_BY_USER) {
                    final String network_error2 = activity1
                            .getResources().getString(R.string.network_error);
                    Toast.makeText(activity1, network_error2, Toast.LENGTH_SHORT).show();
                } else {
                    final String error_message = activity1
                            .getResources().getString(R.string.choose_tickets_error_message);
                    Toast.makeText(activity1, error_message, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // Mode 2 neither logs nor reads the throwable; it always shows the generic tickets
                // error.
                Throwable throwable1 = (Throwable) object;
                // displays the error message.
                final AppCompatActivity activity2 = presenter.activity;
                final String error_message2 = activity2
                        .getResources().getString(R.string.choose_tickets_error_message);
                Toast.makeText(activity2, error_message2, Toast.LENGTH_SHORT).show();
                break;
            default:
                Throwable throwable2 = (Throwable) object;
                presenter.logger.beginCall("cancelReservation");
                presenter.logger.logWithLevel(Log.WARN);
                // The check matches on the error message text against the printed TOKEN_EXPIRED
                // outcome. On a match, it rebinds user data from the activity instead of showing a
                // toast, and leaves the switch.
                if (Objects.equals(throwable2.getMessage(), RemoteDaoCallOutcome.TOKEN_EXPIRED.print())) {
                    presenter.bindUserData(presenter.activity);
                    break;
                }
                // displays the error message.
                final AppCompatActivity activity3 = presenter.activity;
                final String error_message3 = activity3
                        .getResources().getString(R.string.choose_tickets_error_message);
                Toast.makeText(activity3, error_message3, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
