/*
 * Consumer of a UserModel that starts a check-in for the captured event and routes the outcome
 * back to the participants list. Kind 0 defers a CheckInCallable on the IO scheduler with results
 * on the main thread, while any other kind subscribes to the business object's
 * observeCheckInOffline with false. Both subscriptions pass through autoDispose bound to the
 * activity. Results go to an OfflineCheckInOutResultConsumer and errors to a
 * ParticipantsErrorConsumer, each handed the request code, outcome, label, date and event id
 * captured here.
 */
package app.callbacks;

import com.mivatix.organizer.checkin.business.CheckInBoImpl;
import com.mivatix.organizer.checkin.business.CheckInCheckOutBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.participantslist.presenter.OfflineCheckInOutResultConsumer;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Objects;

public final class ParticipantsListCallback implements Consumer {
    /**
     * 0 selects the deferred CheckInCallable path and all other values take the
     * observeCheckInOffline path; the error consumer then gets kind 0 or 1 to match.
     */
    public final int kind;

    public final String eventId;

    public final ParticipantsListActivity activity;

    public final Date date;

    /**
     * Carried unchanged to both result and error consumers along with outcome, label and date;
     * this class never reads these itself.
     */
    public final int requestCode;

    public final LocalDaoCallOutcome outcome;

    public final ParticipantsListPresenter presenter;

    public final String label;

    public ParticipantsListCallback(int requestCode, int i, LocalDaoCallOutcome outcome, ParticipantsListPresenter participantsListPresenter, ParticipantsListActivity activity, String eventId, String str, Date date) {
        this.kind = i;
        this.presenter = participantsListPresenter;
        this.eventId = eventId;
        this.activity = activity;
        this.requestCode = requestCode;
        this.date = date;
        this.outcome = outcome;
        this.label = str;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                UserModel userModel = (UserModel) obj;
                ParticipantsListPresenter participantsListPresenter = this.presenter;
                CheckInCheckOutBoImpl checkInCheckOutBoImpl = participantsListPresenter.checkInCheckOutBo;
                // Throws NullPointerException here if the presenter has no business object, before
                // any stream is built.
                Objects.requireNonNull(checkInCheckOutBoImpl);
                String str = this.eventId;
                // ObservableDefer means the callable runs only when the stream is subscribed, not
                // when it is built.
                CheckInCallable checkInCallable = new CheckInCallable(checkInCheckOutBoImpl, userModel, str, 1);
                // The callable runs on the IO scheduler and results arrive on the Android main
                // thread.
                ObservableObserveOn deferred = (ObservableObserveOn) new ObservableDefer(checkInCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ParticipantsListActivity participantsListActivity = this.activity;
                ((ObservableSubscribeProxy) BasePresenter.autoDispose(participantsListActivity).apply(deferred)).subscribe(new OfflineCheckInOutResultConsumer(participantsListPresenter, participantsListActivity, this.requestCode, str, this.date, this.outcome, this.label), new ParticipantsErrorConsumer(this.requestCode, 0, this.outcome, participantsListPresenter, participantsListActivity, str, this.label, this.date));
                return;
            default:
                UserModel userModel2 = (UserModel) obj;
                ParticipantsListPresenter participantsListPresenter2 = this.presenter;
                CheckInBoImpl checkInBoImpl = participantsListPresenter2.checkInCheckOutBo;
                String str2 = this.eventId;
                // Threading here is whatever observeCheckInOffline sets up; the false argument is
                // fixed for this kind.
                ObservableObserveOn checkIn = checkInBoImpl.observeCheckInOffline(userModel2, str2, false);
                // Event id and date reach the result consumer in the reverse order from kind 0, so
                // a different OfflineCheckInOutResultConsumer constructor receives them.
                ParticipantsListActivity participantsListActivity2 = this.activity;
                ((ObservableSubscribeProxy) BasePresenter.autoDispose(participantsListActivity2).apply(checkIn)).subscribe(new OfflineCheckInOutResultConsumer(participantsListPresenter2, participantsListActivity2, this.requestCode, this.date, str2, this.outcome, this.label), new ParticipantsErrorConsumer(this.requestCode, 1, this.outcome, participantsListPresenter2, participantsListActivity2, str2, this.label, this.date));
                return;
        }
    }
}
