/*
 * One object serves as the callback for many unrelated call sites: RxJava consumer, predicate,
 * function, combiner and emitter source, Facebook SDK and Firebase callbacks, CameraX listeners
 * and a transport-runtime critical section. Each method works on the two captured objects, target
 * and payload. accept, the one-argument apply, onImageAvailable and execute branch on selector,
 * which also decides how target and payload are cast, while the other methods ignore it. The
 * fields are final, so an instance stays bound to one call site, and a selector paired with the
 * wrong object types fails with ClassCastException only when the callback fires.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.imagecapture.NoMetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.mivatix.organizer.addparticipants.detailview.presenter.MultipleCheckInsPresenter;
import com.mivatix.organizer.addparticipants.detailview.presenter.SeeParticipantsDetailsPresenter;
import com.mivatix.organizer.addparticipants.detailview.view.MultipleCheckInsView;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsView;
import com.mivatix.organizer.addparticipants.form.presenter.InsertParticipantsDataPresenter;
import com.mivatix.organizer.addparticipants.form.view.InsertParticipantsDataActivity;
import com.mivatix.organizer.addparticipants.success.presenter.SuccessfullyAddedParticipantsPresenter;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.configcheckin.view.SelectPrinterActivity;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserLocalDaoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.login.presenter.LoginPresenter;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.login.view.LoginView;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.myevents.view.MyEventsView;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.selfcheckin.presenter.SelfCheckInPresenter;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.localevents.IoCanceller;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;
import com.mivatix.organizer.toolkit.printer.eventtracking.PrintEventTracking;
import com.mivatix.organizer.toolkit.printer.exceptions.PrintException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiActionListener implements PlatformServiceClient.CompletedListener, Consumer, Predicate,
        FileDownloadTask.Callback, ImageReaderProxy.OnImageAvailableListener, Deferred.DeferredHandler, Function,
        BiFunction, CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection, ObservableOnSubscribe {
    /**
     * Branch key for the switching methods; unmatched values fall to each switch's default branch,
     * so accept with any value other than 1, 3, 5, 7, 8, 9, 14 or 16 treats target as a self
     * check-in presenter.
     */
    public final int selector;
    public final Object payload;
    public final Object target;

    /**
     * Arguments arrive as selector, target, payload; target is the object whose members are used,
     * payload the extra value handed along to it.
     */
    public MultiActionListener(int selector, Object target, Object payload) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
    }

    /**
     * RxJava Consumer entry; obj is the emitted value, or the Throwable when the instance is used
     * as an error handler, as in selectors 7 and 14.
     */
    @Override
    public void accept(Object obj) {
        switch (this.selector) {
            case 1:
                BehaviorSubject stateSubject = InsertParticipantsDataPresenter.resumeSubject;
                ((InsertParticipantsDataActivity) this.target).showParticipantForms((List) obj, (EventStatsModel) ((Optional) this.payload).get());
                return;
            case 3:
                // Runs the supplied action first, then disposes any pending cancel procedure and
                // resets it to empty, so a later cancel finds nothing left to dispose; disposables
                // already disposed are skipped.
                IoCanceller ioCanceller = (IoCanceller) this.target;
                ((RunnableAction) this.payload).run();
                if (ioCanceller.cancelProcedure.isPresent()) {
                    Disposable disposable = (Disposable) ioCanceller.cancelProcedure.get();
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
                ioCanceller.cancelProcedure = Optional.EMPTY;
                return;
            case 5:
                LocalDaoCallResult localDaoCallResult = (LocalDaoCallResult) obj;
                LoginPresenter loginPresenter = (LoginPresenter) this.target;
                loginPresenter.getClass();
                // Only a failed local result that still carries data adds the elapsed seconds to
                // the screen event and sends it to the tracker.
                if (!localDaoCallResult.isSuccess() && localDaoCallResult.data.isPresent()) {
                    ((Event) loginPresenter.screenEvent.get()).addProperty("Tempo de duração em segundos", loginPresenter.getElapsedSeconds());
                    Event event = (Event) loginPresenter.screenEvent.get();
                    loginPresenter.eventTracker.track(event);
                }
                // A stored remote failure is consumed once: it is cleared before the view is told,
                // so a later emission does not report it again.
                if (loginPresenter.pendingResult.isPresent()) {
                    RemoteDaoCallOutcome remoteDaoCallOutcome = (RemoteDaoCallOutcome) loginPresenter.pendingResult.get();
                    loginPresenter.pendingResult = Optional.EMPTY;
                    ((LoginActivity) ((LoginView) this.payload)).onRemoteLoginFailed(remoteDaoCallOutcome);
                    return;
                }
                return;
            case 7:
                // Logs the bulk check-in failure at level 5, then shows the participant data error
                // on the view.
                StaticHelpers.logException(((MultipleCheckInsPresenter) this.target).logger, "multipleCheckInsBo.checkInAllParticipants", (Throwable) obj, 5);
                ((MultipleCheckInsView) this.payload).showParticipantDataError();
                return;
            case 8:
                ((MyEventsActivity) ((MyEventsView) this.target)).handleRemoteOutcome((RemoteDaoCallOutcome) obj, (ContentUpdateType) this.payload);
                return;
            case 9:
                ((MyEventsPresenter) this.target).loadEvents((MyEventsView) this.payload);
                return;
            case 14:
                // Error path for printing: log the error, track it if reportable, post print
                // status 3 to the dialog, then show a message chosen from the exception.
                Throwable throwable = (Throwable) obj;
                BasePresenter basePresenter = (SeeParticipantsDetailsPresenter) this.target;
                LogsImpl logsImpl = basePresenter.logger;
                logsImpl.beginCall("print");
                logsImpl.setThrowable(throwable);
                logsImpl.logWithLevel(5);
                throwable.getMessage();
                SeeParticipantsDetailsActivity detailsActivity = (SeeParticipantsDetailsActivity) this.payload;
                if (PrintEventTracking.isReportable(throwable)) {
                    Event printEvent = new Event("Impressão de etiqueta falhou");
                    PrintEventTracking.trackPrinterError(printEvent, detailsActivity, throwable);
                    basePresenter.eventTracker.track(printEvent);
                }
                basePresenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(3));
                // Code mapping: 0 shows paper empty, 1 and 2 printer not found, 3 no printer
                // selected, 5 requests USB permission; -1, 4, any other code and any
                // non-PrintException show the generic print error.
                if (throwable instanceof PrintException) {
                    switch (((PrintException) throwable).code) {
                        case -1:
                            detailsActivity.showPrintError();
                            break;
                        case 0:
                            detailsActivity.showPaperEmpty();
                            break;
                        case 1:
                        case 2:
                            detailsActivity.showPrinterNotFound();
                            break;
                        case 3:
                            detailsActivity.showNoPrinterSelected();
                            break;
                        case 4:
                            detailsActivity.showPrintError();
                            break;
                        case 5:
                            detailsActivity.requestUsbPermission();
                            break;
                        default:
                            detailsActivity.showPrintError();
                            break;
                    }
                } else {
                    detailsActivity.showPrintError();
                }
                return;
            case 16:
                int defaultPosition = SelectPrinterActivity.DEFAULT_POSITION;
                SelectPrinterActivity selectPrinterActivity = (SelectPrinterActivity) this.target;
                selectPrinterActivity.getClass();
                ((ArrayList) this.payload).add((PrinterModel) obj);
                selectPrinterActivity.printerAdapter.notifyDataSetChanged();
                return;
            // Fallback for every unmatched selector: hands the emitted user model and the result
            // popup view to the presenter's sync.
            default:
                ((SelfCheckInPresenter) this.target).syncUserModel((UserModel) obj, (CheckInResultPopUpBaseView) this.payload);
                return;
        }
    }

    /**
     * One-argument Function entry; selector 12 loads participants, any other value maps a
     * participant to a check-in call.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.selector) {
            case 12:
                int i = ParticipantsListPresenter.defaultValue;
                ParticipantsListPresenter participantsListPresenter = (ParticipantsListPresenter) this.target;
                participantsListPresenter.getClass();
                // Posts dialog status 0 before starting the load, and observeOn moves downstream
                // delivery to the Android main thread so view updates run there.
                participantsListPresenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(0));
                return participantsListPresenter.participantsBo.loadParticipants((String) this.payload).observeOn(AndroidSchedulers.mainThread());
            default:
                SuccessfullyAddedParticipantsPresenter successfullyAddedParticipantsPresenter = (SuccessfullyAddedParticipantsPresenter) this.target;
                successfullyAddedParticipantsPresenter.getClass();
                // The emitted participant supplies the ticket code and payload supplies the user,
                // and the check-in call's result becomes this function's output.
                String ticketCode = ((ParticipantModel) obj).getTicketCode();
                UserModel userModel = (UserModel) this.payload;
                return successfullyAddedParticipantsPresenter.checkInBo.checkIn(userModel, ticketCode);
        }
    }

    /**
     * Facebook SDK completion: forwards the result bundle together with the captured login request
     * to the token login handler.
     */
    @Override
    public void completed(Bundle bundle) {
        ((GetTokenLoginMethodHandler) this.target).getTokenCompleted((LoginClient.Request) this.payload, bundle);
    }

    /**
     * Saves the completer into the shared AtomicReference so its owner can complete the future
     * later; the returned string only labels the future for debugging, e.g.
     * SurfaceRequest-surface-recreation(12345) for hash code 12345.
     */
    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        SurfaceRequest surfaceRequest = (SurfaceRequest) this.target;
        surfaceRequest.getClass();
        ((AtomicReference) this.payload).set(completer);
        return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
    }

    /**
     * Re-dispatches to the listener in payload but passes the wrapping reader from target instead
     * of the reader that fired, so the listener only sees the wrapper; selector 10 expects a
     * NoMetadataImageReader, every other value a SafeCloseImageReaderProxy.
     */
    @Override
    public void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        switch (this.selector) {
            case 10:
                NoMetadataImageReader noMetadataImageReader = (NoMetadataImageReader) this.target;
                noMetadataImageReader.getClass();
                ((ImageReaderProxy.OnImageAvailableListener) this.payload).onImageAvailable(noMetadataImageReader);
                return;
            default:
                SafeCloseImageReaderProxy safeCloseImageReaderProxy = (SafeCloseImageReaderProxy) this.target;
                safeCloseImageReaderProxy.getClass();
                ((ImageReaderProxy.OnImageAvailableListener) this.payload).onImageAvailable(safeCloseImageReaderProxy);
                return;
        }
    }

    /**
     * Critical section run under a SynchronizationGuard; both branches work only through side
     * effects and return null.
     */
    @Override
    public Object execute() {
        switch (this.selector) {
            case 20:
                SQLiteEventStore sQLiteEventStore = (SQLiteEventStore) HiddenMembers.getHidden((Uploader) this.target, "eventStore");
                sQLiteEventStore.getClass();
                Iterable iterable = (Iterable) this.payload;
                // With no event ids the database is not touched; otherwise one DELETE removes
                // every id in the list.
                if (iterable.iterator().hasNext()) {
                    ((SQLiteDatabase) HiddenMembers.callHidden(SQLiteEventStore.class, "getDb", sQLiteEventStore)).compileStatement("DELETE FROM events WHERE _id in " + HiddenMembers.callHidden(SQLiteEventStore.class, "toIdList", null, iterable)).execute();
                }
                return null;
            default:
                Uploader uploader = (Uploader) this.target;
                uploader.getClass();
                // Each map entry is a name and a count; the count is recorded as dropped log
                // events with reason INVALID_PAYLOD under that name in the client health metrics
                // store.
                Iterator it = ((HashMap) this.payload).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    ((SQLiteEventStore) HiddenMembers.getHidden(uploader, "clientHealthMetricsStore")).recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    /**
     * Two-source combiner: sets up the details view's adapter with the participant list, the
     * presenter and the optional value, returning TRUE because the useful work is that setup.
     */
    @Override
    public Object apply(Object obj, Object other) {
        List list = (List) obj;
        Optional optional = (Optional) other;
        SeeParticipantsDetailsPresenter seeParticipantsDetailsPresenter = (SeeParticipantsDetailsPresenter) this.target;
        seeParticipantsDetailsPresenter.getClass();
        ((SeeParticipantsDetailsActivity) ((SeeParticipantsDetailsView) this.payload)).setupAdapter(list, seeParticipantsDetailsPresenter, optional);
        return Boolean.TRUE;
    }

    /**
     * Keeps values that the comparator in target orders at or after payload; a compare result of 0
     * or 1 passes, -1 filters the value out.
     */
    @Override
    public boolean test(Object obj) {
        return ((SortComparator) this.target).compare(obj, this.payload) >= 0;
    }

    /**
     * Fans the provider out to both handlers, target first, then payload.
     */
    @Override
    public void handle(Provider provider) {
        ((Deferred.DeferredHandler) this.target).handle(provider);
        ((Deferred.DeferredHandler) this.payload).handle(provider);
    }

    /**
     * Saves the user locally and updates the in-memory cache before emitting, so the save and
     * cache update happen even if the subscriber has already disposed; only the single TRUE
     * emission and completion are skipped.
     */
    @Override
    public void subscribe(ObservableEmitter observableEmitter) {
        UserBoImpl userBoImpl = (UserBoImpl) this.target;
        UserLocalDaoImpl localDao = userBoImpl.localDao;
        UserModel userModel = (UserModel) this.payload;
        localDao.saveUser(userModel);
        userBoImpl.userCache.set(userModel);
        if (!observableEmitter.isDisposed()) {
            observableEmitter.onNext(Boolean.TRUE);
            observableEmitter.onComplete();
        }
    }

    /**
     * Download completion for a model file: the task handler, the model and the downloaded file
     * are passed to the handler companion's callback via HiddenMembers.
     */
    @Override
    public void onComplete(File file) {
        HiddenMembers.callHidden(ModelManager.TaskHandler.Companion.class, "execute$lambda-1$lambda-0", null, (ModelManager.TaskHandler) this.target, (Model) this.payload, file);
    }
}
