/*
 * Runs several RxJava steps of the access-log list screen from one class, with the step chosen by
 * the kind code given to the constructor. As a Function it builds background Observables: kind 0
 * runs a BoCallable over check-ins, kind 2 zips a local list with its refetched data for export,
 * and any other kind runs ExportAllInformationsTask over all lists. As a Consumer it handles
 * results: kind 5 shows fetched logs, kinds 1 and 4 report export failures, and any other kind
 * reports a load failure. Branches share state only through the presenter's logger, view, user and
 * business object.
 */
package app.callbacks;

import android.widget.Toast;

import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListLocalDaoImp;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.accessloglist.data.ExportAllInformationsTask;
import com.mivatix.organizer.accesslog.accessloglist.presenter.AccessLogExportMapper;
import com.mivatix.organizer.accesslog.accessloglist.presenter.AccessLogListPresenter;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListActivity;
import com.mivatix.organizer.accesslog.accessloglist.view.AccessLogListView;
import com.mivatix.organizer.accesslog.accessloglist.view.ExportAccessLogView;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public final class AccessLogListCallback implements Function, Consumer {
    /**
     * Selects the branch in both accept and apply; apply handles 0, 2 and everything else, accept
     * handles 1, 4, 5 and everything else.
     */
    public final int kind;
    public final AccessLogListPresenter presenter;

    public AccessLogListCallback(AccessLogListPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    /**
     * obj is cast by kind: a Throwable for kinds 1, 4 and the default, a List of access logs for
     * kind 5, so a mismatched kind and value throws ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 1: {
                Throwable error = (Throwable) obj;
                AccessLogListPresenter presenter = this.presenter;
                LogsImpl logger = presenter.logger;
                logger.beginCall("AccessLogListPresenter exportList");
                logger.setThrowable(error);
                logger.logError();
                // Posts an ExportDialogStatus event through the presenter so the export dialog
                // learns of the failure before the error toast is shown.
                presenter.postEvent(new ExportAccessLogView.ExportDialogStatus());
                AccessLogListView view = presenter.view;
                String message = ((BaseActivity) view).getResources().getString(R.string.access_log_export_error);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText((AccessLogListActivity) view, message, 0).show();
                return;
            }
            // Same flow as kind 1 for exporting all lists, with its own log tag and message
            // resource.
            case 4: {
                Throwable error = (Throwable) obj;
                AccessLogListPresenter presenter = this.presenter;
                LogsImpl logger = presenter.logger;
                logger.beginCall("AccessLogListPresenter exportAllLists");
                logger.setThrowable(error);
                logger.logError();
                presenter.postEvent(new ExportAccessLogView.ExportDialogStatus());
                AccessLogListView view = presenter.view;
                String message = ((BaseActivity) view).getResources().getString(R.string.access_log_all_export_error);
                Toast.makeText((AccessLogListActivity) view, message, 0).show();
                return;
            }
            case 5: {
                List accessLogs = (List) obj;
                AccessLogListPresenter presenter = this.presenter;
                // An empty list switches to the empty state instead of showing an empty list; the
                // last-update time is stamped in both cases.
                if (accessLogs.isEmpty()) {
                    presenter.showEmptyState();
                } else {
                    ((AccessLogListActivity) presenter.view).showAccessLogs(accessLogs);
                }
                ((AccessLogListActivity) presenter.view).showLastUpdate(new Date());
                return;
            }
            // Load failure: after logging, the view gets the same two calls as an empty result in
            // kind 5, the empty state and a fresh last-update time.
            default: {
                Throwable error = (Throwable) obj;
                AccessLogListPresenter presenter = this.presenter;
                LogsImpl logger = presenter.logger;
                logger.beginCall("AccessLogListPresenter getAccessLogList");
                logger.setThrowable(error);
                logger.logError();
                presenter.showEmptyState();
                ((AccessLogListActivity) presenter.view).showLastUpdate(new Date());
                return;
            }
        }
    }

    /**
     * Returns an Observable for each emitted item so the result can be used inside flatMap; work
     * runs on the io scheduler and results arrive on the Android main thread.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                List checkIns = (List) obj;
                AccessLogListPresenter presenter = this.presenter;
                UserModel user = presenter.user;
                AccessLogListBoImpl accessLogBo = presenter.accessLogBo;
                // The trailing true is passed to BoCallable as given. Deferring means the
                // task runs only when subscribed.
                BoCallable callable = new BoCallable(accessLogBo, checkIns, user, true);
                return new ObservableDefer(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
            // Pairs the local list with the result of reloading it by id: AccessLogListCallable
            // loads on io, a kind-0 instance of this class turns the loaded check-ins into a
            // BoCallable Observable, and that inner chain is resubscribed up to 3 times on error,
            // each time running the deferred callable again. AccessLogExportMapper serves both as
            // the zip combiner and as the final flatMap.
            case 2: {
                AccessLogListModel accessLogList = (AccessLogListModel) obj;
                AccessLogListPresenter presenter = this.presenter;
                Observable localList = Observable.just(accessLogList);
                UserModel user = presenter.user;
                int id = accessLogList.getId();
                AccessLogListBoImpl accessLogBo = presenter.accessLogBo;
                AccessLogListCallable callable = new AccessLogListCallable(accessLogBo, user, id);
                return Observable.zip(localList,
                        new ObservableDefer(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new AccessLogListCallback(presenter, 0)).retry(3L),
                        new AccessLogExportMapper(presenter))
                        .flatMap(new AccessLogExportMapper(presenter));
            }
            // The DAO is reached through the presenter's business object. fromCallable runs the
            // task once per subscription, and subscribeOn still moves that work to io even though
            // it follows observeOn.
            default: {
                List accessLogs = (List) obj;
                AccessLogListPresenter presenter = this.presenter;
                UserModel user = presenter.user;
                AccessLogListLocalDaoImp accessLogDao = presenter.accessLogBo.accessLogDao;
                ExportAllInformationsTask task = new ExportAllInformationsTask(accessLogDao, accessLogs, user);
                return new ObservableFromCallable(task).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            }
        }
    }
}
