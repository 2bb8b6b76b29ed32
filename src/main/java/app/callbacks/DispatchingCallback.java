/*
 * Routes the results of several asynchronous flows, with the constructor's kind choosing which
 * one. accept handles a participant-sync response, the result of saving a user after camera login,
 * the user returned by camera login, and the user returned by the regular login. The camera-login
 * case saves the user and subscribes a new kind-1 instance to that save. execute runs inside a
 * SynchronizationGuard critical section: it raises the attempt counter on the given upload events,
 * reports and deletes the events that reach the limit, and then schedules the next call. apply
 * turns a visibility string and an EditDiscountService into a discount-edit call.
 */
package app.callbacks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.AppOnDeviceModel;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.discountcode.create.data.model.CreateDiscountCodeUploadModel;
import com.mivatix.organizer.loadingparticipants.presenter.LoadingParticipantsPresenter;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsActivity;
import com.mivatix.organizer.loadingparticipants.view.LoadingParticipantsView;
import com.mivatix.organizer.login.presenter.CameraLoginPresenter;
import com.mivatix.organizer.login.presenter.LoginPresenter;
import com.mivatix.organizer.login.view.CameraLoginActivity;
import com.mivatix.organizer.login.view.CameraLoginView;
import com.mivatix.organizer.login.view.LoginActivity;
import com.mivatix.organizer.serverapi.service.EditDiscountService;
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.mivatix.organizer.toolkit.eventtracking.EventTracker;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.sounds.TwoSoundsBeepManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

// Shared callback for several flows; 'kind' selects the behaviour.
public final class DispatchingCallback
        implements
        Consumer, BiFunction, SynchronizationGuard.CriticalSection {
    /**
     * The three Object slots mean different things for each kind. Kind 2: owner is the presenter,
     * secondary the user, payload the view. Kind 1: secondary is the view, payload the user. Kind
     * 0: secondary is the view, payload a string token. Default kind: payload is the login event
     * string. execute reads owner, secondary and payload as Uploader, event iterable and
     * TransportContext. apply reads them as user, discount changes and device info.
     */
    public final Object secondary;
    /**
     * In accept this is the base for elapsed time and is handed to logging and tracking. In
     * execute it is an offset added to the clock. In apply it is the second argument of
     * editDiscount.
     */
    public final long startTime;
    public final Object owner;
    public final Object payload;
    public final int kind;

    /**
     * Used for kind 0, the default kind and execute. Nothing checks that the slots match the kind,
     * so a mismatch only shows up as a ClassCastException when the value is cast.
     */
    public DispatchingCallback(
            Object owner,
            Object secondary,
            Object payload,
            long startTime,
            int kind) {
        this.kind = kind;
        this.owner = owner;
        this.secondary = secondary;
        this.payload = payload;
        this.startTime = startTime;
    }

    /**
     * Fixes kind 4, the layout that apply reads. If accept were called on this instance, it would
     * fall into the default branch.
     */
    public DispatchingCallback(
            UserModel owner,
            long startTime,
            CreateDiscountCodeUploadModel secondary,
            AppOnDeviceModel payload) {
        this.kind = 4;
        this.owner = owner;
        this.startTime = startTime;
        this.secondary = secondary;
        this.payload = payload;
    }

    /**
     * Fixes kind 2, which accept treats as a participant-sync response.
     */
    public DispatchingCallback(
            LoadingParticipantsPresenter owner,
            UserModel secondary,
            long startTime,
            LoadingParticipantsView payload) {
        this.kind = 2;
        this.owner = owner;
        this.secondary = secondary;
        this.startTime = startTime;
        this.payload = payload;
    }

    // deletionToken is not kept.
    public DispatchingCallback(
            CameraLoginPresenter owner,
            UserModel payload,
            long startTime,
            CameraLoginView secondary,
            String deletionToken) {
        // Kind 1 stores the user in payload and the view in secondary, the reverse of kind 2, and
        // this matches what case 1 of accept casts.
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
        this.startTime = startTime;
        this.secondary = secondary;
    }

    @Override
    public final void accept(Object object) {
        // Any kind other than 0, 1 or 2 takes the default branch, which expects a LoginPresenter
        // owner.
        switch (kind) {
            case 2: {
                final LoadingParticipantsPresenter presenter = (LoadingParticipantsPresenter) owner;
                final LoadingParticipantsView loadingParticipantsView = (LoadingParticipantsView) payload;
                UserModel user = (UserModel) secondary;
                SyncResponseWrapperModel response = (SyncResponseWrapperModel) object;
                // The flag is cleared before anything that can throw, so it is reset even if
                // reading the token fails.
                presenter.downloadInProgress = false;
                String userToken = user.getToken();

                final LogsImpl logger = presenter.logger;
                logger.beginCall("syncParticipants");
                // Only the length of the token is logged. A null token throws here before the
                // event is tracked.
                logger.addNamedParameter("token.length", String.valueOf(userToken.length()));
                logger.setMainThread();
                logger.startTime = startTime;
                logger.enableThreadInfo();
                logger.logWithLevel(4);

                final Event loadingTimeEvent = new Event("Carregou participantes tela carregar");

                // The span runs from startTime to the current wall-clock millis. For example,
                // start 10000 and now 12500 give a 2500 ms span, which formatElapsedSeconds turns
                // into the event's string value.
                loadingTimeEvent.putString(
                        "Tempo de dura\u00e7\u00e3o em segundos",
                        BasePresenter.formatElapsedSeconds(startTime, System.currentTimeMillis())
                );

                // The event is sent before navigation, so leaving the screen cannot skip tracking.
                presenter.eventTracker.sendEvent(loadingTimeEvent);

                ((LoadingParticipantsActivity) loadingParticipantsView)
                        .navigateToNextActivity();
                break;
            }
            case 1: {
                final CameraLoginPresenter presenter = (CameraLoginPresenter) owner;
                final CameraLoginActivity activity = (CameraLoginActivity) secondary;
                final UserModel user = (UserModel) payload;
                // The Boolean is not inspected. Reaching this branch is what counts as success,
                // and a value of any other type fails on the cast.
                Boolean userSaved = (Boolean) object;
                presenter.eventTracker.trackLogin(
                        String.valueOf(user.getLastTokenRefreshTime()),
                        user.getEmail(),
                        user.getFirstName(),
                        user.getLastName(),
                        EventTracker.ProfileMethod.EMAIL,
                        startTime
                );
                // contains is case-sensitive, so only an exact match of that substring shows the
                // long toast. Login continues either way.
                if (user.getEmail().contains("@company.example"))
                    Toast.makeText(
                            activity,
                            "Você não está usando a versão de OP LOCAL, por favor verifique isso.",
                            Toast.LENGTH_LONG).show();

                final TwoSoundsBeepManager beepManager = activity.beepManager;
                // The beep manager can be absent, and in that case the sound is simply skipped.
                if (beepManager != null)
                    beepManager.playCorrectBeep();

                // Back navigation closes the camera login screen once the user is saved.
                activity.onBackPressed();
                break;
            }
            case 0: {
                final UserModel user = (UserModel) object;
                final CameraLoginPresenter presenter = (CameraLoginPresenter) owner;
                final CameraLoginView activity = (CameraLoginView) secondary;
                final String deletionToken = (String) payload;
                // Scanning is switched off before the save starts.
                presenter.scanning = false;

                final ObservableObserveOn savedUser = ((UserBoImpl) presenter.userBo)
                        .saveLoggedInUser(user);
                // The save subscription is tied to the view's lifecycle through
                // BasePresenter.autoDispose, so it is dropped when that scope ends.
                final ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) BasePresenter
                        .autoDispose(activity)
                        .apply(savedUser);
                // On success, a kind-1 callback is built with the same presenter, user, start time
                // and view. Errors go to CheckInsDetailsSuccessConsumer with kind 4.
                proxy.subscribe(
                        new DispatchingCallback(
                                presenter,
                                user,
                                startTime,
                                activity,
                                deletionToken
                        ),
                        new CheckInsDetailsSuccessConsumer(
                                4,
                                presenter,
                                activity
                        )
                );
                break;
            }
            default: {
                final UserModel user = (UserModel) object;
                final LoginPresenter presenter = (LoginPresenter) owner;
                final String loginEvent = (String) payload;
                final LoginActivity loginActivity = (LoginActivity) secondary;

                final ObservableObserveOn savedUser = ((UserBoImpl) presenter.userBo)
                        .saveLoggedInUser(
                                user
                        );
                // AndroidLifecycleScopeProvider binds the save to the LoginActivity lifecycle, so
                // the subscription is disposed on the matching lifecycle event.
                final ObservableSubscribeProxy proxy = (ObservableSubscribeProxy) AutoDispose
                        .autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                        loginActivity
                                )
                        )
                        .apply(savedUser);
                // On success, LoginTrackingConsumer receives the login event string kept in
                // payload. Errors go to LoginCallback with kind 0.
                proxy.subscribe(
                        new LoginTrackingConsumer(
                                presenter,
                                user,
                                startTime,
                                loginActivity,
                                loginEvent
                        ),
                        new LoginCallback(
                                presenter,
                                loginActivity,
                                0
                        )
                );
                break;
            }
        }
    }

    @Override
    public Object execute() {
        // The event store and the clock are not parameters; they are read from the uploader
        // through HiddenMembers.
        Uploader uploader = (Uploader) owner;
        SQLiteEventStore eventStore = (SQLiteEventStore) HiddenMembers.getHidden(uploader, "eventStore");
        Iterable events = (Iterable) secondary;
        TransportContext transportContext = (TransportContext) payload;

        // With an empty iterable the database is not touched, but the next call time below is
        // still recorded.
        if (events.iterator().hasNext()) {
            // A single UPDATE raises num_attempts by one for every id in the list built by
            // toIdList.
            String query = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in "
                    + HiddenMembers.callHidden(SQLiteEventStore.class, "toIdList", null, events);
            SQLiteDatabase db = (SQLiteDatabase) HiddenMembers.callHidden(SQLiteEventStore.class, "getDb", eventStore);
            // endTransaction in the finally block commits only if setTransactionSuccessful was
            // reached. An exception in any statement rolls back the increment, the report and the
            // delete together.
            db.beginTransaction();

            try {
                db.compileStatement(query).execute();
                String log_and_drop_query =
                        "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name";
                // The store's own count-and-report step, with the cursor closed after it.
                try (Cursor cursor = db.rawQuery(log_and_drop_query, null)) {
                    HiddenMembers.callHidden(SQLiteEventStore.class, "lambda$recordFailure$3", eventStore, cursor);
                }
                // The delete runs after the count, so the rows that were reported are the rows
                // removed. For example, an event at 15 attempts becomes 16 in the update, is
                // counted under its transport_name, and is deleted.
                db.compileStatement("DELETE FROM events WHERE num_attempts >= 16")
                        .execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        // The next call time is the clock's time plus startTime. For example, 1000000 + 30000
        // gives 1030000.
        eventStore.recordNextCallTime(
                transportContext,
                ((Clock) HiddenMembers.getHidden(uploader, "clock")).getTime() + startTime
        );
        return null;
    }

    @Override
    public Object apply(Object t1, Object t2) {
        String originalVisibility = (String) t1;
        EditDiscountService editDiscountService = (EditDiscountService) t2;
        UserModel user = ((UserModel) owner);
        long token = user.getEventId();
        String role = user.getToken();
        AppOnDeviceModel editDiscountDeviceInfo = (AppOnDeviceModel) payload;
        String deviceId = editDiscountDeviceInfo.getDeviceId();
        String deviceName = editDiscountDeviceInfo.getDeviceName();

        CreateDiscountCodeUploadModel discountCodeChanges =
                (CreateDiscountCodeUploadModel) secondary;

        return editDiscountService
                .editDiscount(
                        token,
                        startTime,
                        discountCodeChanges,
                        role,
                        originalVisibility,
                        deviceId,
                        deviceName
                );
    }
}
