/*
 * Handles the results of the event statistics screen, with kind choosing the branch. Forecast
 * kinds 0, 2 and 8 pick a route from SyncDurationForecast: the loading screen, a sync first, or
 * straight to the participants list, ticket choice or barcode scan. Kind 3 runs a participant sync
 * and splits its result into success and failure streams, which lead back here as kinds 7 and 9.
 * The failure kinds log at level 5 and still open the participants list, except kind 10, which
 * opens barcode scan. Every branch uses the same presenter logger and activity.
 */
package app.callbacks;

import android.content.Intent;

import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.barcodescan.view.QrCodeScannerActivity;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.checkinstats.view.CheckInFragment;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.syncparticipants.business.SyncDurationForecast;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;

import java.util.Locale;

public final class EventStatsCallback implements Consumer {
    public final EventStatsPresenter presenter;
    public final EventsStatsActivity activity;
    /**
     * Kinds 0 to 10 have their own branches. Any other value reaches the default branch, which
     * does the same as kind 1.
     */
    public final int kind;

    public EventStatsCallback(
            final EventStatsPresenter presenter,
            final EventsStatsActivity activity,
            final int kind
    ) {
        this.kind = kind;
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        final int kind = this.kind;

        final EventsStatsActivity activity = this.activity;
        final EventStatsPresenter presenter = this.presenter;

        switch (kind) {
            // The branch depends on the forecast. With willTakeLong true, it goes through the
            // loading screen. With 120 participants in total and 0 downloaded, it syncs first. In
            // every other case, for example 0 in total or some already downloaded, the list opens
            // directly.
            case 0: {
                SyncDurationForecast forecast = (SyncDurationForecast) object;
                Locale locale = EventStatsPresenter.brazilLocale;
                boolean willTakeLong = forecast.willTakeLong();
                LogsImpl logger = presenter.logger;
                if (willTakeLong) {
                    logger.beginCall("goToParticipantsViaLoadingScreen");
                    logger.addNote("syncWillTakeLong");
                    logger.addNamedParameter("syncInfo", forecast.toString());
                    logger.logWithLevel(3);
                    int participantsInLocalDao = forecast.participantsDownloadedSoFar();
                    // The cached stats are read through the activity's presenter. If they are
                    // absent, nothing opens and only the log above is written.
                    Optional eventStats = ((EventStatsPresenter) activity.presenter).eventStatsBo.cachedStats;
                    if (eventStats.isPresent()) {
                        long lastUpdatedWhen = ((EventStatsModel) eventStats.get()).getLastUpdatedWhen();
                        EventAccessType accessType = activity.accessType;
                        Intent intent = new Intent(activity, LoadingParticipantsActivity.class);
                        // The extras give the loading screen its next activity, the access type as
                        // the enum name, the last-updated time and the local participant count.
                        intent.putExtra("com.mivatix.organizer.navigation.keyNextActivity",
                                ParticipantsListActivity.class.getName());
                        intent.putExtra("com.mivatix.organizer.navigation.keyAccessType", accessType.name());
                        intent.putExtra("com.mivatix.organizer.navigation.keyLastUpdatedWhen", lastUpdatedWhen);
                        intent.putExtra("com.mivatix.organizer.navigation.keyParticipantsInLocalDao",
                                participantsInLocalDao);
                        Navigation.startWithTrail(intent, activity);
                        // The fade transition is set right after the start, so it applies to this
                        // launch.
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                } else if (forecast.totalParticipants() > 0 && forecast.participantsDownloadedSoFar() == 0) {
                    logger.beginCall("checkIfWeCanSyncBeforeGoingToParticipantsList");
                    logger.addNote("noParticipantsDownloaded");
                    logger.addNamedParameter("syncInfo", forecast.toString());
                    logger.logWithLevel(3);
                    // The callbacks are kind 3 for the user, kind 4 for a local DAO failure and
                    // kind 5 for a thrown error.
                    presenter.observeUserContent(
                            activity,
                            new EventStatsCallback(presenter, activity, 3),
                            new EventStatsCallback(presenter, activity, 4),
                            new EventStatsCallback(presenter, activity, 5));
                } else {
                    logger.beginCall("goToParticipants");
                    logger.addNamedParameter("syncInfo", forecast.toString());
                    logger.setResult("Sync will be done upon arrival to the barcode scan screen");
                    logger.logWithLevel(3);
                    activity.openParticipantsList();
                }
                break;
            }
            case 1: {
                Long tick = (Long) object;
                Locale locale = EventStatsPresenter.brazilLocale;
                // The tick value is ignored. Every tick only asks the presenter to resolve the
                // fetching dialog.
                presenter.resolveFetchingInProgressDialog(activity);
                break;
            }
            // The first two branches both open the loading screen. They differ only in log name
            // and level, 3 versus 4. Ticket choice opens directly only when the sync is short and
            // participants are already local, or when there are none in total.
            case 2: {
                SyncDurationForecast forecast = (SyncDurationForecast) object;
                Locale locale = EventStatsPresenter.brazilLocale;
                int participantsInLocalDao = forecast.participantsDownloadedSoFar();
                boolean willTakeLong = forecast.willTakeLong();
                LogsImpl logger = presenter.logger;
                if (willTakeLong) {
                    logger.beginCall("goToChooseTicketsViaLoadingScreen");
                    logger.addNote("syncWillTakeLong");
                    logger.addNamedParameter("syncInfo", forecast.toString());
                    logger.logWithLevel(3);
                    activity.openLoadingParticipants(participantsInLocalDao);
                } else if (forecast.totalParticipants() > 0 && participantsInLocalDao == 0) {
                    logger.beginCall("prepareToGoToChooseTickets().goToChooseTicketsViaLoadingScreen");
                    logger.addNamedParameter("syncInfo", forecast.toString());
                    logger.logWithLevel(4);
                    activity.openLoadingParticipants(participantsInLocalDao);
                } else {
                    logger.beginCall("prepareToGoToChooseTickets().goToChooseTickets");
                    logger.addNamedParameter("syncInfo", forecast.toString());
                    logger.logWithLevel(4);
                    Navigation.startWithTrail(new Intent(activity, ChooseTicketsActivity.class), activity);
                }
                break;
            }
            case 3: {
                UserModel user = (UserModel) object;
                Locale locale = EventStatsPresenter.brazilLocale;
                // Syncing progress is shown only if the check-in fragment is present. The sync
                // runs either way.
                Optional checkInFragment = activity.getCheckInFragment();
                if (checkInFragment.isPresent()) {
                    ((CheckInFragment) checkInFragment.get()).showSyncingProgress();
                }
                LogsImpl logger = presenter.logger;
                logger.beginCall("goToParticipantsListAfterSync");
                logger.enableThreadInfo();
                logger.logWithLevel(4);
                // One sync feeds both the success and the failure subscribers.
                ConnectableObservable observable = ObservablePublish.create(presenter.eventStatsBo.syncParticipants(user));
                // This kind-7 handler is shared by both subscriptions, so an error on either
                // stream opens the participants list.
                EventStatsCallback onError = new EventStatsCallback(presenter, activity, 7);
                MultiCallback resultPredicate = new MultiCallback(21);
                // The success stream is filtered and then mapped before it reaches
                // StatsActivityConsumer with kind 0.
                ObservableFilter successes = new ObservableFilter<>(observable, resultPredicate);
                MultiPurposeCallback resultMapper = new MultiPurposeCallback(25);
                ObservableMap successValues = new ObservableMap<>(successes, resultMapper);
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))
                        .apply(successValues))
                        .subscribe(new StatsActivityConsumer(activity, 0), onError);
                // The failure stream is filtered and mapped by FailureSelector kinds 2 and 3, then
                // handled by kind 9 of this class.
                FailureSelector failurePredicate = new FailureSelector(2);
                ObservableFilter failures = new ObservableFilter<>(observable, failurePredicate);
                FailureSelector failureMapper = new FailureSelector(3);
                ObservableMap failureValues = new ObservableMap<>(failures, failureMapper);
                ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity))
                        .apply(failureValues))
                        .subscribe(new EventStatsCallback(presenter, activity, 9), onError);
                // A published ConnectableObservable does not subscribe upstream until connect.
                // Connecting only after both streams are attached lets each of them see the single
                // sync's items.
                observable.connect();
                break;
            }
            // A local DAO failure is logged with its printed outcome, and navigation still goes to
            // the participants list.
            case 4: {
                LocalDaoCallOutcome outcome = (LocalDaoCallOutcome) object;
                LogsImpl logger = presenter.logger;
                logger.beginCall("onNeedsSyncBeforeGoingToParticipantsList().onFailed");
                logger.setResult(outcome.print());
                logger.logWithLevel(5);
                activity.openParticipantsList();
                break;
            }
            case 5: {
                // Kinds 5, 6 and 7 log the throwable at level 5 under different call names, then
                // open the participants list.
                Throwable throwable = (Throwable) object;
                LogHelper.logThrowable(presenter.logger,
                        "onNeedsSyncBeforeGoingToParticipantsList().onThrowable", throwable, 5);
                activity.openParticipantsList();
                break;
            }
            case 6: {
                Throwable throwable = (Throwable) object;
                LogHelper.logThrowable(presenter.logger,
                        "prepareToGoToParticipantsList.onSyncDurationForecastError", throwable, 5);
                activity.openParticipantsList();
                break;
            }
            case 7: {
                Throwable throwable = (Throwable) object;
                LogHelper.logThrowable(presenter.logger, "goToParticipantsListAfterSync.onError", throwable, 5);
                activity.openParticipantsList();
                break;
            }
            // The loading screen is used only when participants exist and none are local. For
            // example, 50 in total with 0 local goes through the loading screen with
            // QrCodeScannerActivity as the next activity, while 50 with 10 local goes straight to
            // scan. willTakeLong is not consulted here.
            case 8: {
                SyncDurationForecast forecast = (SyncDurationForecast) object;
                Locale locale = EventStatsPresenter.brazilLocale;
                boolean hasParticipantsToDownload = forecast.totalParticipants() > 0;
                int participantsInLocalDao = forecast.participantsDownloadedSoFar();
                LogsImpl logger = presenter.logger;
                if (hasParticipantsToDownload && participantsInLocalDao == 0) {
                    logger.beginCall("prepareBarcodeScanScreenLaunch().goToBarcodeScanViaLoadingScreen");
                    logger.addNamedParameter("syncInfo", forecast.toString());
                    logger.logWithLevel(4);
                    Optional eventStats = ((EventStatsPresenter) activity.presenter).eventStatsBo.cachedStats;
                    if (eventStats.isPresent()) {
                        long lastUpdatedWhen = ((EventStatsModel) eventStats.get()).getLastUpdatedWhen();
                        EventAccessType accessType = activity.accessType;
                        Intent intent = new Intent(activity, LoadingParticipantsActivity.class);
                        intent.putExtra("com.mivatix.organizer.navigation.keyNextActivity",
                                QrCodeScannerActivity.class.getName());
                        intent.putExtra("com.mivatix.organizer.navigation.keyAccessType", accessType.name());
                        intent.putExtra("com.mivatix.organizer.navigation.keyLastUpdatedWhen", lastUpdatedWhen);
                        intent.putExtra("com.mivatix.organizer.navigation.keyParticipantsInLocalDao",
                                participantsInLocalDao);
                        Navigation.startWithTrail(intent, activity);
                        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                } else {
                    logger.beginCall("prepareBarcodeScanScreenLaunch().goToBarcodeScan");
                    logger.addNamedParameter("syncInfo", forecast.toString());
                    logger.logWithLevel(4);
                    EventAccessType accessType = activity.accessType;
                    // The activity's instanceName is passed to goToBarcodeScan along with the
                    // access type.
                    Optional barcodeScanOption = activity.instanceName;
                    Navigation.goToBarcodeScan(activity, accessType, barcodeScanOption);
                }
                break;
            }
            case 9: {
                // A remote sync failure is logged with its printed outcome, then the participants
                // list opens.
                RemoteDaoCallOutcome outcome = (RemoteDaoCallOutcome) object;
                LogsImpl logger = presenter.logger;
                logger.beginCall("goToParticipantsListAfterSync.onFailed");
                logger.setResult(outcome.print());
                logger.logWithLevel(5);
                activity.openParticipantsList();
                break;
            }
            case 10: {
                // A forecast error does not stop the scan. It is logged, and barcode scan opens
                // with the same arguments as the direct route.
                Throwable throwable = (Throwable) object;
                LogHelper.logThrowable(presenter.logger,
                        "prepareBarcodeScanScreenLaunch.onSyncDurationForecastError", throwable, 5);
                EventAccessType accessType = activity.accessType;
                Optional barcodeScanOption = activity.instanceName;
                Navigation.goToBarcodeScan(activity, accessType, barcodeScanOption);
                break;
            }
            default: {
                Long tick = (Long) object;
                Locale locale = EventStatsPresenter.brazilLocale;
                presenter.resolveFetchingInProgressDialog(activity);
                break;
            }
        }
    }
}
