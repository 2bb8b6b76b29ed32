/*
 * One object serving many single-method callbacks for screens, media, camera and crash reporting,
 * chosen by an integer kind and acting on an untyped target. accept, apply and run switch on kind;
 * the other interface methods ignore it and cast target to the one type they need. Each kind must
 * be paired with a target of the matching class, or the first cast throws ClassCastException. Some
 * branches build further SwitchCallback or SwitchRunnable instances, so one Rx chain can pass
 * through several kinds of this class.
 */
package app.callbacks;

import android.hardware.camera2.CameraCharacteristics;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.camera2.internal.compat.workaround.CameraCharacteristicsProvider;
import androidx.compose.runtime.MutableState;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.poovam.pinedittextfield.PinField;
import com.mivatix.organizer.BaseApplication;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.accessloglist.business.AccessLogListBoImpl;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.accesslog.accessloglist.data.ExportAllInformationsModel;
import com.mivatix.organizer.accesslog.accessloglist.data.ExportParticipantInfoModel;
import com.mivatix.organizer.accesslog.activation.AccessLogPinFetcher;
import com.mivatix.organizer.accesslog.activation.ActivateAccessLogActivity;
import com.mivatix.organizer.accesslog.activation.ActivateAccessLogPresenter;
import com.mivatix.organizer.accesslog.activation.PinResultConsumer;
import com.mivatix.organizer.accesslog.camera.view.CameraAccessLogActivity;
import com.mivatix.organizer.accesslog.config.presenter.AccessLogConfigPresenter;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigActivity;
import com.mivatix.organizer.accesslog.config.view.AccessLogConfigView;
import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBasePresenter;
import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBo;
import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp;
import com.mivatix.organizer.addparticipants.choosetickets.data.EventTicketsModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsView;
import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.barcodescan.view.base.AbstractQrCodeScannerActivity;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.checkinhistory.presenter.CheckInHistoryPresenter;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryActivity;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.TicketTypeModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.view.BaseTabActivity;
import com.mivatix.organizer.core.view.BaseTabFragmentWithRefresh;
import com.mivatix.organizer.dialog.view.DialogPrintStatus;
import com.mivatix.organizer.discountcode.create.presenter.CreateDiscountCodePresenter;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeView;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.discountcode.discounts.data.TicketTypeDiscountModel;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFiltersListWrapper;
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsActivity;
import com.mivatix.organizer.eventstats.details.presenter.BaseTicketTypeDetailsPresenter;
import com.mivatix.organizer.login.view.CameraLoginActivity;
import com.mivatix.organizer.login.view.CameraLoginView;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.printer.data.PrinterModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableRetryPredicate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public final class SwitchCallback
        implements Consumer,
        Function,
        Action,
        PinField.OnTextCompleteListener,
        ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener,
        AccessibilityViewCommand,
        CallbackToFutureAdapter.Resolver,
        CameraCharacteristicsProvider,
        Predicate,
        SuccessContinuation,
        Deferred.DeferredHandler,
        BiFunction,
        ListenerSet.Event {
    /**
     * Selects the branch in accept, apply and run. A value with no case falls into that method's
     * default branch, so an unlisted kind still runs code there.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on. Besides screens and presenters, it can hold an
     * ExoPlaybackException, a MutableState or a LogsImpl.
     */
    public final Object target;

    public SwitchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 29 and keeps only the error as target, which invoke later writes into the
     * metrics listener. Kind 29 has no case in accept, apply or run, so there it would reach the
     * default branches.
     */
    public SwitchCallback(AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
        this.kind = 29;
        this.target = error;
    }

    /**
     * Ignores kind and unboxes the returned Boolean, so the target must be the drag handle view
     * the hidden method runs on.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The drag handle's own expand-or-collapse, which the library keeps private.
        return (Boolean) HiddenMembers.callHidden(BottomSheetDragHandleView.class, "expandOrCollapseBottomSheetIfPossible", target);
    }

    @Override
    public final void accept(Object obj) {
        Object obj2 = target;
        // Kinds 0, 10, 11, 13, 17 and 20 have cases. Every other kind runs the default branch,
        // which expects a Boolean and a ChooseTicketsView target.
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                AccessLogConfigActivity accessLogConfigActivity = (AccessLogConfigActivity) ((AccessLogConfigView) obj2);
                accessLogConfigActivity.hideClearListsProgress();
                // Progress is hidden first in both cases. True shows the success toast and
                // finishes the activity. False shows the error and logs
                // onClearListsClick.deleteAllLists with result false at level 5.
                if (bool.booleanValue()) {
                    Toast.makeText(accessLogConfigActivity, R.string.access_log_config_clear_lists_success, Toast.LENGTH_LONG).show();
                    accessLogConfigActivity.finish();
                    return;
                } else {
                    accessLogConfigActivity.showClearListsError();
                    LogsImpl createLogs = CoreDependenciesProvider.createLogs(AccessLogConfigPresenter.class);
                    createLogs.beginCall("onClearListsClick.deleteAllLists");
                    createLogs.setResult("false");
                    createLogs.logWithLevel(5);
                    return;
                }
            case 10:
                CheckInResultPopUpBaseView.ShowPrintedHistoryEvent showPrintedHistoryEvent = (CheckInResultPopUpBaseView.ShowPrintedHistoryEvent) obj;
                Locale locale = BarcodeScanPresenter.locale;
                boolean z = showPrintedHistoryEvent.visible;
                ((CheckInResultPopUpBaseView) obj2).setPrintEnabled(z);
                return;
            case 11:
                Throwable th = (Throwable) obj;
                BaseApplication baseApplication = (BaseApplication) obj2;
                baseApplication.getClass();
                // Reports under a key built from the application's runtime class name: a target
                // whose class is BaseApplication gives BaseApplication.RxJavaPlugins.errorHandler.
                CoreDependenciesProvider.createBugReporter(RxJavaPlugins.class).report(baseApplication.getClass().getSimpleName().concat(".RxJavaPlugins.errorHandler"), th);
                return;
            case 13:
                LogHelper.logThrowable(((BaseTicketTypeDetailsPresenter) obj2).logs, "drawTicketsListForTotal()...sortObservable", (Throwable) obj, 5);
                return;
            case 17:
                ((CameraLoginActivity) obj2).onLocalLoginError((LocalDaoCallOutcome) obj);
                return;
            case 20:
                ArrayList arrayList = (ArrayList) obj;
                ((CheckInsDetailsActivity) obj2).openFilters(arrayList);
                return;
            default:
                Boolean finished = (Boolean) obj;
                BehaviorSubject subject = ChooseTicketsPresenter.stateSubject;
                // When finished, the screen closes and the shared static subject is reset to
                // FALSE. A BehaviorSubject replays its latest value to each new subscriber, so
                // leaving true would announce finished again.
                if (finished.booleanValue()) {
                    ((ChooseTicketsActivity) ((ChooseTicketsView) obj2)).finish();
                    Boolean bool2 = Boolean.FALSE;
                    ChooseTicketsPresenter.stateSubject.onNext(bool2);
                }
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        Object obj2 = target;
        // Kinds 1, 2, 3, 4, 9, 19 and 22 have cases. Every other kind, including the 23 created
        // below, maps a TicketModel into a TicketModelWrapper.
        switch (kind) {
            case 1:
                ExportParticipantInfoModel exportParticipantInfoModel = (ExportParticipantInfoModel) obj;
                ((AccessLogListBoImpl) obj2).getClass();
                return exportParticipantInfoModel;
            case 2:
                List list = (List) obj;
                ExportAllInformationsModel.Builder builder = ExportAllInformationsModel.builder();
                builder.setAccessLogListModel((AccessLogListModel) obj2);
                builder.setParticipants(list);
                // Joins the access log list held as target with the received participant list into
                // one export model.
                return builder.build();
            case 3:
                RemoteDaoCallResult remoteDaoCallResult = (RemoteDaoCallResult) obj;
                // The received result is ignored; this case yields the retry-predicate object held
                // as target.
                return (ObservableRetryPredicate) obj2;
            case 4:
                // Ignores the input and yields a one-item Observable of the target list.
                return Observable.just((ArrayList) obj2);
            case 9:
                PrinterModel printerModel = (PrinterModel) obj;
                Locale locale = BarcodeScanPresenter.locale;
                ((AbstractQrCodeScannerActivity) obj2).showPrintStatusDialog();
                // After asking the scanner screen to show the print status dialog, this emits a
                // single 0 after 150 ms and delivers it on the Android main thread. Downstream
                // work therefore starts only after that delay and on that thread.
                return Observable.just(0).delay(150, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
            case 19:
                PrinterModel printerModel2 = (PrinterModel) obj;
                Locale locale2 = CheckInHistoryPresenter.brazilLocale;
                CheckInHistoryActivity checkInHistoryActivity = (CheckInHistoryActivity) obj2;
                // Same as kind 9, except the dialog is created here and shown on the history
                // activity's fragment manager, tagged with its simple class name.
                new DialogPrintStatus().show(checkInHistoryActivity.getSupportFragmentManager(), checkInHistoryActivity.getClass().getSimpleName());
                return Observable.just(0).delay(150, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
            case 22:
                RemoteDaoCallResult remoteDaoCallResult2 = (RemoteDaoCallResult) obj;
                ((ChooseTicketsBoImp) obj2).getClass();
                // Only a successful result with data present continues. Its tickets are emitted
                // one by one through MultiCallback kind 2, mapped by a kind-23 SwitchCallback
                // holding a ChooseTicketsBo logger, and filtered by ListFlattener kind 25. They
                // are then gathered back into one list. Any other result becomes an error whose
                // message is the outcome's printed text.
                if (remoteDaoCallResult2.isSuccess()) {
                    Optional optional = remoteDaoCallResult2.data;
                    if (optional.isPresent()) {
                        return new ObservableFilter(new ObservableMap(new ObservableFlattenIterable(Observable.just(((EventTicketsModel) optional.get()).getTickets()), new MultiCallback(2)), new SwitchCallback(CoreDependenciesProvider.createLogs(ChooseTicketsBo.class), 23)), new ListFlattener(25)).toList().toObservable();
                    }
                }
                return Observable.error(new Exception(remoteDaoCallResult2.outcome.print()));
            default:
                TicketModel ticketModel = (TicketModel) obj;
                // If parsing the price throws NumberFormatException, the sale value stays -1.0.
                double d = -1.0d;
                try {
                    d = Double.valueOf(ticketModel.getPrice()).doubleValue();
                } catch (NumberFormatException unused) {
                }
                TicketModelWrapper.Builder newBuilder = TicketModelWrapper.newBuilder();
                // Null fields get defaults: id 0, name empty, available quantity 0 and maximum -1.
                // The selected quantity starts at 0.
                newBuilder.setTicketId(ticketModel.getId() == null ? 0 : ticketModel.getId().longValue());
                newBuilder.setName(ticketModel.getName() == null ? "" : ticketModel.getName());
                newBuilder.setAvailableQuantity(ticketModel.getAvailableQuantity() == null ? 0 : ticketModel.getAvailableQuantity().longValue());
                newBuilder.setMaxQuantity(ticketModel.getMaxQuantity() == null ? -1L : ticketModel.getMaxQuantity().longValue());
                newBuilder.setMinQuantity(ticketModel.getMinQuantity());
                newBuilder.setSelectedQuantity(0);
                newBuilder.setSaleValue(d);
                TicketModelWrapper build = newBuilder.build();
                // In this branch the target is a LogsImpl. The finished wrapper is logged at level
                // 3 with thread info under mapTicketToTicketWrapper before being returned.
                LogsImpl logsImpl = (LogsImpl) obj2;
                logsImpl.beginCall("mapTicketToTicketWrapper");
                logsImpl.enableThreadInfo();
                logsImpl.setResult(build.toString());
                logsImpl.logWithLevel(3);
                return build;
        }
    }

    /**
     * 7: the PIN was typed in full. The current user is read (which also checks the network), then
     * the PIN is compared with the remote one; the keyboard stays up for a retry.
     */
    @Override
    public final boolean onTextComplete(String enteredText) {
        // The activity's presenter runs the check. The entered text goes only to the fetcher, and
        // the two PinResultConsumer instances, kinds 0 and 1, are passed as its two callbacks.
        ActivateAccessLogActivity activity = (ActivateAccessLogActivity) target;
        ActivateAccessLogPresenter presenter = activity.presenter;
        presenter.observeUserContent(activity, new AccessLogPinFetcher(presenter, activity, enteredText),
                new PinResultConsumer(presenter, activity, 0), new PinResultConsumer(presenter, activity, 1));
        return false;
    }

    /**
     * The function is read from the state when the result arrives, so the lambda current at that
     * moment is invoked, not the one held at registration.
     */
    @Override
    public final void onActivityResult(Object obj) {
        ((Function1) ((MutableState) target).getValue()).invoke(obj);
    }

    @Override
    public final Object get(CameraCharacteristics.Key key) {
        return ((CameraCharacteristicsCompat) target).get(key);
    }

    /**
     * Runs once per listener in the set. Each listener must be a MediaMetricsListener, whose
     * pendingPlayerError field receives the error kept by the second constructor.
     */
    @Override
    public final void invoke(Object obj) {
        HiddenMembers.setHidden((MediaMetricsListener) ((AnalyticsListener) obj), "pendingPlayerError", (ExoPlaybackException) target);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                Boolean[] boolArr = new Boolean[0];
                ((CameraAccessLogActivity) target).hideQrProgress(boolArr);
                return;
            case 6:
                ((AccessLogResultPopUpBasePresenter) target).isProcessing = false;
                return;
            case 18:
                ((CameraLoginActivity) ((CameraLoginView) target)).showHelpMessage();
                return;
            default:
                ((CreateDiscountCodeActivity) ((CreateDiscountCodeView) target)).showSendButton();
                return;
        }
    }

    /**
     * Pairs a filter index with a ticket type. The resulting FilterModel is pushed into the
     * subject at that index of filterSubjects, so the index must lie within that list.
     */
    @Override
    public final Object apply(Object obj, Object obj2) {
        int intValue = ((Integer) obj).intValue();
        TicketTypeModel ticketTypeModel = (TicketTypeModel) obj2;
        CreateDiscountCodePresenter createDiscountCodePresenter = (CreateDiscountCodePresenter) target;
        Optional optional = createDiscountCodePresenter.discountOptional;
        boolean allowed;
        // With no discount loaded, every ticket type is disallowed. A non-empty list is checked
        // with contains, so a match depends on how TicketTypeDiscountModel defines equality.
        if (!optional.isPresent()) {
            allowed = false;
        } else {
            List ticketTypes = ((DiscountModel) optional.get()).getTicketTypes();
            // an empty list means the discount applies to every ticket type
            allowed = ticketTypes.isEmpty() ? true : ticketTypes.contains(TicketTypeDiscountModel.fromTicketType(ticketTypeModel));
        }
        // The same FilterModel goes to that subject's subscribers and is returned downstream.
        FilterModel d = FilterModel.create(ticketTypeModel, allowed);
        ((Subject) createDiscountCodePresenter.filterSubjects.get(intValue)).onNext(d);
        return d;
    }

    @Override
    public final void onRefresh() {
        BaseTabFragmentWithRefresh baseTabFragmentWithRefresh = (BaseTabFragmentWithRefresh) target;
        // When the fragment has a tab activity, refreshing rebuilds its tabs. Otherwise nothing is
        // refreshed, and a level-5 entry records tabActivity as NotPresent.
        if (baseTabFragmentWithRefresh.getTabActivity().isPresent()) {
            ((BaseTabActivity) baseTabFragmentWithRefresh.getTabActivity().get()).setupTabs();
            return;
        }
        LogsImpl logs = (LogsImpl) baseTabFragmentWithRefresh.getLogs();
        logs.beginCall("withTabActivity");
        logs.addNamedParameter("tabActivity", "NotPresent");
        logs.logWithLevel(5);
    }

    @Override
    public final boolean test(Object obj) {
        TicketTypeModel ticketTypeModel = (TicketTypeModel) obj;
        CheckInStatsFiltersListWrapper checkInStatsFiltersListWrapper = (CheckInStatsFiltersListWrapper) target;
        checkInStatsFiltersListWrapper.getClass();
        long id = ticketTypeModel.getId();
        // A ticket type passes when all filters are selected or its id is in allItems. The id is
        // boxed as Long, so allItems must hold Long values to match. With allSelected false and
        // allItems {4, 7}, id 7 passes and id 5 does not.
        return checkInStatsFiltersListWrapper.allSelected || checkInStatsFiltersListWrapper.allItems.contains(Long.valueOf(id));
    }

    @Override
    public void handle(Provider provider) {
        // Runs when the deferred native component is provided: it logs at debug level and stores
        // the provided component in the proxy's atomic reference, replacing any earlier value.
        CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy = (CrashlyticsNativeComponentDeferredProxy) target;
        crashlyticsNativeComponentDeferredProxy.getClass();
        Logger.getLogger().d("Crashlytics native component now available.");
        ((java.util.concurrent.atomic.AtomicReference) HiddenMembers.getHidden(crashlyticsNativeComponentDeferredProxy, "availableNativeComponent")).set((CrashlyticsNativeComponent) provider.get());
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Camera2CameraControlImpl cameraControl = (Camera2CameraControlImpl) target;
        cameraControl.getClass();
        // The completer goes to a kind-7 SwitchRunnable run on the camera control's own executor.
        // The returned string serves only as the future's debug label.
        SwitchRunnable runnable = new SwitchRunnable(7, cameraControl, completer);
        ((java.util.concurrent.Executor) HiddenMembers.getHidden(cameraControl, "mExecutor")).execute(runnable);
        return "updateSessionConfigAsync";
    }

    /**
     * The fetched config container is not used. The continuation yields an already completed task
     * carrying the FetchResponse held as target.
     */
    @Override
    public Task then(Object object) {
        ConfigContainer configContainer = (ConfigContainer) object;
        int[] backoffDurations = ConfigFetchHandler.j;
        return Tasks.forResult((ConfigFetchHandler.FetchResponse) target);
    }

}
