/*
 * Drives the save access log screen. Each updateUi stores the view and user and wires the form
 * observers. While the first load is pending, it runs the event stats and access log queries on
 * the io scheduler, zips them, and hands the pair to SaveAccessLogInformationsConsumer on the main
 * thread. The current draft log lives in a BehaviorSubject. The two save methods validate the form
 * strings and the picked times, push a rebuilt model that keeps the draft's id, and enable or
 * disable the save button by the result.
 */
package com.mivatix.organizer.accesslog.saveaccessloglist.presenter;

import app.callbacks.AccessLogQueryCallable;
import app.callbacks.EventStatsCallable;
import app.callbacks.SaveAccessLogConsumer2;

import com.borax12.materialdaterangepicker.time.TimePickerDialog;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.participantlist.business.AccessLogParticipantListBoImp;
import com.mivatix.organizer.accesslog.saveaccessloglist.business.SaveAccessLogListBoImp;
import com.mivatix.organizer.accesslog.saveaccessloglist.view.SaveAccessLogListActivity;
import com.mivatix.organizer.accesslog.saveaccessloglist.view.SaveAccessLogListView;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.toolkit.TextTools;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservableTimeoutTimed;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SaveAccessLogPresenter extends BasePresenter<SaveAccessLogListView> {
    public final SaveAccessLogListBoImp saveAccessLogListBo;
    /**
     * Holds the latest access log model: first the one passed to the constructor, then the loaded
     * log and each validated draft. The save methods read its id through getValue.
     */
    public final BehaviorSubject modelSubject;
    public SaveAccessLogListView view;
    public final EventStatsBoImpl eventStatsBo;
    public final AccessLogParticipantListBoImp participantListBo;
    /**
     * Stays true until SaveAccessLogInformationsConsumer finishes the first load; while it is
     * true, every updateUi call starts the queries again.
     */
    public boolean initialLoad = true;
    public UserModel user;
    /**
     * Empty until the consumer sets them from a loaded log; both save methods read them.
     */
    public Optional<Calendar> startTime = Optional.EMPTY;
    public Optional<Calendar> endTime = Optional.EMPTY;

    public SaveAccessLogPresenter(UserBoImpl ubi, AccessLogListModel pm,
                                  EventStatsBoImpl eventStatsInteractor,
                                  SaveAccessLogListBoImp saveAccessLogListInteractor,
                                  AccessLogParticipantListBoImp participantListInteractor) {
        super(ubi);
        modelSubject = BehaviorSubject.createDefault(pm);
        eventStatsBo = eventStatsInteractor;
        saveAccessLogListBo = saveAccessLogListInteractor;
        participantListBo = participantListInteractor;
    }

    /**
     * Inner holder for one zipped result: the event stats, which may be empty, and the access log
     * list.
     */
    public class AccessLogInformations {
        public final Optional<EventStatsModel> eventStats;
        public final AccessLogListModel accessLogList;

        public AccessLogInformations(Optional<EventStatsModel> op, AccessLogListModel oi) {
            eventStats = op;
            accessLogList = oi;
        }
    }

    @Override
    public final void updateUi(UserModel u, SaveAccessLogListView v) {
        view = (SaveAccessLogListView) v;
        user = u;
        // The user type decides how the activity sets up its field observers; this runs on every
        // updateUi, not only on the first.
        String participantListUserType = user.getUserType();
        ((SaveAccessLogListActivity) view).setupFieldObservers(participantListUserType);
        if (initialLoad) {
            ((SaveAccessLogListActivity) view).showProgress();
            // Event stats are fetched lazily through ObservableDefer on the io scheduler and
            // delivered on the main thread.
            ObservableObserveOn oo = (ObservableObserveOn) new ObservableDefer(new EventStatsCallable(eventStatsBo, user, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Observable.zip waits for one item from each source before the BiFunction builds an
            // AccessLogInformations, which goes to the Consumer side. Errors, including the
            // TimeoutException from timeout, go to SaveAccessLogConsumer2. The subscription is
            // bound to the view through BasePresenter.autoDispose.
            AccessLogQueryCallable callable = new AccessLogQueryCallable(user, 2);
            // Pairs the event stats with the access log query result, timing out after 3 seconds
            ObservableTimeoutTimed timeoutObservable = (ObservableTimeoutTimed) Observable.zip(oo,
                    new ObservableFromCallable<>(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                    new SaveAccessLogInformationsConsumer(this))
                    .timeout(3L, TimeUnit.SECONDS);
            ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(timeoutObservable))
                    .subscribe(new SaveAccessLogInformationsConsumer(this), new SaveAccessLogConsumer2(this, 0));
        }
    }

    /**
     * Opens a time range picker preset to the current hour and minute in 24-hour mode, with the
     * activity as its listener, then hides any date error.
     */
    public final void showTimePicker() {
        SaveAccessLogListActivity activity = (SaveAccessLogListActivity) view;
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        TimePickerDialog time = TimePickerDialog.newInstance(activity, hour, minute, true);
        time.setStartTitle("Início");
        time.setEndTitle("Término");
        time.show(activity.getFragmentManager(), "Timepickerdialog");
        ((SaveAccessLogListActivity) view).hideDateError();
    }

    /**
     * Expects dataArray to hold event, stand, supervisor and operator at indices 0 to 3. A model
     * is pushed only when all four are non-empty, startTime or endTime is present, and the end is
     * not before the start; equal times such as 14:00 and 14:00 pass. The button state follows the
     * result either way.
     */
    public final void saveStandAccessLog(String[] dataArray) {
        String eventName = dataArray[0];
        String standName = dataArray[1];
        String supervisorName = dataArray[2];
        String operatorName = dataArray[3];
        boolean standEmpty = TextTools.isEmpty(standName);
        boolean eventEmpty = TextTools.isEmpty(eventName);
        boolean operatorEmpty = TextTools.isEmpty(operatorName);
        boolean supervisorEmpty = TextTools.isEmpty(supervisorName);

        AccessLogListModel.Builder builder;
        boolean condition = (startTime.isPresent() || endTime.isPresent());
        boolean isSaved = !eventEmpty && !standEmpty && !operatorEmpty && !supervisorEmpty
                && condition && !endTime.get().before(startTime.get());
        if (isSaved) {
            AccessLogListModel log = (AccessLogListModel) modelSubject.getValue();
            builder = AccessLogListModel.builder();
            // Keeps the current model's id; the other fields come from the form and the picked
            // times, converted to epoch milliseconds.
            builder.setId(log.getId());
            builder.setEventName(eventName);
            builder.setLectureOrStandName(standName);
            builder.setInitialTime(startTime.get().getTime().getTime());
            builder.setEndTime(endTime.get().getTime().getTime());
            builder.setSupervisor(supervisorName);
            builder.setType("stand");
            builder.setOperator(operatorName);
            modelSubject.onNext(builder.build());
        }
        ((SaveAccessLogListActivity) view).setSaveButtonEnabled(isSaved);
    }

    /**
     * Same validation as the stand variant but without a supervisor: dataArray holds event,
     * lecture and operator at indices 0 to 2, and the pushed model has type lecture with no
     * supervisor set.
     */
    public final void saveLectureAccessLog(String[] dataArray) {
        String eventName = dataArray[0];
        String lectureName = dataArray[1];
        String operatorName = dataArray[2];
        boolean lectureEmpty = TextTools.isEmpty(lectureName);
        boolean eventEmpty = TextTools.isEmpty(eventName);
        boolean operatorEmpty = TextTools.isEmpty(operatorName);

        AccessLogListModel.Builder builder;
        boolean condition = (startTime.isPresent() || endTime.isPresent());
        boolean isSaved = !eventEmpty && !lectureEmpty && !operatorEmpty
                && condition && !endTime.get().before(startTime.get());
        if (isSaved) {
            AccessLogListModel log = (AccessLogListModel) modelSubject.getValue();
            builder = AccessLogListModel.builder();
            builder.setId(log.getId());
            builder.setEventName(eventName);
            builder.setLectureOrStandName(lectureName);
            builder.setType("lecture");
            builder.setInitialTime(startTime.get().getTime().getTime());
            builder.setEndTime(endTime.get().getTime().getTime());
            builder.setOperator(operatorName);
            modelSubject.onNext(builder.build());
        }
        ((SaveAccessLogListActivity) view).setSaveButtonEnabled(isSaved);
    }
}
