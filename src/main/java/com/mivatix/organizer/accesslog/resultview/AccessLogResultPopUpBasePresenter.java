package com.mivatix.organizer.accesslog.resultview;

import app.callbacks.AccessLogCallback;
import app.callbacks.MultiCallback;
import app.callbacks.SwitchCallback;

import com.mivatix.organizer.accesslog.camera.view.CameraAccessLogActivity;
import com.mivatix.organizer.accesslog.data.AccessLogInsertCallable;
import com.mivatix.organizer.accesslog.data.AccessLogLocalDaoImpl;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Records scanned ticket codes into the selected access log. A scan first syncs participants when
 * the network allows, then inserts locally; the result goes back to the screen.
 */
public abstract class AccessLogResultPopUpBasePresenter extends BasePresenter<AccessLogResultPopUpBaseView> {

    public final SyncParticipantsBoImpl accessLogBo;
    public final AccessLogLocalDaoImpl localDao;
    public final BugReporter bugReporter;
    /**
     * Set while a scan is being recorded, so the next code is not taken until this one ends.
     */
    public boolean isProcessing;

    public AccessLogResultPopUpBasePresenter(UserBoImpl userBo, SyncParticipantsBoImpl syncBo, AccessLogLocalDaoImpl localDao) {
        super(userBo);
        this.accessLogBo = syncBo;
        this.localDao = localDao;
        // getClass() names the concrete subclass in reports, not this base class.
        this.bugReporter = CoreDependenciesProvider.createBugReporter(getClass());
    }

    /**
     * Participants were synced for this user: record the code.
     */
    public final void onAccessLogResult(CameraAccessLogActivity activity, UserModel user, String ticketCode) {
        // The synced user is wrapped so it goes through the same insert path as the online case.
        insert(activity, Observable.just(user), ticketCode);
    }

    /**
     * Records the code for the current user without syncing first.
     */
    public final void insertAccessLogOnline(CameraAccessLogActivity activity, String ticketCode) {
        // Failed user reads are skipped, and only the first successful one is used, so one scan
        // inserts at most once.
        Observable user = ((UserBoImpl) userBo).observeUser()
                .filter(result -> ((LocalDaoCallResult) result).isSuccess())
                .map(new MultiCallback(0))
                .take(1L);
        insert(activity, user, ticketCode);
    }

    /**
     * When no user value arrives, nothing is inserted and neither callback runs. doFinally still
     * runs once the stream ends or is disposed.
     */
    private void insert(CameraAccessLogActivity activity, Observable user, String ticketCode) {
        // The insert runs on the io scheduler, and both callbacks run on the main thread.
        // doFinally runs on completion, error and disposal alike.
        Observable result = user
                .observeOn(Schedulers.io())
                .map(user1 -> new AccessLogInsertCallable(localDao, (UserModel) user1, ticketCode).call())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new SwitchCallback(this, 6));
        ((ObservableSubscribeProxy) BasePresenter.autoDispose(activity).apply(result))
                .subscribe(new AccessLogCallback(this, ticketCode, activity), new AccessLogResultErrorHandler(this, activity));
    }
}
