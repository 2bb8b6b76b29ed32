/*
 * Routes asynchronous callbacks from RxJava, Play Core app updates, the Facebook platform service
 * client and CameraX futures through one class. The kind field picks the behaviour, and four
 * Object slots carry the arguments captured at construction. accept switches on kind to handle
 * access-log results, discount-code creation, event statistics, event-list saving, login and
 * participant sync. Many of its branches build a new Rx chain that runs on the io scheduler, is
 * observed on the main thread and is auto-disposed with the screen. onSuccess, apply and completed
 * ignore kind and read the slots directly. The three constructors fill the slots in different
 * orders, so the caller's argument order must match the casts in the branch that kind selects.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraDevice;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.camera.camera2.internal.compat.params.SessionConfigurationCompat;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.LoginStatusCallback;
import com.facebook.internal.PlatformServiceClient;
import com.facebook.login.LoginLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.common.util.concurrent.ListenableFuture;
import com.mivatix.organizer.R;
import com.mivatix.organizer.accesslog.camera.view.CameraAccessLogActivity;
import com.mivatix.organizer.accesslog.resultview.AccessLogResultPopUpBasePresenter;
import com.mivatix.organizer.addparticipants.detailview.presenter.SeeParticipantsDetailsPresenter;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsView;
import com.mivatix.organizer.addparticipants.form.data.CompleteManualOrderResultModel;
import com.mivatix.organizer.addparticipants.success.view.SuccessfullyAddedParticipantsActivity;
import com.mivatix.organizer.addparticipants.summary.presenter.ParticipantsDataSummaryPresenter;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryView;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.exceptions.UnexpectedDaoOperationOutcome;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.discountcode.create.data.model.CreateDiscountCodeUploadModel;
import com.mivatix.organizer.discountcode.create.presenter.CreateDiscountCodePresenter;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeView;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventStatsView;
import com.mivatix.organizer.inappupdate.data.model.InAppUpdateFirebaseDataModel;
import com.mivatix.organizer.inappupdate.data.repository.InAppUpdateRepositoryImpl;
import com.mivatix.organizer.inappupdate.data.repository.UserUpdatePreferenceRepositoryImpl;
import com.mivatix.organizer.inappupdate.domain.model.UpdateEnumType;
import com.mivatix.organizer.inappupdate.exceptions.InAppUpdateException;
import com.mivatix.organizer.inappupdate.utils.Version;
import com.mivatix.organizer.login.business.LoginBoImpl;
import com.mivatix.organizer.login.presenter.LoginPresenter;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.myevents.business.MyEventsBoImpl;
import com.mivatix.organizer.myevents.presenter.MyEventsDownloadConsumer;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.myevents.view.MyEventsView;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.syncparticipants.business.SyncParticipantsBoImpl;
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CallbackDispatcher2 implements Consumer, OnSuccessListener, PlatformServiceClient.CompletedListener, AsyncFunction {
    /**
     * Selects the branch of accept; any value without its own case, such as the 9 created in case
     * 8, runs the default branch.
     */
    public final int kind;
    /**
     * The four slots hold whatever each kind needs, and each branch casts them to its own types.
     * An instance built with one kind's arguments and another kind's number fails with a
     * ClassCastException when the branch runs.
     */
    public final Object first;
    public final Object owner;
    public final Object second;
    public final Object third;

    /**
     * Handles a value pushed by an Rx source; kind 0 ignores the value, and the other branches
     * cast it to the result type their source emits.
     */
    @Override
    public void accept(Object value) {
        Observable localObservable;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object owner = this.owner;
        switch (kind) {
            // Forwards the activity, user and string from the slots to the access-log presenter;
            // value is not used.
            case 0:
                ((AccessLogResultPopUpBasePresenter) owner).onAccessLogResult((CameraAccessLogActivity) first, (UserModel) third, (String) second);
                return;
            case 1:
                // Handles the remote result of creating or editing a discount code: first is the
                // view, second the upload model, third the user, and value the result.
                RemoteDaoCallResult result = (RemoteDaoCallResult) value;
                CreateDiscountCodePresenter presenter = (CreateDiscountCodePresenter) owner;
                String callName = "callRemote";
                presenter.getClass();
                boolean success = result.isSuccess();
                CreateDiscountCodeView createDiscountCodeView = (CreateDiscountCodeView) first;
                BugReporter reporter = presenter.bugReporter;
                // A successful call can still carry a payload that is not a list, so the payload
                // type, not only the success flag, decides the branch.
                if (success) {
                    Object obj = result.data.get();
                    if (obj instanceof List) {
                        List list = (List) obj;
                        // An empty list counts as a server error and is also reported to the bug
                        // reporter as an unexpected outcome.
                        if (list.isEmpty()) {
                            ((CreateDiscountCodeActivity) createDiscountCodeView).showServerError();
                            presenter.bugReporter.report(callName, new UnexpectedDaoOperationOutcome("List is empty!"));
                        } else {
                            String methodName = "createDiscountCode";
                            LogsImpl successLogs = reporter.logs;
                            successLogs.beginCall(callName + "." + methodName);
                            successLogs.setResult("Success, list = " + list.toString());
                            successLogs.logWithLevel(4);
                            CreateDiscountCodeActivity activityc = (CreateDiscountCodeActivity) createDiscountCodeView;
                            // A mode equal to 13625982 shows the create message, and any other
                            // mode the edit message; Toast length 1 is LENGTH_LONG. The activity
                            // finishes before the event is tracked, but tracking only reads the
                            // slots, not the activity.
                            Toast.makeText(activityc.getApplicationContext(), activityc.mode == 13625982 ? R.string.discount_code_success_create : R.string.discount_code_success_edit, 1).show();
                            activityc.finish();
                            // The tracked event records the user's access level, the event id and
                            // how the code was set up; putInt takes the value before the key.
                            Event event = new Event("Código criado");
                            UserModel userModel = (UserModel) third;
                            event.putString("Nível de acesso", userModel.getUserEventAccessType().printPtBr());
                            event.putInt((int) userModel.getEventId(), "ID do evento");
                            CreateDiscountCodeUploadModel uploadModel = (CreateDiscountCodeUploadModel) second;
                            // Only the discount type AVG is recorded as a percentage; every other
                            // type is recorded as a fixed value.
                            event.putString("discount_type", uploadModel.discountType().equals("AVG") ? "%" : "value");
                            event.putInt(uploadModel.availableQuantity(), "availability");
                            // A ticket-types value that is a String is recorded as applying to all
                            // tickets, and any other value as a selection.
                            event.putString("tickets", uploadModel.ticketTypes() instanceof String ? "all" : "some");
                            presenter.eventTracker.track(event);
                        }
                    } else {
                        // A payload that is not a list is logged at level 5 as text and matched
                        // against the duplicate-code message; any other message shows the generic
                        // server error.
                        String message = obj.toString();
                        String callTag = "callRemote.createDiscountCode";
                        LogsImpl logsImpl = reporter.logs;
                        logsImpl.beginCall(callTag);
                        logsImpl.setResult(message);
                        logsImpl.logWithLevel(5);
                        // The match is on this exact text, so a response worded differently shows
                        // the generic server error instead of the duplicate error.
                        if (message.contains("Este código já existe para este evento.")) {
                            ((CreateDiscountCodeActivity) createDiscountCodeView).showDuplicateError();
                        } else {
                            ((CreateDiscountCodeActivity) createDiscountCodeView).showServerError();
                        }
                    }
                } else {
                    ((CreateDiscountCodeActivity) createDiscountCodeView).showServerError();
                    // A failed call shows the server error and logs the outcome at level 5 without
                    // calling the bug reporter.
                    LogsImpl logsImpl2 = reporter.logs;
                    logsImpl2.beginCall("callRemote.createDiscountCode");
                    logsImpl2.setResult(result.outcome.print());
                    logsImpl2.logWithLevel(5);
                }
                return;
            case 2:
                // Periodic stats refresh: value is the new model, first the previously shown
                // model, second the view and third the user; the update is applied as
                // PERIODICAL_UPDATE.
                EventStatsModel eventStatsModel = (EventStatsModel) value;
                Locale locale = EventStatsPresenter.brazilLocale;
                EventStatsPresenter eventStatsPresenter = (EventStatsPresenter) owner;
                eventStatsPresenter.onEventStatsDownloaded(eventStatsModel, Optional.of((EventStatsModel) first), (EventStatsView) second, (UserModel) third, ContentUpdateType.PERIODICAL_UPDATE);
                // The next background update is scheduled only after a refresh has been applied;
                // errors never reach accept, so they do not schedule one here.
                eventStatsPresenter.scheduleBackgroundUpdate((EventStatsView) second);
                return;
            case 5:
                // Starts a login: first is the login activity, and second and third are the two
                // strings passed to the deferred login call, with the third also going to the
                // success consumer.
                LoginPresenter loginPresenter = (LoginPresenter) owner;
                loginPresenter.getClass();
                LoginActivity activity = (LoginActivity) first;
                activity.showLoading();
                // The start time is captured before the call is built and handed to every consumer
                // created below.
                long currentTimeMillis = System.currentTimeMillis();
                LoginBoImpl loginBoImpl = loginPresenter.loginBo;
                String credential = (String) third;
                loginBoImpl.getClass();
                // The result is published so that the two filtered chains below share one upstream
                // run; the deferred login call executes only once, at connect, after both
                // subscribers are attached.
                ConnectableObservable observable = ObservablePublish.create(new ObservableDefer(new DispatchCallable(loginBoImpl, (String) second, 11, credential)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
                LoginResultConsumer loginResultConsumer = new LoginResultConsumer(loginPresenter, currentTimeMillis, activity, 4);
                // One chain takes the elements passing the MultiCallback filter and the other
                // those passing the ResultMapper filter; both report errors to the same
                // LoginResultConsumer.
                localObservable = new ObservableFilter(observable, new MultiCallback(21));
                ObservableMap localObservableMap = new ObservableMap(localObservable, new CallbackDispatcher3(26));
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(localObservableMap)).subscribe(new DispatchingCallback(loginPresenter, activity, credential, currentTimeMillis, 3), loginResultConsumer);
                localObservable = new ObservableFilter(observable, new ResultMapper(2));
                localObservable = new ObservableMap(localObservable, new ResultMapper(3));
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(localObservable)).subscribe(new LoginResultConsumer(loginPresenter, currentTimeMillis, activity, 0), loginResultConsumer);
                // Nothing runs until this call; both subscriptions are auto-disposed through the
                // activity's lifecycle scope, so they end at the matching lifecycle event.
                observable.connect();
                return;
            case 6:
                // After the event list downloads, logs the call type and user and then saves the
                // list: first is the view, second the content update type and third the user.
                List list2 = (List) value;
                MyEventsPresenter myEventsPresenter = (MyEventsPresenter) owner;
                LogsImpl logsImpl3 = myEventsPresenter.logger;
                logsImpl3.beginCall("onDownloadSuccessful");
                ContentUpdateType contentUpdateType = (ContentUpdateType) second;
                logsImpl3.addNamedParameter("callType", contentUpdateType.print());
                UserModel userModel3 = (UserModel) third;
                logsImpl3.addNamedParameter("user", userModel3.getEmail());
                logsImpl3.enableThreadInfo();
                logsImpl3.logWithLevel(4);
                MyEventsBoImpl eventsBo = myEventsPresenter.eventsBo;
                // The save step is logged under MyEventsBoImpl's name with the number of events
                // before the save Observable is created.
                LogsImpl saveLogs = Logger.forClass(MyEventsBoImpl.class, "saveEventsObservable");
                saveLogs.addNamedParameter("events.count", String.valueOf(list2.size()));
                saveLogs.enableThreadInfo();
                saveLogs.logWithLevel(3);
                // The save runs on the io scheduler and reports on the main thread; the download
                // consumer receives the original list and update type, and the failure consumer
                // the same update type.
                Observable observable3 = new ObservableCreate(new EmitterSource(eventsBo, list2, userModel3, 25)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                MyEventsView myEventsView = (MyEventsView) first;
                ((ObservableSubscribeProxy) BasePresenter.autoDispose(myEventsView).apply(observable3)).subscribe(new MyEventsDownloadConsumer(myEventsPresenter, myEventsView, list2, contentUpdateType), new MyEventsUpdateFailureConsumer(myEventsPresenter, myEventsView, contentUpdateType, 0));
                return;
            case 7:
                // Result of syncing manually added participants: success opens the success screen,
                // and failure shows the sync error dialog; the outcome is logged at level 4 or 5.
                LocalDaoCallResult result2 = (LocalDaoCallResult) value;
                LogsImpl logsImpl4 = ((ParticipantsDataSummaryPresenter) owner).logger;
                logsImpl4.beginCall("onConcludeClicked.sync.participantsForOrderId");
                logsImpl4.setResult(result2.outcome.print());
                ParticipantsDataSummaryView participantsDataSummaryView = (ParticipantsDataSummaryView) first;
                if (result2.isSuccess()) {
                    logsImpl4.logWithLevel(4);
                    // The success data is the list of added participants; the order number, the
                    // server time and the ticket totals read from the summary activity all go into
                    // the intent extras.
                    ArrayList addedParticipants = (ArrayList) result2.data.get();
                    String orderId = ((CompleteManualOrderResultModel) third).getOrderId();
                    long serverTime = ((SyncResponseWrapperModel) second).serverTime();
                    ParticipantsDataSummaryActivity participantsDataSummaryActivity = (ParticipantsDataSummaryActivity) participantsDataSummaryView;
                    ArrayList selectedTickets = participantsDataSummaryActivity.selectedTickets;
                    double totalTicketValue = participantsDataSummaryActivity.totalTicketValue;
                    long totalTicketQuantity = participantsDataSummaryActivity.totalTicketQuantity;
                    Intent intent = new Intent(participantsDataSummaryActivity, SuccessfullyAddedParticipantsActivity.class);
                    intent.putExtra("com.mivatix.organizer.navigation.keyOrderNum", orderId);
                    intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keyManuallyAddedParticipants", addedParticipants);
                    intent.putParcelableArrayListExtra("com.mivatix.organizer.navigation.keySelectedTickets", selectedTickets);
                    intent.putExtra("com.mivatix.organizer.navigation.keyTotalValueTicketsSelected", totalTicketValue);
                    intent.putExtra("com.mivatix.organizer.navigation.keyTotalQuantityTicketsSelected", totalTicketQuantity);
                    intent.putExtra("com.mivatix.organizer.navigation.keyTimeStampInSeconds", serverTime);
                    participantsDataSummaryActivity.finish();
                    Navigation.startWithTrail(intent, participantsDataSummaryActivity);
                } else {
                    logsImpl4.logWithLevel(5);
                    ((ParticipantsDataSummaryActivity) participantsDataSummaryView).showErrorDialog(R.string.insert_participant_data_error_dialog_body_sync);
                }
                return;
            case 8:
                // Starts a participant sync for the user in value, using the sync business object
                // in first. Results go to a kind-9 instance of this class carrying the presenter,
                // the log from second, the view from third and the user. Errors go to a separate
                // consumer with the same log and view.
                UserModel userModel4 = (UserModel) value;
                SeeParticipantsDetailsPresenter seeParticipantsDetailsPresenter3 = (SeeParticipantsDetailsPresenter) owner;
                Observable observable2 = ((SyncParticipantsBoImpl) first).syncAsync(userModel4);
                SeeParticipantsDetailsView seeParticipantsDetailsView = (SeeParticipantsDetailsView) third;
                LogsImpl syncLogs = (LogsImpl) second;
                ((ObservableSubscribeProxy) BasePresenter.autoDispose(seeParticipantsDetailsView).apply(observable2)).subscribe(new CallbackDispatcher2(seeParticipantsDetailsPresenter3, syncLogs, seeParticipantsDetailsView, userModel4, 9), new SeeParticipantsDetailsResultConsumer(syncLogs, seeParticipantsDetailsView, 2));
                return;
            default:
                // Handles the sync result for kind 9 from case 8: first is the log, second the
                // view and third the user. Only a successful call with an ok response reloads the
                // orders for the presenter's event code. Both failure paths show the list-update
                // error, and every path then stops the refresh indicator.
                RemoteDaoCallResult result3 = (RemoteDaoCallResult) value;
                SeeParticipantsDetailsPresenter seeParticipantsDetailsPresenter2 = (SeeParticipantsDetailsPresenter) owner;
                seeParticipantsDetailsPresenter2.getClass();
                boolean success2 = result3.isSuccess();
                LogsImpl localLogsImpl2 = (LogsImpl) first;
                SeeParticipantsDetailsView seeParticipantsDetailsView2 = (SeeParticipantsDetailsView) second;
                if (success2) {
                    SyncResponseWrapperModel syncResponse = (SyncResponseWrapperModel) result3.data.get();
                    // A successful call can still carry a response that is not ok; that case is
                    // logged as failed with the response message.
                    if (syncResponse.isOk()) {
                        localLogsImpl2.setResult("success");
                        localLogsImpl2.addNamedParameter("status", syncResponse.message());
                        localLogsImpl2.setExtraInfo("Calling onSyncSuccess()");
                        localLogsImpl2.logWithLevel(4);
                        ((ObservableSubscribeProxy) BasePresenter.autoDispose(seeParticipantsDetailsView2).apply(seeParticipantsDetailsPresenter2.orderBo.findByOrder((UserModel) third, seeParticipantsDetailsPresenter2.eventCode))).subscribe(new ParticipantCallbackHandler(seeParticipantsDetailsPresenter2, syncResponse, seeParticipantsDetailsView2, 3));
                    } else {
                        localLogsImpl2.setResult("failed");
                        localLogsImpl2.addParameter("status = " + syncResponse.message());
                        localLogsImpl2.logWithLevel(5);
                        ((SeeParticipantsDetailsActivity) seeParticipantsDetailsView2).showListUpdateError();
                    }
                } else {
                    localLogsImpl2.setResult("failed");
                    localLogsImpl2.setExtraInfo("Outcome = " + result3.outcome.print());
                    localLogsImpl2.logWithLevel(5);
                    ((SeeParticipantsDetailsActivity) seeParticipantsDetailsView2).showListUpdateError();
                }
                ((SeeParticipantsDetailsActivity) seeParticipantsDetailsView2).stopRefreshing();
                return;
            }
    }

    /**
     * Bridges CameraX's AsyncFunction to SynchronizedCaptureSessionImpl's
     * lambda$openCaptureSession$0 through HiddenMembers. It passes owner as the receiver, then
     * first, third, second and the input, in that order; kind is not read.
     */
    @Override
    public ListenableFuture apply(Object input) {
        return (ListenableFuture) HiddenMembers.callHidden(HiddenMembers.forName("androidx.camera.camera2.internal.SynchronizedCaptureSessionImpl"), "lambda$openCaptureSession$0", this.owner, (CameraDevice) this.first, (SessionConfigurationCompat) this.third, (List) this.second, input);
    }

    /**
     * Forwards the service bundle to LoginManager's static retrieveLoginStatusImpl$lambda-2 with
     * second, owner, first and third in that order; the third constructor fills these slots.
     */
    @Override
    public void completed(Bundle bundle) {
        HiddenMembers.callHidden(LoginManager.class, "retrieveLoginStatusImpl$lambda-2", null, (String) this.second, (LoginLogger) this.owner, (LoginStatusCallback) this.first, (String) this.third, bundle);
    }

    /**
     * Receives Play Core's AppUpdateInfo: owner is the update repository, first the activity,
     * second the activity-result launcher and third the remote update config. A downloaded update
     * shows a snackbar; otherwise an available update may start an immediate or flexible update
     * flow.
     */
    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        InAppUpdateRepositoryImpl repository = (InAppUpdateRepositoryImpl) this.owner;
        // Status 11 is Play Core's InstallStatus.DOWNLOADED, so this branch runs when an update
        // download has finished.
        boolean isLaunchScreen = info.installStatus() == 11;
        UserUpdatePreferenceRepositoryImpl prefsRepo = repository.userUpdatePreferenceRepository;
        if (isLaunchScreen) {
            LogsImpl logsImpl = Logger.forTag("InAppUpdateRepository", "showSnackDownloadComplete");
            logsImpl.enableThreadInfo();
            logsImpl.logWithLevel(3);
            Activity baseActivity = (Activity) this.first;
            // The snackbar anchors to the screen's coordinator view when the layout has one and
            // falls back to the activity's content root.
            View coordinatorLayout = baseActivity.findViewById(R.id.coordinator);
            if (coordinatorLayout == null) {
                coordinatorLayout = baseActivity.findViewById(android.R.id.content);
            }
            Snackbar make = Snackbar.make(coordinatorLayout, baseActivity.getString(R.string.in_app_update_snackbar_message), 0);
            make.setAction(baseActivity.getString(R.string.in_app_update_snackbar_button), new ClickDispatcher(repository, 6));
            // The colour is applied to the action view inside the snackbar's first child, which
            // must be a SnackbarContentLayout for the cast to succeed.
            int actionColor = ResourcesCompat.getColor(baseActivity.getResources(), R.color.sun_yellow, baseActivity.getTheme());
            ((SnackbarContentLayout) ((ViewGroup) make.getView()).getChildAt(0)).getActionView().setTextColor(actionColor);
            // Showing the snackbar also turns the user_update_enabled preference back on.
            prefsRepo.preferences.edit().putBoolean("user_update_enabled", true).apply();
            make.show();
        } else {
            LogsImpl logsImpl2 = Logger.forTag("AppUpdateManager", "getAppUpdateInfo.OnSuccessListener");
            logsImpl2.setResult("" + info);
            logsImpl2.enableThreadInfo();
            logsImpl2.logWithLevel(3);
            // Availability 3 continues regardless of the preference. Availability 2 continues only
            // while user_update_enabled is true, which it is when unset. Any other availability
            // ends the check here.
            int alreadyUpdated = info.updateAvailability();
            boolean isOptionalUpdate = alreadyUpdated == 2;
            boolean isUpdateMandatory = alreadyUpdated == 3;
            boolean optionalUpdate = prefsRepo.preferences.getBoolean("user_update_enabled", true);
            if (isUpdateMandatory || (optionalUpdate && isOptionalUpdate)) {
                LogsImpl logsImpl3 = Logger.forTag("InAppUpdateRepository", "remoteConfigHelper.getAppUpdateAvailable");
                InAppUpdateFirebaseDataModel dataModel = (InAppUpdateFirebaseDataModel) this.third;
                logsImpl3.setResult("" + dataModel);
                logsImpl3.enableThreadInfo();
                logsImpl3.logWithLevel(3);
                SharedPreferences prefs = prefsRepo.preferences;
                // The version the user declined defaults to 1.0.0 when absent, as do missing
                // remote versions below.
                String deniedVersion = prefs.getString("user_version_denied", "1.0.0");
                if (deniedVersion == null) {
                    deniedVersion = "1.0.0";
                }
                Version version3 = new Version(deniedVersion);
                String currentVersion = dataModel.getVersionFlexible();
                if (currentVersion == null) {
                    currentVersion = "1.0.0";
                }
                // The flexible version from the remote config is stored as user_version_current
                // before the update type is decided.
                prefs.edit().putString("user_version_current", currentVersion).apply();
                String flexibleVersion = dataModel.getVersionFlexible();
                if (flexibleVersion == null) {
                    flexibleVersion = "1.0.0";
                }
                Version version = new Version(flexibleVersion);
                String immediateVersion = dataModel.getVersionImmediate();
                if (immediateVersion == null) {
                    immediateVersion = "1.0.0";
                }
                Version version2 = new Version(immediateVersion);
                // Order of the decision: availability 3 gives IMMEDIATE and re-enables the
                // preference. Otherwise an immediate version above 1.28.0 gives IMMEDIATE, and a
                // flexible version above both the declined version and 1.28.0 gives FLEXIBLE;
                // anything else gives NONE. Example: a flexible version equal to the declined one
                // gives NONE unless the immediate version compares above 1.28.0.
                Version version4 = new Version("1.28.0");
                UpdateEnumType updateEnumType;
                if (isUpdateMandatory) {
                    SharedPreferences updatePrefs = prefs;
                    updatePrefs.edit().putBoolean("user_update_enabled", true).apply();
                    updateEnumType = UpdateEnumType.IMMEDIATE;
                } else if (version2.compareTo(version4) > 0) {
                    updateEnumType = UpdateEnumType.IMMEDIATE;
                } else if (version.compareTo(version3) > 0 && version.compareTo(version4) > 0) {
                    updateEnumType = UpdateEnumType.FLEXIBLE;
                } else {
                    updateEnumType = UpdateEnumType.NONE;
                }
                LogsImpl logsImpl4 = Logger.forTag("InAppUpdateRepository", "hasNewVersion");
                logsImpl4.setResult("" + updateEnumType);
                logsImpl4.enableThreadInfo();
                logsImpl4.logWithLevel(3);
                // The flow starts only when Play Core allows the chosen type; the enum's ordinal
                // is passed as the update type, so the enum order must line up with Play Core's
                // type constants.
                if (updateEnumType != UpdateEnumType.NONE && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(updateEnumType.ordinal()))) {
                    MultiEventListener eventListener = new MultiEventListener((ActivityResultLauncher) this.second, 13);
                    try {
                        if (false) {
                            throw (IntentSender.SendIntentException) null;
                        }
                        LogsImpl logsImpl5 = Logger.forTag("AppUpdateManager", "startUpdateFlowForResult");
                        logsImpl5.enableThreadInfo();
                        logsImpl5.logWithLevel(4);
                        // The update flow's result is delivered to the launcher held in second.
                        repository.appUpdateManager.startUpdateFlowForResult(info, (ActivityResultLauncher) this.second, AppUpdateOptions.defaultOptions(updateEnumType.ordinal()));
                    } catch (IntentSender.SendIntentException exception) {
                        // A failed launch is logged at level 5 and no update starts.
                        LogsImpl logsImpl6 = Logger.forTag("InAppUpdateRepository", "checkUpdateAvailability.startUpdateFlowForResult");
                        logsImpl6.setThrowable(new InAppUpdateException("Update flow not initiated: " + exception.getMessage()));
                        logsImpl6.logWithLevel(5);
                    }
                }
            }
        }
    }

    /**
     * Fills owner and third directly, and stores the second argument in first and the fourth in
     * second.
     */
    public CallbackDispatcher2(Object owner, Object second, Object third, Object first, int kind){
        this.kind = kind;
        this.owner = owner;
        this.first = second;
        this.third = third;
        this.second = first;
    }

    /**
     * Stores the second argument in first, the third in second and the fourth in third, which is
     * the layout the default branch reads: log, view, user.
     */
    public CallbackDispatcher2(BasePresenter owner, Object second, Object first, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = second;
        this.second = first;
        this.third = third;
    }
    /**
     * Builds the kind-4 instance read by completed: the first argument goes to second, the logger
     * to owner, the callback to first and the last string to third.
     */
    public CallbackDispatcher2(String link, LoginLogger loginLogger, LoginStatusCallback callback, String userId) {
        this.kind = 4;
        this.second = link;
        this.owner = loginLogger;
        this.first = callback;
        this.third = userId;
    }
}
