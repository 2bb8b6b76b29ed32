package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.mivatix.organizer.R;
import com.mivatix.organizer.addparticipants.form.data.CompleteManualOrderResultModel;
import com.mivatix.organizer.addparticipants.summary.presenter.ParticipantsDataSummaryPresenter;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryActivity;
import com.mivatix.organizer.addparticipants.summary.view.ParticipantsDataSummaryView;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.ContentUpdateType;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.eventstats.details.presenter.BaseTicketTypeDetailsPresenter;
import com.mivatix.organizer.eventstats.details.view.TicketTypesDetailsView;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventStatsView;
import com.mivatix.organizer.login.presenter.CameraLoginPresenter;
import com.mivatix.organizer.login.view.CameraLoginActivity;
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Bundles unrelated asynchronous continuations in one class, with kind choosing what accept runs
 * and the five Object fields recast to that kind's types. Kind 0 redraws a sales chart, and kind 1
 * starts a camera login whose single shared result is split between two subscribers. Kind 3 hands
 * downloaded event stats to the presenter, and any other kind finishes a manual-order sync by
 * loading the order or reporting failure. then() ignores kind and acts as a Task continuation that
 * starts a remote config fetch from the stored installation id and token tasks, returning failures
 * as failed Tasks.
 */
public final class TaskChainConsumer implements Consumer, Continuation {
    public final int kind;

    public final Object owner;

    public final Object target;

    public final Object argument;

    public final Object extra;

    public final Object callback;

    /**
     * The first parameter is stored in owner and the second in target, so every branch reads owner
     * as its presenter or handler.
     */
    public TaskChainConsumer(Object target, Object owner, Object argument, Object extra,
            Object callback, int kind) {
        this.kind = kind;
        this.owner = target;
        this.target = owner;
        this.argument = argument;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void accept(Object argument) {
        Object owner = this.owner;
        Object target = this.target;
        Object callback = this.callback;
        Object extra = this.extra;
        Object argument_ = this.argument;

        switch (this.kind) {
            case 0: {
                List ticketTypes = (List) argument;

                BaseTicketTypeDetailsPresenter owner_ = (BaseTicketTypeDetailsPresenter) owner;
                Optional key = (Optional) argument_;
                Optional segmentedTicketTypeQuantity = (Optional) extra;

                ((TicketTypesDetailsView) target).updateSalesChart(
                    key,
                    segmentedTicketTypeQuantity,
                    owner_.colors,
                    ticketTypes);
                Runnable callback_ = (Runnable) callback;
                if (callback_ != null) callback_.run();

                break;
            }
            case 1: {
                UserModel user = (UserModel) argument;

                CameraLoginPresenter owner_ = (CameraLoginPresenter) owner;

                String code = (String) argument_;

                String eventName = (String) extra;

                CameraLoginActivity target_ = (CameraLoginActivity) target;

                // The start time t1 in milliseconds goes to both result callbacks and to the
                // shared error callback.
                long t1 = System.currentTimeMillis();

                owner_.scanning = true;
                target_.showProgress();

                // retry(3) resubscribes the deferred call up to three times after an error, four
                // attempts in all, and the timeout then allows 10 seconds for the first result
                // across all attempts. SwitchCallback kind 18 runs when the call completes or
                // fails, but not when the timeout disposes it. publish gives one upstream run that
                // both subscriptions below share.
                ConnectableObservable loginCall = new ObservableDefer(
                    new DispatchCallable(owner_.loginBo, code, 11, eventName))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(3L)
                    .doOnTerminate(new SwitchCallback(target_, 18))
                    .timeout(10L, TimeUnit.SECONDS)
                    .publish()
                ;

                // Shared error handler for both subscriptions below
                CameraLoginCallback errorCallback =
                    new CameraLoginCallback(owner_, t1, target_, code, eventName, 0);

                ((ObservableSubscribeProxy) loginCall
                    .filter(new MultiCallback(21))
                    .map(new ListFlattener(8))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(target_))))
                    .subscribe(
                        new DispatchingCallback(owner_, target_, (String) callback, t1, 0),
                        errorCallback);

                ((ObservableSubscribeProxy) loginCall
                    .filter(new ListFlattener(2))
                    .map(new ListFlattener(3))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(target_))))
                    .subscribe(
                        new CameraLoginCallback(owner_, t1, target_, code, eventName, 1),
                        errorCallback);

                // connect starts the single login call only after both branches have subscribed,
                // so neither misses the emission. An upstream error reaches each branch, so
                // errorCallback runs twice for one failure.
                loginCall.connect();

                break;
            }
            case 3: {
                EventStatsModel eventStats = (EventStatsModel) argument;

                Locale locale = EventStatsPresenter.brazilLocale;

                EventStatsPresenter owner_ = (EventStatsPresenter) owner;
                // The model held in target goes in wrapped in Optional, the view comes from
                // argument, the user from extra and the update type from callback.
                owner_.onEventStatsDownloaded(
                    eventStats,
                    Optional.of((EventStatsModel) target),
                    (EventStatsView) argument_,
                    (UserModel) extra,
                    (ContentUpdateType) callback);
                break;
            }
            default: {
                // Every kind other than 0, 1 and 3 lands here, including 2. It expects the
                // completed order in target, the user in argument, the view in extra and a
                // BaseActivity in callback.
                RemoteDaoCallResult result = (RemoteDaoCallResult) argument;

                ParticipantsDataSummaryPresenter owner_ = (ParticipantsDataSummaryPresenter) owner;
                ParticipantsDataSummaryView view = (ParticipantsDataSummaryView) extra;
                Context context = (BaseActivity) callback;

                if (result.isSuccess()) {
                    // A successful result must carry data, since get is called without a presence
                    // check.
                    SyncResponseWrapperModel responseWrapper = (SyncResponseWrapperModel) result.data.get();

                    if (responseWrapper.isOk()) {
                        CompleteManualOrderResultModel ok = (CompleteManualOrderResultModel) target;

                        // SummaryViewCallback runs through doFinally whether the order lookup
                        // succeeds, fails or is disposed, and AutoDispose binds the lookup to the
                        // view's lifecycle.
                        String orderId = ok.getOrderId();

                        ((ObservableSubscribeProxy) owner_.orderBo.findByOrder((UserModel) argument_, orderId)
                            .doFinally(new SummaryViewCallback(view))
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(view))))
                            .subscribe(
                                new CallbackDispatcher2(owner_, view, responseWrapper, ok, 7),
                                new SummaryResultConsumer(owner_, view, 1));
                    } else {
                        // A response that arrived but is not ok is logged at warning level with
                        // the wrapper's message. Progress is then hidden and the presenter's
                        // failure path runs, which requires the view to be a
                        // ParticipantsDataSummaryActivity.
                        String logAffix = context.getString(
                            R.string.log_parameter_on_remote_complete_manual_order_call_done)
                            + ".sync.responseWrapper";

                        LogsImpl logger = owner_.logger;

                        logger.setTag(logAffix);
                        logger.setMessage(responseWrapper.message());
                        logger.sendWithLevel(Log.WARN);

                        ParticipantsDataSummaryActivity view_ = (ParticipantsDataSummaryActivity) view;
                        view_.hideProgress();
                        owner_.onSyncAfterRemoteCallFailed(view_);
                    }
                } else {
                    // A failed remote call takes the same steps under the ".sync" suffix with the
                    // printed outcome as message, so the two failures differ in the log tag.
                    String logAffix = context.getString(
                        R.string.log_parameter_on_remote_complete_manual_order_call_done)
                        + ".sync";

                    LogsImpl logger = owner_.logger;

                    logger.setTag(logAffix);
                    logger.setMessage(result.outcome.print());
                    logger.sendWithLevel(Log.WARN);

                    ParticipantsDataSummaryActivity view_ = (ParticipantsDataSummaryActivity) view;
                    view_.hideProgress();
                    owner_.onSyncAfterRemoteCallFailed(view_);
                }
            }
        }
    }

    @Override
    public Object then(Task task) {
        // The task parameter is not read. extra holds the Date passed to the fetch, callback the
        // custom headers, owner the fetch handler, target the installation id task and argument
        // the auth token task.
        Date eventStartTime = (Date) extra;
        HashMap<String, String> customHeaders = (HashMap<String, String>) callback;
        ConfigFetchHandler owner_ = (ConfigFetchHandler) owner;
        Task<String> firebaseInstallationId = (Task<String>) target;
        Task<InstallationTokenResult> firebaseInstallationAuthToken = (Task<InstallationTokenResult>) argument;

        int[] statusCodes = ConfigFetchHandler.j;

        // The id task is checked first, so when both tasks failed only the id failure is reported.
        // isSuccessful is also false for an unfinished task, whose getException may then be null
        // as the cause.
        if (firebaseInstallationId.isSuccessful()) {
            if (firebaseInstallationAuthToken.isSuccessful()) {
                String iid = (String) firebaseInstallationId.getResult();
                String token = ((InstallationTokenResult)
                        firebaseInstallationAuthToken.getResult()).getToken();

                try {
                    ConfigFetchHandler.FetchResponse fetchResponse =
                        owner_.b(
                            iid,
                            token,
                            eventStartTime,
                            customHeaders);

                    // A nonzero field a returns the response at once as a finished task. Otherwise
                    // the task from owner_.e.d(fetchResponse.b) is continued on owner_.c with
                    // SwitchCallback kind 25, which also holds the response.
                    return
                        (fetchResponse.a != 0) ?
                            Tasks.forResult(fetchResponse) :
                            owner_.e
                                .d(fetchResponse.b)
                                .onSuccessTask(owner_.c, new SwitchCallback(fetchResponse, 25));
                } catch (FirebaseRemoteConfigException e) {
                    // A FirebaseRemoteConfigException from owner_.b becomes a failed task rather
                    // than escaping then().
                    return Tasks.forException(e);
                }
            } else {
                return Tasks.forException(new FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    firebaseInstallationAuthToken.getException()));
            }
        } else {
            return Tasks.forException(new FirebaseRemoteConfigClientException(
                "Firebase Installations failed to get installation ID for fetch.",
                firebaseInstallationId.getException()));
        }
    }
}
