/*
 * Collects several unrelated callbacks that each read the fields target, context and startTime in
 * their own way. As an RxJava Consumer, accept picks a branch by kind: event stats timing and
 * meeting-room handling, password reset error tracking, or refreshing the events list. The other
 * interface methods ignore kind. execute records an uploader's next call time, and handle
 * registers another instance for when a native crash component is available. then passes a task to
 * ConfigFetchHandler, and apply builds the discount request.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.barcodescan.presenter.exceptions.GetEventStatsTakesTooLongException;
import com.mivatix.organizer.barcodescan.view.base.AbstractQrCodeScannerActivity;
import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.discountcode.discounts.data.DiscountDaoImpl;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.forgotpassword.presenter.ForgotPasswordPresenter;
import com.mivatix.organizer.forgotpassword.view.ForgotPasswordActivity;
import com.mivatix.organizer.myevents.presenter.MyEventsPresenter;
import com.mivatix.organizer.myevents.view.MyEventsActivity;
import com.mivatix.organizer.myevents.view.MyEventsView;
import com.mivatix.organizer.serverapi.service.DiscountsService;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class PresenterCallbacks implements Consumer, Continuation, Deferred.DeferredHandler, BiFunction, SynchronizationGuard.CriticalSection {

    public final Object target;
    public final Object context;
    /**
     * In the accept branches this is a start timestamp in milliseconds, subtracted from the
     * current time. execute adds it to the clock reading instead, and apply passes it as the first
     * request argument.
     */
    public final long startTime;
    public final int kind;

    public PresenterCallbacks(Object target,
            Object context,
            long startTime, 
            int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.startTime = startTime;
    }

    public PresenterCallbacks(Object target,
            long startTime,
            Object context,
            int kind) {
        this.kind = kind;
        this.target = target;
        this.startTime = startTime;
        this.context = context;
    }

    /**
     * Fixes kind at 4, the password reset error branch of accept; the screen name becomes context,
     * and the view argument is not stored.
     */
    public PresenterCallbacks(long startTime, ForgotPasswordPresenter presenter, ForgotPasswordActivity view, String screenName) {
        kind = 4;
        target = presenter;
        this.startTime = startTime;
        context = screenName;
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) target;
        // The stored long is added to the current clock time. With the clock at 1,000 and
        // startTime at 500, the next call time recorded for the transport context is 1,500.
        long timeMs = ((Clock) HiddenMembers.getHidden(uploader, "clock")).getTime() + startTime;
        SQLiteEventStore store = (SQLiteEventStore) HiddenMembers.getHidden(uploader, "eventStore");
        TransportContext transportContext = (TransportContext) context;
        store.getClass();
        store.recordNextCallTime(transportContext, timeMs);
        return null;
    }

    @Override
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy proxy =
            (CrashlyticsNativeComponentDeferredProxy) (CrashlyticsNativeComponent) provider.get();
        StaticSessionData sessionData = (StaticSessionData) context;
        proxy.getClass();
        Logger.getLogger();
        // The new instance has kind 2 and takes target cast to String, so target must hold a
        // String here. It is registered to run once the deferred native component becomes
        // available.
        PresenterCallbacks callbacks =
            new PresenterCallbacks((String) target, startTime, sessionData, 2);
        ((Deferred) HiddenMembers.getHidden(proxy, "deferredNativeComponent")).whenAvailable(callbacks);
    }

    @Override
    public final void accept(Object t) {

        long startTime = this.startTime;
        Object context = this.context;
        Object target = this.target;

        switch (kind) {
            case 0:

                Optional optional = (Optional) t;
                Locale locale = BarcodeScanPresenter.LOCALE;
                BarcodeScanPresenter presenter = (BarcodeScanPresenter) target;
                presenter.getClass();
                // For example, a start at 10,000 and a call at 14,500 give 4,500 ms, which meets
                // the threshold, so a level 5 log records a GetEventStatsTakesTooLongException
                // naming that duration; 3,999 ms logs nothing.
                long elapsed = System.currentTimeMillis() - startTime;
                // Report event stats downloads that take four seconds or more.
                if (elapsed >= TimeUnit.SECONDS.toMillis(4L)) {
                    LogsImpl logs = presenter.logger;
                    logs.beginCall("getEventStatsModelObservable");
                    logs.ensureSameThread();
                    logs.startTime = startTime;
                    logs.setThrowable(new GetEventStatsTakesTooLongException(StringHelpers.surroundNumber(
                        "Downloading event stats took ", " milliseconds",
                        elapsed)));
                    logs.logWithLevel(5);
                }
                // An empty Optional, or stats that are not a meeting room, leaves the scanner
                // activity as it is; only the positive case sets the flag to true.
                if (optional.isPresent() && ((EventStatsModel) optional.get()).isMeetingRoom()) {
                    AbstractQrCodeScannerActivity activity = (AbstractQrCodeScannerActivity) context;
                    activity.setEventStatsAvailable(true);
                }
                break;
            case 4:

                Throwable error = (Throwable) t;
                ForgotPasswordPresenter forgotPasswordPresenter = (ForgotPasswordPresenter) target;
                forgotPasswordPresenter.getClass();
                String duration = BasePresenter.formatElapsedSeconds(startTime, System.currentTimeMillis());
                String message = error.getMessage();
                // Here the context field carries the screen name, which goes to reset error
                // tracking together with the formatted elapsed time and the error message.
                forgotPasswordPresenter.trackResetError(duration, (String) context, message);
                LocalDaoCallOutcome outcome = LocalDaoCallOutcome.NETWORK_DISABLED_BY_USER;
                break;
            // Every kind other than 0 and 4 lands here. The value is treated as the event list
            // from the local store, and context as a MyEventsView that must be a MyEventsActivity.
            default:

                List list = (List) t;
                MyEventsPresenter myEventsPresenter = (MyEventsPresenter) target;
                myEventsPresenter.getClass();
                MyEventsView view = (MyEventsView) context;
                MyEventsActivity myEventsActivity = (MyEventsActivity) view;
                LogsImpl activityLogs = myEventsActivity.logger;
                activityLogs.beginCall("onFetchedFromLocalDao");
                activityLogs.addNamedParameter("list.size", String.valueOf(list.size()));
                activityLogs.setResult("Refreshing list");
                activityLogs.logWithLevel(4);
                ((MyEventsPresenter) myEventsActivity.presenter).separateUpcomingAndPastEvents(myEventsActivity, list);
                // After the list is split, the options menu is redrawn only when loadedFromCache
                // is false, so a cached list leaves the menu as it was.
                if (!((MyEventsPresenter) myEventsActivity.presenter).loadedFromCache) {
                    myEventsActivity.invalidateOptionsMenu();
                }
                myEventsPresenter.trackLoadEvent(BasePresenter.formatElapsedSeconds(startTime, System.currentTimeMillis()), true);
                // Load tracking and the user content subscription both run after the list is
                // shown, and the subscription is set up again on every list delivery.
                myEventsPresenter.observeUserContent(view, new UserModelConsumer(myEventsPresenter, view, 2),
                    new ContentUpdateConsumer(view, 4), new ContentUpdateConsumer(view, 5));
                break;
        }
    }

    @Override
    public final Object then(Task task) {
        int[] values = ConfigFetchHandler.j;
        HashMap map = (HashMap) context;
        return ((ConfigFetchHandler) target).c(task, startTime,
            map);
    }

    @Override
    public final Object apply(Object t, Object u) {

        String string = (String) t;
        DiscountsService service = (DiscountsService) u;
        BaseRemoteDao remoteDao = (DiscountDaoImpl) target;
        // The value passed as userRole is the user's token from getToken; the device name and app
        // version come from the remote DAO.
        String userRole = ((UserModel) context).getToken();
        String platformName = remoteDao.getDeviceName();
        String appVersion = remoteDao.getAppVersion();

        return service.getEventDiscounts(startTime, userRole,
            string, appVersion, platformName);
    }
}
