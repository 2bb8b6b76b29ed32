/*
 * Routes many unrelated callbacks through one final class. Each instance holds an owner, two extra
 * values and an integer kind, and the interface method the caller invokes, together with kind,
 * picks the branch that runs. The branches cover camera-permission results for two screens, Rx
 * consumers that start check-ins, token refreshes, searches and print-status updates, storage of
 * an event list, and continuations over Firebase tasks. Several branches publish one deferred
 * callable, split it into two lifecycle-bound pipelines with AutoDispose, and connect it only
 * after both subscribe. Kinds 18 and the default of the one-argument apply create further
 * instances (kinds 19 and 22), so one callback's result feeds the next.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.support.v7.widget.RxSearchView;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.camera.presenter.CameraAccessLogPresenter;
import com.mivatix.organizer.accesslog.camera.view.CameraAccessLogActivity;
import com.mivatix.organizer.accesslog.filters.business.FilterAccessLogBoImpl;
import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.accesslog.filters.view.FilterAccessLogActivity;
import com.mivatix.organizer.accesslog.participantlist.business.AccessLogParticipantListBoImp;
import com.mivatix.organizer.accesslog.participantlist.presenter.AccessLogParticipantListPresenter;
import com.mivatix.organizer.accesslog.participantlist.view.AccessLogParticipantListActivity;
import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBaseActivity;
import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBaseView;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.addparticipants.detailview.data.MultipleCheckInsResultModel;
import com.mivatix.organizer.addparticipants.detailview.presenter.MultipleCheckInsPresenter;
import com.mivatix.organizer.addparticipants.detailview.view.MultipleCheckInsView;
import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.barcodescan.view.base.AbstractQrCodeScannerActivity;
import com.mivatix.organizer.checkin.view.CheckInResultPopUpBaseView;
import com.mivatix.organizer.checkinhistory.presenter.CheckInHistoryPresenter;
import com.mivatix.organizer.checkinhistory.view.CheckInHistoryActivity;
import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.configcheckin.view.ConfigCheckInActivity;
import com.mivatix.organizer.core.business.TokenStatusWrapper;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.AppOnDeviceModel;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.ParticipantsQueryFiltering;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.data.database.PerEventDbConstants;
import com.mivatix.organizer.core.data.database.SqliteOpenHelperProvider;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.remoteconfig.FirebaseRemoteConfigHelper;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.core.view.BaseDialogFragment;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.dialog.presenter.DialogPrintStatusPresenter;
import com.mivatix.organizer.dialog.view.DialogPrintStatus;
import com.mivatix.organizer.dialog.view.DialogPrintStatusView;
import com.mivatix.organizer.discountcode.create.data.model.CreateDiscountCodeUploadModel;
import com.mivatix.organizer.discountcode.discounts.data.DiscountEventModel;
import com.mivatix.organizer.discountcode.discounts.presenter.DiscountListPresenter;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListActivity;
import com.mivatix.organizer.discountcode.discounts.view.DiscountListView;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsLocalDaoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.details.business.BaseTicketTypeDetailsBo;
import com.mivatix.organizer.eventstats.details.business.BaseTicketTypeDetailsBoTemplate;
import com.mivatix.organizer.eventstats.details.checkins.filter.business.CheckInStatsFilterBo;
import com.mivatix.organizer.eventstats.details.checkins.filter.data.model.CheckInStatsFiltersListWrapper;
import com.mivatix.organizer.eventstats.details.checkins.filter.presenter.CheckInStatsFilterPresenter;
import com.mivatix.organizer.eventstats.details.checkins.filter.view.CheckInStatsFilterActivity;
import com.mivatix.organizer.eventstats.details.checkins.presenter.CheckInsDetailsPresenter;
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsActivity;
import com.mivatix.organizer.eventstats.details.checkins.view.CheckInsDetailsView;
import com.mivatix.organizer.eventstats.details.presenter.BaseTicketTypeDetailsPresenter;
import com.mivatix.organizer.eventstats.details.view.TicketTypesDetailsView;
import com.mivatix.organizer.eventstats.panel.data.PieChartsInfo;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.forgotpassword.business.ForgotPasswordBoImpl;
import com.mivatix.organizer.forgotpassword.presenter.ForgotPasswordPresenter;
import com.mivatix.organizer.forgotpassword.view.ForgotPasswordActivity;
import com.mivatix.organizer.inappupdate.data.model.InAppUpdateFirebaseDataModel;
import com.mivatix.organizer.inappupdate.data.repository.InAppUpdateRepositoryImpl;
import com.mivatix.organizer.inappupdate.domain.InAppUpdateUseCase;
import com.mivatix.organizer.login.FacebookSdkLogin;
import com.mivatix.organizer.login.view.CameraLoginActivity;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;
import com.mivatix.organizer.myevents.data.BasicEventInfoModel;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.myevents.view.MyEventsView;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantslist.GetParticipantsCountUseCase;
import com.mivatix.organizer.participantslist.adapters.ParticipantsListAdapter;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.serverapi.service.EditDiscountService;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.eventtracking.FirebaseTracker;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.mivatix.organizer.toolkit.permissions.Permission;
import com.mivatix.organizer.toolkit.permissions.PermissionResult;
import com.mivatix.organizer.toolkit.permissions.RequestPermissionListener;
import com.mivatix.organizer.toolkit.printer.eventtracking.PrintEventTracking;
import com.mivatix.organizer.toolkit.wifimessage.MessageModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.internal.operators.observable.ObservableSkip;
import io.reactivex.internal.operators.observable.ObservableSubscribeOn;
import io.reactivex.internal.operators.single.SingleDefer;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

// One callback class shared by many call sites; kind selects which behaviour runs.
public final class CallbackDispatcher
        implements RequestPermissionListener, Consumer, Continuation, SynchronizationGuard.CriticalSection, GraphRequest.GraphJSONObjectCallback, Function, ObservableOnSubscribe, BiFunction {
    /**
     * Read by the switch in onResult, accept, the one-argument apply, subscribe and then; execute,
     * the two-argument apply and onCompleted never read it. A kind with no case falls to that
     * method's default branch, which casts owner to its own expected type and throws
     * ClassCastException if the call site supplied a different one.
     */
    public final int kind;
    /**
     * The object whose state a branch reads or changes, such as a presenter, activity, repository
     * or SDK client; each branch casts it to the type that branch expects.
     */
    public final Object owner;
    /**
     * First per-branch argument captured at creation; its type depends on kind, for example the
     * scanner activity in kind 1 but the participant in kind 7.
     */
    public final Object first;
    /**
     * Second per-branch argument; its role also changes with kind, for example the participant in
     * kind 1 but the activity in kind 7.
     */
    public final Object second;

    /**
     * The parameter order is owner, first, second, kind, which differs from the field order; kind
     * 18 follows it when it creates the kind 19 instance from the presenter, the user and the
     * activity.
     */
    public CallbackDispatcher(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Walks the permission results looking for CAMERA entries. Kind 0 serves the access-log
     * participant list screen; any other kind serves the event stats screen. A grant opens the
     * scanner. A denial for which Android still offers a rationale is only logged. A denial
     * without a rationale either shows a settings dialog or records the never-ask flag, depending
     * on the flag's current value.
     */
    @Override // com.mivatix.organizer.toolkit.permissions.RequestPermissionListener
    public final void onResult(ArrayList list) {
        Object second = this.second;
        Object first = this.first;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                AccessLogParticipantListPresenter accessLogParticipantListPresenter = (AccessLogParticipantListPresenter) owner;
                // getClass() is called here and in several branches below purely for its side
                // effect: a null owner throws NullPointerException before any work starts.
                accessLogParticipantListPresenter.getClass();
                Iterator permissionIterator = list.iterator();
                while (permissionIterator.hasNext()) {
                    PermissionResult permissionResult = (PermissionResult) permissionIterator.next();
                    // Entries for any other permission are skipped, so a list with no CAMERA entry
                    // leaves the screen unchanged.
                    if (permissionResult.permission == Permission.CAMERA) {
                        AccessLogParticipantListActivity accessLogParticipantListActivity = (AccessLogParticipantListActivity) first;
                        AccessLogParticipantListActivity callerActivity = (AccessLogParticipantListActivity) second;
                        AccessLogParticipantListBoImp accessLogParticipantListBoImp = accessLogParticipantListPresenter.boImp;
                        LogsImpl logsImpl = accessLogParticipantListPresenter.logger;
                        if (permissionResult.granted) {
                            PermissionLogger.logMessage(logsImpl, "view.onScanPermissionGranted", "Permission.CAMERA", 3);
                            Navigation navigation = accessLogParticipantListActivity.navigation;
                            navigation.getClass();
                            // Launches the camera access-log screen directly, whereas the stats
                            // branch below delegates to the presenter's launchBarcodeScan.
                            Navigation.launch(new Intent(accessLogParticipantListActivity, CameraAccessLogActivity.class), accessLogParticipantListActivity);
                            // Passes false to the DAO's never-ask setter after a grant, so a later
                            // permanent denial goes through the record-the-flag step before any
                            // dialog appears.
                            accessLogParticipantListBoImp.eventStatsDao.setNeverAskCameraPermission(callerActivity, false);
                        } else {
                            Permission permission = Permission.CAMERA;
                            // Android returns true here when the user denied the permission
                            // without choosing not to be asked again; this path only logs and the
                            // loop keeps scanning.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(callerActivity, permission.toString())) {
                                PermissionLogger.logMessage(logsImpl, "view.onScanPermissionDenied", "Permission.CAMERA", 3);
                            } else {
                                EventStatsLocalDaoImpl eventStatsLocalDaoImpl = accessLogParticipantListBoImp.eventStatsDao;
                                // Reads the flag directly from the "shared_prefs_additional_data"
                                // preferences in private mode, with false as the default. Trace:
                                // on the first denial without a rationale the flag is false, so
                                // the else branch passes true to the DAO setter and no dialog
                                // appears; on the next such denial the flag reads true and the
                                // settings dialog is offered.
                                if (callerActivity.getApplicationContext().getSharedPreferences("shared_prefs_additional_data", 0).getBoolean("keyUserNeverAgainWantsToBeAskedToGrantCamera", false)) {
                                    // A new dialog is built only when pendingDialog is empty. The
                                    // built dialog is stored there before show(), so repeated
                                    // results do not stack dialogs while one is held.
                                    if (!accessLogParticipantListActivity.pendingDialog.isPresent()) {
                                        MaterialDialog.Builder builder = new MaterialDialog.Builder(accessLogParticipantListActivity);
                                        builder.title(R.string.permission_necessary);
                                        builder.content(R.string.you_need_to_permit_camera_access);
                                        builder.positiveColorRes(R.color.default_color_primary);
                                        builder.negativeColorRes(R.color.default_color_primary);
                                        builder.onNeutral(new MultiCallback(5));
                                        // The positive button, labelled with the settings string,
                                        // goes to AccessLogDialogListener with kind 3, and the
                                        // neutral handler is MultiCallback kind 5. Back or a tap
                                        // outside dismisses the dialog.
                                        builder.onPositive(new AccessLogDialogListener(accessLogParticipantListActivity, 3));
                                        builder.positiveText(R.string.settings);
                                        builder.negativeText(R.string.cancel);
                                        builder.cancelable(true);
                                        builder.canceledOnTouchOutside(true);
                                        MaterialDialog materialDialog = builder.build();
                                        accessLogParticipantListActivity.pendingDialog = new Optional<>(materialDialog);
                                        materialDialog.show();
                                    }
                                } else {
                                    accessLogParticipantListBoImp.eventStatsDao.setNeverAskCameraPermission(callerActivity, true);
                                }
                                // Ends the while loop after the first CAMERA result that was
                                // denied without a rationale. The grant path and the rationale
                                // path do not break and keep reading later results.
                                break;
                            }
                        }
                    }
                }
                return;
            default:
                Locale locale = EventStatsPresenter.brazilLocale;
                // Same flow as kind 0, but the scanner starts through the presenter, the flag
                // setter lives on the stats business object's localDao, and the open dialog is
                // held in errorDialog.
                EventStatsPresenter eventStatsPresenter = (EventStatsPresenter) owner;
                eventStatsPresenter.getClass();
                Iterator statsIterator = list.iterator();
                while (statsIterator.hasNext()) {
                    PermissionResult statsResult = (PermissionResult) statsIterator.next();
                    Permission requested = statsResult.permission;
                    Permission camera = Permission.CAMERA;
                    if (requested == camera) {
                        EventsStatsActivity eventsStatsActivity = (EventsStatsActivity) first;
                        EventsStatsActivity statsCallerActivity = (EventsStatsActivity) second;
                        LogsImpl statsLogs = eventStatsPresenter.logs;
                        EventStatsBoImpl eventStatsBoImpl = eventStatsPresenter.eventStatsBo;
                        if (statsResult.granted) {
                            PermissionLogger.logMessage(statsLogs, "view.onScanPermissionGranted", "Permission.CAMERA", 3);
                            // Unlike kind 0, the view is handed to the presenter to start scanning
                            // rather than launched here.
                            eventStatsPresenter.launchBarcodeScan(eventsStatsActivity);
                            eventStatsBoImpl.localDao.setNeverAskCameraPermission(statsCallerActivity, false);
                        } else {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(statsCallerActivity, camera.toString())) {
                                PermissionLogger.logMessage(statsLogs, "view.onScanPermissionDenied", "Permission.CAMERA", 3);
                            } else {
                                eventStatsBoImpl.getClass();
                                if (statsCallerActivity.getApplicationContext().getSharedPreferences("shared_prefs_additional_data", 0).getBoolean("keyUserNeverAgainWantsToBeAskedToGrantCamera", false)) {
                                    // Guarded by errorDialog in the same way kind 0 uses
                                    // pendingDialog: the dialog is stored in the field before it
                                    // is shown.
                                    if (!eventsStatsActivity.errorDialog.isPresent()) {
                                        MaterialDialog.Builder statsBuilder = new MaterialDialog.Builder(eventsStatsActivity);
                                        statsBuilder.title(R.string.permission_necessary);
                                        statsBuilder.content(R.string.you_need_to_permit_camera_access);
                                        statsBuilder.positiveColorRes(R.color.default_color_primary);
                                        statsBuilder.negativeColorRes(R.color.default_color_primary);
                                        // Neutral handler is MultiPurposeCallback kind 28 and the
                                        // positive settings button is EventStatsDialogListener
                                        // kind 4.
                                        statsBuilder.onNeutral(new MultiPurposeCallback(28));
                                        statsBuilder.onPositive(new EventStatsDialogListener(eventsStatsActivity, 4));
                                        statsBuilder.positiveText(R.string.settings);
                                        statsBuilder.negativeText(R.string.cancel);
                                        statsBuilder.cancelable(true);
                                        statsBuilder.canceledOnTouchOutside(true);
                                        MaterialDialog statsDialog = statsBuilder.build();
                                        eventsStatsActivity.errorDialog = new Optional<>(statsDialog);
                                        statsDialog.show();
                                    }
                                } else {
                                    eventStatsBoImpl.localDao.setNeverAskCameraPermission(statsCallerActivity, true);
                                }
                                // Same loop exit as in kind 0: the scan stops after a denial that
                                // had no rationale.
                                break;
                            }
                        }
                    }
                }
                return;
        }
    }

    /**
     * Consumer entry point. The type of value depends on kind (Boolean, UserModel, Throwable,
     * List, a filters wrapper, a stats model, a print-status event or a results model), and a
     * mismatched emission fails at the cast with ClassCastException.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        Object second = this.second;
        Object first = this.first;
        Object owner = this.owner;
        switch (this.kind) {
            case 1:
                // Only the arrival of the emission matters here; nothing below depends on the
                // Boolean's value.
                Boolean bool = (Boolean) value;
                Locale scanLocale = BarcodeScanPresenter.brazilLocale;
                BarcodeScanPresenter barcodeScanPresenter = (BarcodeScanPresenter) owner;
                barcodeScanPresenter.getClass();
                // Posts print status 2 on the presenter's bus; kind 13 handles status 2 as the
                // sent-to-printer path, which tracks an event and starts a 5 s timer.
                barcodeScanPresenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(2));
                // Formats the current moment as day/month/year, a comma, then 24-hour
                // hours:minutes:seconds, and shows it on the scanner view before the check-in
                // starts.
                String checkInTime = new SimpleDateFormat("dd/MM/yyyy',' HH:mm:ss", BarcodeScanPresenter.brazilLocale).format(new Date());
                CheckInResultPopUpBaseView scannerView = (AbstractQrCodeScannerActivity) first;
                scannerView.showMessage(checkInTime);
                ParticipantModel participantModel = (ParticipantModel) second;
                // Check-in is keyed by the participant's ticket code and the presenter's current
                // user.
                ObservableObserveOn checkInObservable = barcodeScanPresenter.checkInBo.observeCheckIn(barcodeScanPresenter.user, participantModel.getTicketCode());
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(scannerView)).apply(checkInObservable)).subscribe();
                // AutoDispose ties the subscription to the scanner's lifecycle; the check-in
                // stream's items are not consumed in this branch.
                return;
            case 2:
                UserModel userModel = (UserModel) value;
                BasePresenter basePresenter = (BasePresenter) owner;
                basePresenter.getClass();
                // Captured before the request is built and passed to both TokenRefreshConsumer
                // instances, so both branches see the same start time.
                long currentTimeMillis = System.currentTimeMillis();
                // Used as the onError handler for both branches.
                PresenterLogoutCallback presenterLogoutCallback = new PresenterLogoutCallback(basePresenter, 8);
                UserBoImpl userBoImpl = (UserBoImpl) basePresenter.userBo;
                userBoImpl.getClass();
                TicketsCallable tokenCallable = new TicketsCallable(29, userBoImpl, userModel);
                // Publishes one deferred token call so the success and error branches below share
                // a single upstream execution; it runs on Schedulers.io() and is delivered on the
                // main thread.
                ConnectableObservable tokenObservable = ObservablePublish.create(new ObservableDefer(tokenCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
                // The success branch filters with MultiCallback kind 21 and maps with
                // ListFlattener kind 1; the second branch below uses ListFlattener kinds 2 and 3.
                ObservableFilter observableFilter = new ObservableFilter<>(tokenObservable, new MultiCallback(21));
                ObservableMap observableMap = new ObservableMap<>(observableFilter, new ListFlattener(1));
                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;
                TokenStatusWrapper tokenStatusWrapper = (TokenStatusWrapper) second;
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)).apply(observableMap)).subscribe(new TokenRefreshConsumer(basePresenter, tokenStatusWrapper, currentTimeMillis, 0), presenterLogoutCallback);
                ObservableFilter errorFilter = new ObservableFilter<>(tokenObservable, new ListFlattener(2));
                ObservableMap errorMap = new ObservableMap<>(errorFilter, new ListFlattener(3));
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)).apply(errorMap)).subscribe(new TokenRefreshConsumer(basePresenter, tokenStatusWrapper, currentTimeMillis, 1), presenterLogoutCallback);
                // Must run after both subscriptions: a published Observable emits only to
                // observers that are already attached when connect() is called, so connecting
                // earlier would let the deferred call finish before the second branch could
                // receive its result.
                tokenObservable.connect();
                return;
            case 3:
                // Logs the message first, then hands the user and view to the presenter; the
                // second value must be a MessageModel, and the first must be a BaseView.
                UserModel wifiUser = (UserModel) value;
                BasePresenter wifiPresenter = (BasePresenter) owner;
                LogsImpl logsImpl = wifiPresenter.logger;
                logsImpl.beginCall("onReceiveWifiMessage");
                MessageModel messageModel = (MessageModel) second;
                logsImpl.addNamedParameter("message", messageModel.toString());
                // The log entry is assembled in order: beginCall names it, addNamedParameter
                // attaches the message text, and logWithLevel emits it at level 2.
                logsImpl.logWithLevel(2);
                // getType().getClass() throws NullPointerException when the message has no type,
                // which happens after logging and before the presenter is called.
                messageModel.getType().getClass();
                wifiPresenter.onWifiMessageReceived(wifiUser, (BaseView) first);
                return;
            case 4:
                UserModel detailsUser = (UserModel) value;
                BaseTicketTypeDetailsPresenter baseTicketTypeDetailsPresenter = (BaseTicketTypeDetailsPresenter) owner;
                // Stores the user in the presenter before the request starts, so later presenter
                // code can read it.
                baseTicketTypeDetailsPresenter.user = new Optional<>(detailsUser);
                TicketTypesDetailsView ticketTypesDetailsView = (TicketTypesDetailsView) first;
                // Loading is hidden as soon as the user arrives, before the stats request begins.
                ticketTypesDetailsView.hideLoading();
                BaseTicketTypeDetailsBoTemplate detailsBo = (BaseTicketTypeDetailsBoTemplate) (BaseTicketTypeDetailsBo) second;
                detailsBo.getClass();
                TicketStatsCallable detailsCallable = new TicketStatsCallable(detailsBo, detailsUser, 1);
                // Same publish-and-split pattern as kind 2, with the work on its own new thread instead.
                ConnectableObservable detailsObservable = ObservablePublish.create(new ObservableDefer<>(detailsCallable).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()));
                // Kind 3 consumer handles errors from both branches; the success branch uses kind
                // 4 and the second branch kind 0.
                TicketStatsConsumer detailsErrorConsumer = new TicketStatsConsumer(baseTicketTypeDetailsPresenter, ticketTypesDetailsView, 3);
                ObservableFilter detailsFilter = new ObservableFilter<>(detailsObservable, new MultiCallback(21));
                ObservableMap detailsMap = new ObservableMap<>(detailsFilter, new ListFlattener(5));
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ticketTypesDetailsView)).apply(detailsMap)).subscribe(new TicketStatsConsumer(baseTicketTypeDetailsPresenter, ticketTypesDetailsView, 4), detailsErrorConsumer);
                ObservableFilter detailsErrorFilter = new ObservableFilter<>(detailsObservable, new ListFlattener(2));
                ObservableMap detailsErrorMap = new ObservableMap<>(detailsErrorFilter, new ListFlattener(3));
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(ticketTypesDetailsView)).apply(detailsErrorMap)).subscribe(new TicketStatsConsumer(baseTicketTypeDetailsPresenter, ticketTypesDetailsView, 0), detailsErrorConsumer);
                // Connected last for the same reason as kind 2: both branches must already be
                // subscribed.
                detailsObservable.connect();
                return;
            case 5:
                Throwable accessLogError = (Throwable) value;
                CameraAccessLogPresenter cameraAccessLogPresenter = (CameraAccessLogPresenter) owner;
                // On any error, schedules AccessLogPresenterRunnable kind 1 with the same user and
                // view to run after 45000 ms, which is 45 seconds, on the presenter's delay
                // handler. The throwable itself is not inspected.
                cameraAccessLogPresenter.delayHandler.postDelayed(new AccessLogPresenterRunnable(cameraAccessLogPresenter, (UserModel) first, (AccessLogResultPopUpBaseView) second, 1), 45000L);
                ((AccessLogResultPopUpBaseActivity) ((AccessLogResultPopUpBaseView) this.second)).showNetworkError();
                return;
            case 6:
                Throwable loginError = (Throwable) value;
                // Every throwable is reported as CAUGHT_THROWABLE; the exception object is not
                // passed on.
                LocalDaoCallOutcome localDaoCallOutcome = LocalDaoCallOutcome.CAUGHT_THROWABLE;
                CameraLoginActivity cameraLoginActivity = (CameraLoginActivity) owner;
                cameraLoginActivity.onLocalLoginError(localDaoCallOutcome);
                // Returns the two captured strings in the order first, then second.
                cameraLoginActivity.returnCredentials((String) first, (String) second);
                return;
            case 7:
                // Same check-in trigger as kind 1 for the history screen, but no time message is
                // shown, and first and second are swapped: here the participant is first and the
                // activity second.
                Boolean historyResult = (Boolean) value;
                Locale historyLocale = CheckInHistoryPresenter.brazilLocale;
                CheckInHistoryPresenter checkInHistoryPresenter = (CheckInHistoryPresenter) owner;
                checkInHistoryPresenter.getClass();
                checkInHistoryPresenter.postEvent(new DialogPrintStatusView.EventDialogPrintStatusView(2));
                ParticipantModel historyParticipant = (ParticipantModel) first;
                ObservableObserveOn historyCheckIn = checkInHistoryPresenter.checkInBo.observeCheckIn(checkInHistoryPresenter.user, historyParticipant.getTicketCode());
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((CheckInHistoryActivity) second)).apply(historyCheckIn)).subscribe();
                return;
            case 8:
                CheckInStatsFiltersListWrapper checkInStatsFiltersListWrapper = (CheckInStatsFiltersListWrapper) value;
                CheckInStatsFilterPresenter checkInStatsFilterPresenter = (CheckInStatsFilterPresenter) owner;
                checkInStatsFilterPresenter.getClass();
                // The assignment expression both updates presenter.filters and yields the list
                // used by the first Single, so the first Single and the query filter below read
                // the same list object.
                ArrayList filterList = (ArrayList) (checkInStatsFilterPresenter.filters = checkInStatsFiltersListWrapper.items);
                checkInStatsFilterPresenter.filterBo.getClass();
                // ParticipantsListSource kind 0 wraps the whole list; its result goes to
                // CheckInStatsFilterConsumer kind 2.
                ParticipantsListSource listSource = new ParticipantsListSource(0, filterList);
                // Emits the whole filter list on Schedulers.computation().
                SingleObserveOn allFiltersSingle = (SingleObserveOn) new SingleDefer<>(listSource).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                CheckInStatsFilterActivity checkInStatsFilterActivity = (CheckInStatsFilterActivity) first;
                ((SingleSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(checkInStatsFilterActivity)).apply(allFiltersSingle)).subscribe(new CheckInStatsFilterConsumer(checkInStatsFilterPresenter, checkInStatsFilterActivity, 2));
                List currentFilters = checkInStatsFilterPresenter.filters;
                // The query text comes from second. This Single runs on Schedulers.io() and
                // reports to consumer kind 3. The two Singles run on different schedulers, and
                // nothing in this branch orders their deliveries.
                SingleObserveOn matchingFiltersSingle = (SingleObserveOn) CheckInStatsFilterBo.filterByQuery((String) second, currentFilters).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ((SingleSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(checkInStatsFilterActivity)).apply(matchingFiltersSingle)).subscribe(new CheckInStatsFilterConsumer(checkInStatsFilterPresenter, checkInStatsFilterActivity, 3));
                return;
            case 9:
                List checkIns = (List) value;
                CheckInsDetailsPresenter checkInsDetailsPresenter = (CheckInsDetailsPresenter) owner;
                checkInsDetailsPresenter.getClass();
                // Default pie colors are requested on each emission and shown together with the
                // check-in list.
                ArrayList defaultColors = PieChartsInfo.defaultColors();
                CheckInsDetailsActivity checkInsDetailsActivity = (CheckInsDetailsActivity) (CheckInsDetailsView) first;
                checkInsDetailsActivity.showCheckIns(checkIns, defaultColors);
                // The pair of counts depends on the filter wrapper. When all filters are selected
                // it shows totalCheckins and totalSalesQuantity; otherwise it shows totalCheckedIn
                // and remainingTickets.
                if (((CheckInStatsFiltersListWrapper) second).allSelected) {
                    checkInsDetailsActivity.showCounts(checkInsDetailsPresenter.totalCheckins, checkInsDetailsPresenter.totalSalesQuantity);
                    return;
                } else {
                    checkInsDetailsActivity.showCounts(checkInsDetailsPresenter.totalCheckedIn, checkInsDetailsPresenter.remainingTickets);
                    return;
                }
            case 10:
                EventStatsModel eventStatsModel = (EventStatsModel) value;
                ConfigCheckInPresenter configCheckInPresenter = (ConfigCheckInPresenter) owner;
                // Keeps the latest stats on the presenter before any UI work.
                configCheckInPresenter.eventStats = eventStatsModel;
                // The printer section is visible exactly when isMeetingRoom() is true. The same
                // value is logged as the text "true" or "false".
                boolean enabledToPrint = eventStatsModel.isMeetingRoom();
                Boolean printEnabled = enabledToPrint;
                ConfigCheckInActivity configCheckInActivity = (ConfigCheckInActivity) first;
                configCheckInActivity.setPrinterSectionVisible(printEnabled);
                LogsImpl configLogs = configCheckInPresenter.logs;
                configLogs.beginCall("refreshEventStats.downloadObservable");
                configLogs.addNamedParameter("enabledToPrint", String.valueOf(enabledToPrint));
                configLogs.logWithLevel(3);
                // Printer settings refresh after the section visibility is set, using the user
                // captured in second.
                configCheckInPresenter.refreshPrinterSettings((UserModel) second, configCheckInActivity);
                return;
            case 13:
                // Maps the status code to the dialog: 0 downloading, 1 sending, 2 sent
                // successfully with tracking and a timer, 3 dismiss. Any other value changes
                // nothing on screen. The log at the end runs for every status, including unknown
                // ones.
                DialogPrintStatusView.EventDialogPrintStatusView eventDialogPrintStatusView = (DialogPrintStatusView.EventDialogPrintStatusView) value;
                DialogPrintStatusPresenter dialogPrintStatusPresenter = (DialogPrintStatusPresenter) owner;
                dialogPrintStatusPresenter.getClass();
                int status = eventDialogPrintStatusView.status;
                DialogPrintStatusView dialogPrintStatusView = (DialogPrintStatusView) first;
                if (status == 0) {
                    ((DialogPrintStatus) dialogPrintStatusView).showDownloadingData();
                } else if (status == 1) {
                    ((DialogPrintStatus) dialogPrintStatusView).showSendingToPrinter();
                } else if (status != 2) {
                    if (status == 3) {
                        DialogFragment fragment = (DialogPrintStatus) dialogPrintStatusView;
                        // DialogFragment.getDialog() can return null, for example before the
                        // dialog is created, so the dismiss is skipped in that case.
                        if (fragment.getDialog() != null) {
                            fragment.getDialog().dismiss();
                        }
                    }
                } else {
                    FragmentActivity printActivity = ((BaseDialogFragment) dialogPrintStatusView).getActivity();
                    Event printEvent = new Event("Imprimiu etiqueta");
                    // printEvent goes to PrintEventTracking.trackPrinterError, with a null third
                    // argument, before the tracker records it.
                    PrintEventTracking.trackPrinterError(printEvent, printActivity, null);
                    dialogPrintStatusPresenter.eventTracker.track(printEvent);
                    // After a successful print, afterPrint runs as the completion callback of a 5
                    // s timer on Schedulers.io(); the subscription is not tied to any lifecycle.
                    ObservableSubscribeOn timer = (ObservableSubscribeOn) Observable.timer(5L, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
                    CheckInsDetailsSuccessConsumer afterPrint = new CheckInsDetailsSuccessConsumer(21, dialogPrintStatusPresenter, (UserModel) second);
                    Consumer emptyConsumer = Functions.emptyConsumer();
                    Action emptyAction = Functions.EMPTY_ACTION;
                    // The fifth constructor argument of ObservableDoOnEach is the after-terminate
                    // action, so afterPrint runs once the timer has emitted its single value and
                    // completed, about 5 seconds after this status arrives. The other three
                    // handlers are no-ops, and the returned Disposable is not kept.
                    new ObservableDoOnEach<>(timer, emptyConsumer, emptyConsumer, emptyAction, afterPrint).subscribe();
                    ((DialogPrintStatus) dialogPrintStatusView).showSentToPrinterOk();
                }
                LogsImpl printLogs = dialogPrintStatusPresenter.logger;
                printLogs.beginCall("onRxBusEventNoLifecycleBinding");
                // Concatenating with "" turns the int status into text, so status 2 is logged as
                // "2".
                printLogs.addParameter("" + eventDialogPrintStatusView.status);
                printLogs.logWithLevel(3);
                return;
            case 14:
                // Three outcomes. If the event cannot create discounts, the empty state shows the
                // cant-create text and loadingSubject is left unchanged. If the list is empty, the
                // empty state shows the search text formatted with the query in second. Otherwise
                // the discounts are listed.
                DiscountEventModel discountEventModel = (DiscountEventModel) value;
                DiscountListPresenter discountListPresenter = (DiscountListPresenter) owner;
                discountListPresenter.getClass();
                boolean canCreateDiscount = discountEventModel.getCanCreateDiscount();
                DiscountListView discountListView = (DiscountListView) first;
                if (!canCreateDiscount) {
                    String cantCreateText = ((BaseActivity) discountListView).getResources().getString(R.string.discount_code_list_cant_create);
                    ((DiscountListActivity) discountListView).showEmpty(cantCreateText, R.drawable.ic_icon_empty_state_search, false, false);
                } else {
                    List discounts = discountEventModel.getDiscounts();
                    if (discounts.isEmpty()) {
                        String emptyText = ((BaseActivity) discountListView).getResources().getString(R.string.discount_code_list_empty_search_text, (String) second);
                        ((DiscountListActivity) discountListView).showEmpty(emptyText, R.drawable.ic_icon_empty_state_search, false, true);
                    } else {
                        ((DiscountListActivity) discountListView).showDiscounts(discounts);
                    }
                    // Receives true for a non-empty list and false for an empty one, and is
                    // reached only when discounts can be created.
                    discountListPresenter.loadingSubject.onNext(Boolean.valueOf(!discounts.isEmpty()));
                }
                return;
            case 15:
                // Handles a failed sync-duration forecast by picking the next screen from the
                // event's check-in count. With 1 or more check-ins it goes through the loading
                // screen with argument 0; with 0 check-ins it opens ticket selection directly.
                // Both paths log the throwable at level 5 under different tags.
                Throwable syncError = (Throwable) value;
                Locale statsLocale = EventStatsPresenter.brazilLocale;
                EventStatsPresenter eventStatsPresenter = (EventStatsPresenter) owner;
                eventStatsPresenter.getClass();
                int checkins = ((EventStatsModel) first).getCheckins();
                EventsStatsActivity statsActivity = (EventsStatsActivity) second;
                LogsImpl statsLogs = eventStatsPresenter.logs;
                if (checkins > 0) {
                    PermissionLogger.logException(statsLogs, "prepareToGoToChooseTickets.onSyncDurationForecastError.goToChooseTicketsViaLoadingScreen", syncError, 5);
                    statsActivity.openLoadingParticipants(0);
                    return;
                } else {
                    PermissionLogger.logException(statsLogs, "prepareToGoToChooseTickets.onSyncDurationForecastError.goToChooseTickets", syncError, 5);
                    Navigation navigation = statsActivity.navigation;
                    navigation.getClass();
                    Navigation.launch(new Intent(statsActivity, ChooseTicketsActivity.class), statsActivity);
                    return;
                }
            case 18:
                // Acts only on a successful local user load; a failed result ends the branch with
                // no subscription and no message.
                LocalDaoCallResult localDaoCallResult = (LocalDaoCallResult) value;
                FilterAccessLogPresenter filterAccessLogPresenter = (FilterAccessLogPresenter) owner;
                filterAccessLogPresenter.getClass();
                if (localDaoCallResult.isSuccess()) {
                    UserModel filterUser = (UserModel) localDaoCallResult.data.get();
                    InitialValueObservable queryChanges = RxSearchView.queryTextChanges((SearchView) first);
                    // RxBinding's query observable emits the current text as soon as it is
                    // subscribed; skipping 1 drops that initial value, so only real edits trigger
                    // searches.
                    ObservableSkip observableSkip = new ObservableSkip(queryChanges, 1L);
                    // Equal consecutive queries are dropped, and a query is passed on only after
                    // 650 ms without a newer one. For example, typing three characters in quick
                    // succession yields one search for the full text, 650 ms after the last
                    // keystroke.
                    ObservableObserveOn queryObservable = (ObservableObserveOn) new ObservableDistinctUntilChanged(observableSkip, Functions.identity(), ObjectHelper.equalsPredicate()).debounce(650L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
                    FilterAccessLogActivity filterAccessLogActivity = (FilterAccessLogActivity) second;
                    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(filterAccessLogActivity)).apply(queryObservable)).subscribe(new CallbackDispatcher(filterAccessLogPresenter, filterUser, filterAccessLogActivity, 19), new FilterAccessLogErrorHandler(filterAccessLogPresenter, 4));
                }
                return;
            case 19:
                // Each query starts its own Single on Schedulers.io() through DispatchCallable
                // kind 10 with the user and the text. Results go to FilterAccessLogConsumer kind 1
                // and errors to FilterAccessLogErrorHandler kind 5.
                CharSequence charSequence = (CharSequence) value;
                FilterAccessLogPresenter searchPresenter = (FilterAccessLogPresenter) owner;
                FilterAccessLogBoImpl filterAccessLogBoImpl = searchPresenter.bo;
                filterAccessLogBoImpl.getClass();
                DispatchCallable dispatchCallable = new DispatchCallable(filterAccessLogBoImpl, (UserModel) first, charSequence, 10);
                // Runs the search off the main thread on Schedulers.io() and delivers results on the
                // main thread.
                SingleObserveOn searchSingle = (SingleObserveOn) new SingleDefer(dispatchCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                FilterAccessLogActivity searchActivity = (FilterAccessLogActivity) second;
                ((SingleSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(searchActivity)).apply(searchSingle)).subscribe(new FilterAccessLogConsumer(searchPresenter, searchActivity, 1), new FilterAccessLogErrorHandler(searchPresenter, 5));
                return;
            case 21:
                UserModel forgotPasswordUser = (UserModel) value;
                ForgotPasswordPresenter forgotPasswordPresenter = (ForgotPasswordPresenter) owner;
                forgotPasswordPresenter.getClass();
                // Start time is captured before the progress indicator appears and is passed to
                // all three consumers.
                long startMillis = System.currentTimeMillis();
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) first;
                forgotPasswordActivity.showProgress();
                String email = (String) second;
                // Kind 0 instance serves as onError for both branches; the success branch uses the
                // four-argument constructor, and the second branch uses kind 2.
                ForgotPasswordConsumer forgotPasswordConsumer = new ForgotPasswordConsumer(forgotPasswordPresenter, startMillis, email, forgotPasswordActivity, 0);
                ForgotPasswordBoImpl forgotPasswordBoImpl = forgotPasswordPresenter.forgotPasswordBo;
                forgotPasswordBoImpl.getClass();
                TicketsCallable resetCallable = new TicketsCallable(20, forgotPasswordBoImpl, email);
                // Same publish-and-split pattern as kind 2. The reset call for the captured email
                // runs once on Schedulers.io().
                ConnectableObservable resetObservable = ObservablePublish.create(new ObservableDefer(resetCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
                ObservableFilter resetFilter = new ObservableFilter<>(resetObservable, new MultiCallback(21));
                // Success items are filtered with MultiCallback kind 21 and mapped with
                // SharedCallback kind 10.
                ObservableMap resetMap = new ObservableMap<>(resetFilter, new SharedCallback(10));
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(forgotPasswordActivity)).apply(resetMap)).subscribe(new ForgotPasswordConsumer(startMillis, forgotPasswordPresenter, forgotPasswordActivity, email), forgotPasswordConsumer);
                ObservableFilter resetErrorFilter = new ObservableFilter<>(resetObservable, new ListFlattener(2));
                ObservableMap resetErrorMap = new ObservableMap<>(resetErrorFilter, new ListFlattener(3));
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(forgotPasswordActivity)).apply(resetErrorMap)).subscribe(new ForgotPasswordConsumer(forgotPasswordPresenter, startMillis, email, forgotPasswordActivity, 2), forgotPasswordConsumer);
                // Connected after both subscriptions so that neither branch misses the single
                // result.
                resetObservable.connect();
                return;
            case 24:
                MultipleCheckInsResultModel multipleCheckInsResultModel = (MultipleCheckInsResultModel) value;
                MultipleCheckInsPresenter multipleCheckInsPresenter = (MultipleCheckInsPresenter) owner;
                multipleCheckInsPresenter.getClass();
                // Creates its own log instance for MultipleCheckInsPresenter on each emission
                // instead of using a presenter field.
                LogsImpl checkInLogs = CoreDependenciesProvider.createLogs(MultipleCheckInsPresenter.class);
                checkInLogs.beginCall("multipleCheckInsBo.checkInAllParticipants");
                ArrayList results = multipleCheckInsResultModel.results;
                UserModel checkInUser = (UserModel) second;
                MultipleCheckInsView multipleCheckInsView = (MultipleCheckInsView) first;
                // The presenter is told about every result before the view chooses between the
                // partial and the complete message.
                multipleCheckInsPresenter.checkedInAll(multipleCheckInsView, results, checkInUser);
                int size = results.size();
                int successCount = multipleCheckInsResultModel.count;
                // count is compared against the number of results. Example: count 3 with 5 results
                // logs "3 out of 5 were successful" at level 3 and calls showSomeCheckedIn(3, 5).
                // A count equal to or above the size, including 0 of 0, takes the all-checked-in
                // path at level 4.
                if (successCount < size) {
                    checkInLogs.setResult(successCount + " out of " + size + " were successful");
                    checkInLogs.logWithLevel(3);
                    multipleCheckInsView.showSomeCheckedIn(successCount, size);
                    return;
                }
                checkInLogs.setResult("Checked in all of the participants");
                checkInLogs.logWithLevel(4);
                multipleCheckInsView.showAllCheckedIn();
                return;
            default:
                // Default kind, for the events list. A search term that is not blank is tracked
                // twice, once as a custom event and once as an analytics "search" event; the list
                // is then split into upcoming and past events whether or not the term is blank.
                List events = (List) value;
                MyEventsPresenter myEventsPresenter = (MyEventsPresenter) owner;
                myEventsPresenter.getClass();
                String searchTerm = (String) first;
                boolean isBlank = TextTools.isBlank(searchTerm);
                MyEventsView myEventsView = (MyEventsView) second;
                if (!isBlank) {
                    Event searchEvent = new Event("Buscou eventos");
                    searchEvent.putString("Palavra chave", searchTerm);
                    // Arguments go value first, then key, as this putInt takes them.
                    searchEvent.putInt(events.size(), "Quantidade");
                    myEventsPresenter.trackEvent(searchEvent);
                    String screenName = ((MyEventsActivity) myEventsView).getString(R.string.screen_name_my_events);
                    long resultCount = events.size();
                    FirebaseTracker firebaseTracker = myEventsPresenter.eventTracker.tracker;
                    firebaseTracker.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putString("search_term", searchTerm);
                    bundle.putString("content_type", screenName);
                    // Both "success" and "totalRetornado" carry the number of returned events.
                    // Example: 4 matching events puts 4 under each key.
                    bundle.putLong("success", resultCount);
                    bundle.putLong("totalRetornado", resultCount);
                    firebaseTracker.analytics.logEvent("search", bundle);
                }
                myEventsPresenter.separateUpcomingAndPastEvents(myEventsView, events);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        // Kind 22 turns a remote config model into the update-info Task. Any other kind takes a
        // Boolean flag and either builds the Single that feeds kind 22 or throws.
        switch (this.kind) {
            case 22:
                InAppUpdateFirebaseDataModel inAppUpdateFirebaseDataModel = (InAppUpdateFirebaseDataModel) value;
                InAppUpdateRepositoryImpl inAppUpdateRepositoryImpl = (InAppUpdateRepositoryImpl) this.owner;
                // Task.addOnSuccessListener and addOnFailureListener return the same Task, so the
                // update-info Task itself is returned. On success CallbackDispatcher2 kind 3 gets
                // the repository, activity, model and launcher; failures go to SharedCallback kind
                // 16.
                return inAppUpdateRepositoryImpl.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new CallbackDispatcher2(inAppUpdateRepositoryImpl, (Activity) this.first, inAppUpdateFirebaseDataModel, (ActivityResultLauncher) this.second, 3)).addOnFailureListener(new SharedCallback(16));
            default:
                Boolean bool = (Boolean) value;
                InAppUpdateUseCase inAppUpdateUseCase = (InAppUpdateUseCase) this.owner;
                // When the flag is on, the remote config value is read on Schedulers.io() and then
                // fed into kind 22.
                if (bool.booleanValue()) {
                    InAppUpdateRepositoryImpl repository = inAppUpdateUseCase.repository;
                    FirebaseRemoteConfigHelper remoteConfigHelper = repository.remoteConfigHelper;
                    remoteConfigHelper.getClass();
                    // Nothing runs when this Single is built; the config read starts only when the
                    // returned Single is subscribed. The value is mapped by SharedCallback kind 0,
                    // and errors are observed by SharedCallback kind 1 before they travel on.
                    SingleFromCallable configSingle = new SingleFromCallable<>(new RemoteConfigValueCallable(remoteConfigHelper, 5));
                    SingleMap configMap = new SingleMap<>(configSingle, new SharedCallback(0));
                    SingleSubscribeOn configOn = (SingleSubscribeOn) new SingleDoOnError<>(configMap, new SharedCallback(1)).subscribeOn(Schedulers.io());
                    // The new kind 22 instance receives the repository as owner, with the activity
                    // and launcher taken from this instance.
                    return new SingleMap<>(configOn, new CallbackDispatcher(repository, (Activity) this.first, (ActivityResultLauncher) this.second, 22));
                }
                // A false flag logs the early exit at level 3 before throwing.
                LogsImpl forClass = Logger.forClass(InAppUpdateUseCase.class, "useCase.execute");
                forClass.setExtraInfo("remote config disallows feature");
                forClass.addParameter("defaultRelease");
                forClass.setResult("Early exit");
                forClass.logWithLevel(3);
                // Thrown from an Rx mapping function, this exception reaches the stream's
                // subscriber as onError rather than escaping to the caller.
                throw new OperationCanceledException("defaultRelease: Remote config disables this use-case, thus no checks will be made. Exiting.");
        }
    }

    /**
     * Runs inside a SynchronizationGuard critical section. It persists the event for its transport
     * context, then schedules work for that context, passing 1 and false as the last two
     * arguments, and returns null as the section's result. Persisting first means the event is
     * already stored when the scheduled work runs.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.owner;
        // The scheduler keeps its event store and work scheduler private.
        SQLiteEventStore sqliteEventStore = (SQLiteEventStore) HiddenMembers.getHidden(defaultScheduler, "eventStore");
        TransportContext transportContext = (TransportContext) this.first;
        sqliteEventStore.persist(transportContext, (EventInternal) this.second);
        ((JobInfoScheduler) HiddenMembers.getHidden(defaultScheduler, "workScheduler")).schedule(transportContext, 1, false);
        return null;
    }

    /**
     * kind is ignored here. Builds the createDiscount call from the selected event id and token on
     * the user (owner), the upload model (first), the input string, and the device id and name
     * (second), and returns whatever the service returns.
     */
    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object input, Object service) {
        UserModel userModel = (UserModel) this.owner;
        AppOnDeviceModel appOnDeviceModel = (AppOnDeviceModel) this.second;
        return ((EditDiscountService) service).createDiscount(userModel.getSelectedEventId(), (CreateDiscountCodeUploadModel) this.first, userModel.getToken(), (String) input, appOnDeviceModel.getDeviceId(), appOnDeviceModel.getDeviceName());
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        Object owner = this.owner;
        switch (this.kind) {
            case 25:
                MyEventsBoImpl myEventsBoImpl = (MyEventsBoImpl) owner;
                myEventsBoImpl.getClass();
                List events = (List) this.first;
                // The in-memory cache is replaced before the email and list checks, so it is
                // updated even when nothing is written to the database.
                myEventsBoImpl.cachedEvents = new Optional<>(events);
                String email = ((UserModel) this.second).getEmail();
                // An empty email or an empty list skips the database write, yet the emitter still
                // receives TRUE.
                if (!email.isEmpty() && !events.isEmpty()) {
                    SQLiteDatabase writableDatabase = SqliteOpenHelperProvider.getEventsHelper().getWritableDatabase();
                    writableDatabase.beginTransaction();
                    try {
                        // All rows of event_basic_info are deleted inside the transaction, so the
                        // table ends up holding exactly the events in this list. event_access rows
                        // are replaced per event but not deleted first, so rows for events missing
                        // from this list remain.
                        writableDatabase.delete("event_basic_info", null, null);
                        Iterator eventIterator = events.iterator();
                        while (eventIterator.hasNext()) {
                            BasicEventInfoModel basicEventInfoModel = (BasicEventInfoModel) eventIterator.next();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_id", Long.valueOf(basicEventInfoModel.getId()));
                            contentValues.put("name", basicEventInfoModel.getName());
                            contentValues.put("banner_url", basicEventInfoModel.getBannerUrl());
                            contentValues.put("start_time", Long.valueOf(basicEventInfoModel.getStartTime()));
                            contentValues.put("end_time", Long.valueOf(basicEventInfoModel.getEndTime()));
                            contentValues.put("status", basicEventInfoModel.getStatus().print());
                            contentValues.put("city", basicEventInfoModel.getCity());
                            contentValues.put("venue", basicEventInfoModel.getVenue());
                            contentValues.put("state_acronym", "");
                            // replace() inserts the row or overwrites an existing row with the
                            // same key, so duplicate ids in the list leave the last entry's
                            // values.
                            writableDatabase.replace("event_basic_info", null, contentValues);
                            ContentValues accessValues = new ContentValues();
                            accessValues.put("email", email);
                            accessValues.put("event_id", Long.valueOf(basicEventInfoModel.getId()));
                            accessValues.put("access_level", basicEventInfoModel.getAccessType().print());
                            writableDatabase.replace("event_access", null, accessValues);
                        }
                        // Without this call endTransaction() rolls back. A throw during the loop
                        // therefore restores the deleted rows, and the throwable propagates out of
                        // subscribe, where an Observable.create source reports it as onError.
                        writableDatabase.setTransactionSuccessful();
                    } finally {
                        writableDatabase.endTransaction();
                    }
                }
                // Emission is skipped when the subscriber has already disposed, though the
                // database work has still been done.
                if (!observableEmitter.isDisposed()) {
                    observableEmitter.onNext(Boolean.TRUE);
                    observableEmitter.onComplete();
                }
                return;
            case 28:
                String ticketCode = (String) this.first;
                CancellationSignal cancellationSignal = (CancellationSignal) this.second;
                ParticipantsListAdapter participantsListAdapter = (ParticipantsListAdapter) owner;
                participantsListAdapter.getClass();
                try {
                    // Both the user load and the lookup run inside the try, so any throwable from
                    // either one becomes onError.
                    LocalDaoCallResult userResult = participantsListAdapter.userLocalDao.loadUser();
                    // The cancellation signal from second is passed through to the lookup, so
                    // cancelling it can interrupt the query.
                    ParticipantModel participant = participantsListAdapter.participantsLocalDao.findParticipantWithSignal(PerEventDbConstants.ParticipantsQueryType.TICKET_CODE, userResult, ticketCode, cancellationSignal);
                    if (!observableEmitter.isDisposed()) {
                        observableEmitter.onNext(participant);
                        observableEmitter.onComplete();
                    }
                } catch (Throwable error) {
                    // Errors are dropped when the emitter is already disposed.
                    if (!observableEmitter.isDisposed()) {
                        observableEmitter.onError(error);
                    }
                }
                return;
            default:
                ParticipantsListPresenter participantsListPresenter = (ParticipantsListPresenter) owner;
                UserModel countUser = participantsListPresenter.user;
                ParticipantsQueryFiltering defaultFiltering = PerEventDbConstants.defaultFiltering;
                participantsListPresenter.getParticipantsCountUseCase.getClass();
                // Counts participants matching the query text (first) and query type (second) for
                // the presenter's user, with false and the default filtering from
                // PerEventDbConstants.
                int countParticipants = participantsListPresenter.getParticipantsCountUseCase.countParticipants((String) this.first, (PerEventDbConstants.ParticipantsQueryType) this.second, countUser, false, defaultFiltering);
                if (!observableEmitter.isDisposed()) {
                    observableEmitter.onNext(Integer.valueOf(countParticipants));
                    observableEmitter.onComplete();
                }
                return;
        }
    }

    /**
     * kind is ignored here. A null JSON object is reported through onError. Otherwise each field
     * name in first is copied into a map, and the map is passed to putParameter together with the
     * access token from second.
     */
    @Override // com.facebook.GraphRequest.GraphJSONObjectCallback
    public final void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
        FacebookSdkLogin.ManagedLoginResult managedLoginResult = (FacebookSdkLogin.ManagedLoginResult) this.owner;
        managedLoginResult.getClass();
        if (jsonObject == null) {
            managedLoginResult.onError(new Exception("Json object is null"));
            return;
        }
        // The id value is read and not stored.
        jsonObject.optString("id");
        ArrayMap arrayMap = new ArrayMap(0);
        Iterator fieldIterator = ((List) this.first).iterator();
        while (fieldIterator.hasNext()) {
            String field = (String) fieldIterator.next();
            // optString supplies its default for fields missing from the response, so every
            // requested name gets an entry.
            arrayMap.put(field, jsonObject.optString(field));
        }
        managedLoginResult.putParameter(((AccessToken) this.second).getToken(), arrayMap);
    }

    /**
     * Kind 11 turns two completed Firebase tasks, a token and an installation id, into an HTTP
     * connection Task. Any other kind decides whether fetched config needs activating. Every path
     * returns a Task.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Object second = this.second;
        Object first = this.first;
        Object owner = this.owner;
        switch (this.kind) {
            case 11:
                int[] table = ConfigRealtimeHttpClient.p;
                ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) owner;
                configRealtimeHttpClient.getClass();
                // The token task in first is checked before the id task in second. Each failure
                // wraps that task's own exception in FirebaseRemoteConfigClientException inside an
                // already-failed Task.
                if (((Task) first).isSuccessful()) {
                    if (((Task) second).isSuccessful()) {
                        HttpURLConnection httpURLConnection;
                        try {
                            URL url = null;
                            try {
                                url = new URL(configRealtimeHttpClient.c(configRealtimeHttpClient.l));
                            } catch (MalformedURLException ignored) {
                            }
                            // The connection is opened only after both tasks have succeeded.
                            httpURLConnection = (HttpURLConnection) url.openConnection();
                            // The token comes from first and the installation id from second; they
                            // are passed on in the order connection, id, token.
                            String token = ((InstallationTokenResult) ((Task) first).getResult()).getToken();
                            String installationId = (String) ((Task) second).getResult();
                            configRealtimeHttpClient.j(httpURLConnection, installationId, token);
                        } catch (IOException e) {
                            // An IOException from opening or setting up the connection becomes a
                            // failed Task instead of being thrown.
                            return Tasks.forException(new FirebaseRemoteConfigClientException("Failed to open HTTP stream connection", e));
                        }
                        return Tasks.forResult(httpURLConnection);
                    }
                    return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation ID for config update listener connection.", ((Task) second).getException()));
                }
                return Tasks.forException(new FirebaseRemoteConfigClientException("Firebase Installations failed to get installation auth token for config update listener connection.", ((Task) first).getException()));
            default:
                FirebaseRemoteConfig firebaseRemoteConfig = (FirebaseRemoteConfig) owner;
                firebaseRemoteConfig.getClass();
                Task fetchedTask = (Task) first;
                // A failed fetch or a null fetch result yields a Task holding FALSE, with nothing
                // activated.
                if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
                    ConfigContainer configContainer = (ConfigContainer) fetchedTask.getResult();
                    Task activatedTask = (Task) second;
                    if (activatedTask.isSuccessful()) {
                        ConfigContainer activatedContainer = (ConfigContainer) activatedTask.getResult();
                        // When the activated task succeeded with a container whose c field equals
                        // the fetched container's c, the result is FALSE and no further work runs.
                        // A failed activated task skips this comparison.
                        if (activatedContainer != null && configContainer.c.equals(activatedContainer.c)) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    // Otherwise the fetched container goes through e.d, and the result continues
                    // on c as executor with RemoteConfigFetchContinuation; that chained Task is
                    // returned as it is.
                    return firebaseRemoteConfig.e.d(configContainer).continueWith(firebaseRemoteConfig.c, new RemoteConfigFetchContinuation(firebaseRemoteConfig));
                }
                return Tasks.forResult(Boolean.FALSE);
        }
    }

}
