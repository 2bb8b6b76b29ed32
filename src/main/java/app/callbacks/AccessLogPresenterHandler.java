/*
 * Acts as one of several Rx callbacks of the access-log participant list presenter, chosen by
 * kind: accept serves the consumer kinds and apply serves the mapping kinds. Data moves from kind
 * 2, which publishes the chosen list and loads its reads, to kind 3, which turns those reads into
 * participants on an io thread. Kind 4 then shows them on the main thread. The state they share is
 * presenter.filterSubject, which holds the current list; kinds 0 and 2 write it and kind 4 reads
 * it to decide the title. Kinds 1, 5, 6 and 7 log failures or navigate away.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.participantlist.presenter.AccessLogParticipantListPresenter;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListActivity;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Callbacks of the access-log participant list: 0/1 a new list was created or failed, 2/3 load the
 * reads of the selected list and map them to participants, 4/5 show them or the error, 6/7 leave
 * after the unsaved list was deleted.
 */
public final class AccessLogPresenterHandler implements Consumer, Function {
    /**
     * Source of everything the kinds touch: the view, the logger, the user, the business objects
     * and filterSubject.
     */
    public final AccessLogParticipantListPresenter presenter;
    /**
     * accept runs 0, 4, 6 and 7 explicitly and sends every other value to the error branch; apply
     * runs 2 and treats every other value as 3.
     */
    public final int kind;

    public AccessLogPresenterHandler(AccessLogParticipantListPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // The cast runs before the switch, so every accept kind requires the presenter's view to
        // be this activity, even the kinds that only log.
        AccessLogParticipantListActivity activity = (AccessLogParticipantListActivity) presenter.view;
        LogsImpl logs = presenter.logger;
        switch (kind) {
            case 0: {
                // The new, still unsaved list becomes the selected one, so scans are stored in it.
                AccessLogListModel model = (AccessLogListModel) obj;
                // The id is stored under the dao's own key, and apply() writes it asynchronously,
                // so later reads through the same preferences see it at once.
                UserLocalDaoImpl userLocalDao = ((UserBoImpl) presenter.userBo).userLocalDao;
                SharedPreferences.Editor editor = ((SharedPreferences) userLocalDao.preferences.getValue()).edit();
                editor.putLong(userLocalDao.getSelectedAccessLogIdKey(), model.getId());
                editor.apply();
                // Publishing the model here is what lets kind 4 later find this list through
                // filterSubject.getValue().
                presenter.filterSubject.onNext(model);
                // false is the same value kind 4 passes for a missing or incomplete list.
                activity.updateTitle(false);
                activity.showEmptyState();
                return;
            }
            case 4: {
                List participants = (List) obj;
                AccessLogListModel model = (AccessLogListModel) presenter.filterSubject.getValue();
                // Example: with no list published yet, getValue() is null and the title gets
                // false; a complete list gives true.
                activity.updateTitle(model != null && !model.isIncomplete());
                if (participants.isEmpty()) {
                    activity.showEmptyState();
                } else {
                    activity.showParticipants(participants);
                }
                return;
            }
            case 6:
            case 7: {
                // Only kind 7 receives a Throwable; for kind 6 obj is ignored.
                if (kind == 7) {
                    logs.beginCall("deleteUnsavedAccessLogList");
                    logs.setThrowable((Throwable) obj);
                    logs.log(5);
                }
                ((UserBoImpl) presenter.userBo).clearSelectedAccessLogId();
                Navigation.openAccessLog(activity);
                return;
            }
            default: {
                // 1 and 5: the list could not be created or read.
                logs.beginCall(kind == 1 ? "loadParticipantList" : "refreshParticipantList");
                logs.setThrowable((Throwable) obj);
                logs.log(5);
                activity.showEmptyState();
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 2: {
                AccessLogListModel model = (AccessLogListModel) obj;
                // Published before loading, so filterSubject already names the list whose reads
                // kind 4 will show.
                presenter.filterSubject.onNext(model);
                // Observable.just takes an already computed value, so the dao query runs right
                // here, on whatever thread calls apply, not at subscription.
                return Observable.just(presenter.accessLogListBo.accessLogDao.findParticipantAccessLogs(presenter.user, model.getId()));
            }
            default: {
                // 3: each read becomes a participant row; the form answers are not needed here.
                List reads = (List) obj;
                // ObservableDefer builds the mapping only on subscription; subscribeOn moves that
                // work to the io pool, and observeOn brings the result back to the main thread for
                // kind 4 to touch views.
                return new ObservableDefer(new BoCallable(presenter.accessLogListBo, reads, presenter.user, false))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        }
    }
}
