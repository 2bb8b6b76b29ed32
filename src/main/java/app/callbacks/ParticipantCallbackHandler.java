/*
 * Serves as a permission listener, an RxJava Function and an RxJava Consumer, and reads owner,
 * context and argument differently on each path. onResult handles the camera permission for the
 * participants list: a grant opens the scanner, a denial with a rationale is only logged, and any
 * other denial either shows a settings dialog or stores a never-ask flag. accept, chosen by kind,
 * finishes a current-user lookup for a participant-detail button (2), handles a synced participant
 * list and its server changes (3), or sends participants (4) or a discount code (other kinds) by
 * email. apply turns a Long into a deferred callable for an access-log entry.
 */
package app.callbacks;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivatix.organizer.accesslog.accessloglist.data.AccessLogListModel;
import com.mivatix.organizer.addparticipants.detailview.business.SeeParticipantsDetailsBoImpl;
import com.mivatix.organizer.addparticipants.detailview.business.ServerChangeHandler;
import com.mivatix.organizer.addparticipants.detailview.presenter.SeeParticipantsDetailsPresenter;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsActivity;
import com.mivatix.organizer.addparticipants.detailview.view.SeeParticipantsDetailsView;
import com.mivatix.organizer.addparticipants.sendemail.data.SendAddedParticipantsViaEmailRemoteDaoImpl;
import com.mivatix.organizer.addparticipants.sendemail.presenter.SendAddedParticipantsViaEmailPresenter;
import com.mivatix.organizer.addparticipants.sendemail.presenter.SendAddedParticipantsViaEmailResultConsumer;
import com.mivatix.organizer.addparticipants.sendemail.view.SendAddedParticipantsViaEmailActivity;
import com.mivatix.organizer.core.data.AppOnDeviceModel;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DomainDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.discountcode.discounts.business.DiscountBoImp;
import com.mivatix.organizer.discountcode.discounts.data.DiscountDaoImpl;
import com.mivatix.organizer.discountcode.discounts.domain.ObfuscateSendDiscountEmailCallUseCase;
import com.mivatix.organizer.discountcode.sendemail.presenter.OnSendResultConsumer;
import com.mivatix.organizer.discountcode.sendemail.presenter.SendDiscountEmailPresenter;
import com.mivatix.organizer.discountcode.sendemail.view.SendDiscountEmailActivity;
import com.mivatix.organizer.eventstats.business.EventStatsBoImpl;
import com.mivatix.organizer.myevents.data.EventAccessType;
import com.mivatix.organizer.navigation.Navigation;
import com.mivatix.organizer.participantslist.data.ParticipantModel;
import com.mivatix.organizer.participantslist.presenter.ParticipantsListPresenter;
import com.mivatix.organizer.participantslist.view.ParticipantsListActivity;
import com.mivatix.organizer.syncparticipants.data.SyncResponseWrapperModel;
import com.mivatix.organizer.toolkit.RxBus;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.permissions.Permission;
import com.mivatix.organizer.toolkit.permissions.PermissionResult;
import com.mivatix.organizer.toolkit.permissions.RequestPermissionListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class ParticipantCallbackHandler implements RequestPermissionListener, Function, Consumer
{
    /**
     * Selects the accept branch: 2, 3 and 4 each have their own case, and every other value takes
     * the discount email path. onResult and apply never read it.
     */
    public final int kind;
    /**
     * Each path casts owner, context and argument to the types it needs. A handler built with
     * other types for that path fails with ClassCastException when the callback runs.
     */
    public final Object owner;
    public final Object context;
    public final Object argument;

    // Always builds the handler for the current user lookup; the last argument is ignored
    public ParticipantCallbackHandler(
            SeeParticipantsDetailsPresenter owner,
            SeeParticipantsDetailsActivity context,
            ParticipantModel argument,
            int i
    ) {
        this.kind = 2;
        this.owner = owner;
        this.context = context;
        this.argument = argument;
    }

    @Override
    public void onResult(ArrayList results)
    {
        // Expects owner to be a ParticipantsListPresenter and both context and argument to be a
        // ParticipantsListActivity. Results are scanned in order, and the loop ends at the first
        // denied camera result that shows no rationale.
        ParticipantsListPresenter presenter = (ParticipantsListPresenter) owner;
        for (PermissionResult result : (ArrayList<PermissionResult>) results) {
            Permission permission = Permission.CAMERA;
            // Only the camera permission is handled here
            if (result.permission != permission) {
                continue;
            }
            ParticipantsListActivity activity = (ParticipantsListActivity) context;
            ParticipantsListActivity view = (ParticipantsListActivity) argument;
            LogsImpl logs = presenter.logs;
            EventStatsBoImpl eventStatsBo = presenter.eventStatsBo;
            // On a grant the scan start is logged at level 4 and the scanner opens with the
            // activity's access type and instance name. The never-ask flag is then set back to
            // false, so an earlier refusal no longer stays recorded.
            if (result.granted) {
                logs.setMethodName("onScanPermissionGranted");
                logs.log(4);
                EventAccessType type = (EventAccessType) activity.accessType.get();
                Optional event = activity.instanceName;
                Navigation.openScanner(activity, type, event);
                eventStatsBo.localDao.setNeverAskCameraPermission(view, false);
                continue;
            }
            // On a denial for which the system reports a rationale, only a log entry is written:
            // no dialog is shown and nothing is stored.
            if (ActivityCompat.shouldShowRequestPermissionRationale(view, permission.toString())) {
                LogHelper.logEvent(logs, "view.onScanPermissionDenied", "Permission.CAMERA", 3);
                continue;
            }
            // On a denial without a rationale, a dialog is shown when the additional-data
            // preferences hold true for this key. Otherwise setNeverAskCameraPermission stores
            // true.
            if (view.getApplicationContext().getSharedPreferences("shared_prefs_additional_data", 0)
                    .getBoolean("keyUserNeverAgainWantsToBeAskedToGrantCamera", false)) {
                // No dialog is built while one is already held in primaryDialog, so repeated
                // results do not stack dialogs.
                if (!activity.primaryDialog.isPresent()) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                    builder.title(com.mivatix.organizer.R.string.permission_necessary);
                    builder.content(com.mivatix.organizer.R.string.you_need_to_permit_camera_access);
                    builder.positiveColorRes(com.mivatix.organizer.R.color.default_color_primary);
                    builder.negativeColorRes(com.mivatix.organizer.R.color.default_color_primary);
                    // onAny and onPositive get separate callbacks. The positive button is labelled
                    // with the settings text and the negative one with cancel, and the dialog can
                    // be dismissed with back or by touching outside it.
                    builder.onAny(new DialogPositiveCallback(9));
                    builder.onPositive(new ParticipantsListHandler(activity, 1));
                    builder.positiveText(com.mivatix.organizer.R.string.settings);
                    builder.negativeText(com.mivatix.organizer.R.string.cancel);
                    builder.cancelable(true);
                    builder.canceledOnTouchOutside(true);
                    MaterialDialog dialog = builder.build();
                    // The dialog is stored before it is shown, so the isPresent check above sees
                    // it on the next denied result.
                    activity.primaryDialog = new Optional<>(dialog);
                    dialog.show();
                }
            } else {
                // Remember that the camera permission was refused without a rationale
                eventStatsBo.localDao.setNeverAskCameraPermission(view, true);
            }
            // The loop ends here after the first denied camera result without a rationale,
            // whichever of the two branches above ran.
            break;
        }
    }

    @Override
    public void accept(Object p1)
    {
        switch (kind) {
            case 2:
                {
                    // Kind 2 receives the result of the current-user lookup for a
                    // participant-detail button, and argument is the participant whose button was
                    // pressed.
                    LocalDaoCallResult result = (LocalDaoCallResult) p1;
                    SeeParticipantsDetailsPresenter presenter = (SeeParticipantsDetailsPresenter) owner;
                    SeeParticipantsDetailsActivity activity = (SeeParticipantsDetailsActivity) context;
                    // On success the user is read from result.data and the button click is handled
                    // with that user and the participant.
                    if (result.isSuccessful()) {
                        UserModel user = (UserModel) result.data.get();
                        presenter.handleItemButtonClick(activity, (ParticipantModel) argument, user);
                    } else {
                        // On failure the missing user is logged at level 5 with an exception
                        // naming the local DAO, and the participant data error is shown instead of
                        // handling the click.
                        LogsImpl logs = presenter.logs;
                        logs.setMethodName("userBo.currentUserObservable");
                        logs.setException(new Exception("No user model object in local DAO"));
                        logs.log(5);
                        activity.showParticipantDataError();
                    }

                    return;
                }
            case 3:
                {
                    // Kind 3 uses the sync response as context and the view as argument. A
                    // successful result carries a participant list, which replaces the presenter's
                    // participants before the server changes are processed.
                    LocalDaoCallResult result = (LocalDaoCallResult) p1;
                    SeeParticipantsDetailsPresenter presenter = (SeeParticipantsDetailsPresenter) owner;
                    SeeParticipantsDetailsView view = (SeeParticipantsDetailsView) argument;
                    if (result.isSuccessful()) {
                        presenter.setParticipants((ArrayList) result.data.get());
                        LogsImpl logs = presenter.logs;
                        logs.setMethodName("onSyncSuccess.participantsForOrderId");
                        logs.addNamedParameter("eventCode", presenter.eventCode);
                        SyncResponseWrapperModel syncResponse = (SyncResponseWrapperModel) context;
                        // The event code, the number of server changes and the result outcome are
                        // logged at level 4. For example, a response with three server changes
                        // logs nServerChanges as 3.
                        logs.addExtra("nServerChanges", String.valueOf(syncResponse.getServerChanges().size()));
                        logs.setMessage(result.outcome.print());
                        logs.log(4);
                        List serverChanges = syncResponse.getServerChanges();
                        long syncTime = syncResponse.getSyncTime();
                        SeeParticipantsDetailsBoImpl detailsBo = presenter.detailsBo;
                        RxBus bus = CoreDependenciesProvider.provideRxBus();
                        // The server changes are handled lazily: the deferred source is created on
                        // subscription and each emission is mapped by ServerChangeHandler with the
                        // details business object, the bus and the sync time. The work runs on the
                        // io scheduler and results arrive on the main thread.
                        ParticipantsListSource source = new ParticipantsListSource(2, serverChanges);
                        ObservableDefer defer = new ObservableDefer<>(source);
                        ServerChangeHandler handler = new ServerChangeHandler(detailsBo, bus, syncTime);
                        // The chain is disposed with the view through BasePresenter.autoDispose,
                        // and its results go to a PresenterConsumer of mode 3. If the participant
                        // load failed, the else branch shows the list update error, which requires
                        // the view to be a SeeParticipantsDetailsActivity.
                        ObservableObserveOn on = (ObservableObserveOn) new ObservableMap<>(defer, handler).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        ((ObservableSubscribeProxy) BasePresenter.autoDispose(view).apply(on))
                                .subscribe(new PresenterConsumer(presenter, 3));
                    } else {
                        ((SeeParticipantsDetailsActivity) view).showListUpdateError();
                    }

                    return;
                }
            case 4:
                {
                    // Kind 4 takes the current user as p1 and the recipient email as argument.
                    // Progress is shown before the remote call is set up.
                    UserModel user = (UserModel) p1;
                    SendAddedParticipantsViaEmailPresenter presenter = (SendAddedParticipantsViaEmailPresenter) owner;
                    SendAddedParticipantsViaEmailActivity activity = (SendAddedParticipantsViaEmailActivity) context;
                    activity.showProgress();
                    SendAddedParticipantsViaEmailRemoteDaoImpl remoteDao = presenter.remoteDao;
                    String orderId = presenter.eventId;
                    String email = (String) argument;
                    // RemoteCallSource with mode 2 is deferred, so the call is made only on
                    // subscription, on the io scheduler. The result or error arrives on the main
                    // thread, and the subscription is disposed with the activity's lifecycle.
                    RemoteCallSource source = new RemoteCallSource(remoteDao, user, orderId, email, 2);
                    ObservableObserveOn on = (ObservableObserveOn) new ObservableDefer<>(source).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(on))
                            .subscribe(new SendAddedParticipantsViaEmailResultConsumer(presenter, activity, email, user),
                                    new SendEmailErrorHandler(presenter, activity, 1));

                    return;
                }
            default:
                {
                    // The default kind sends the presenter's discount to the email held in
                    // argument for the user's selected event.
                    // DomainDependenciesProvider.initialize is called before the use case is
                    // created.
                    UserModel user = (UserModel) p1;
                    SendDiscountEmailPresenter presenter = (SendDiscountEmailPresenter) owner;
                    SendDiscountEmailActivity activity = (SendDiscountEmailActivity) context;
                    activity.showProgressBar();
                    long eventId = user.getSelectedEventId();
                    DiscountBoImp discountBo = presenter.discountBo;
                    long userId = user.getUserId();
                    DiscountDaoImpl discountDao = discountBo.discountDao;
                    DomainDependenciesProvider.initialize();
                    ObfuscateSendDiscountEmailCallUseCase useCase = new ObfuscateSendDiscountEmailCallUseCase();
                    AppOnDeviceModel appOnDevice = discountDao.appOnDeviceModel;
                    String email = (String) argument;
                    Observable observable = useCase.sendDiscountEmail(eventId, presenter.discount.getDiscountId(), appOnDevice, user, email);
                    // Each emission of the send call is mapped by DiscountRemoteCaller mode 1 with
                    // the discount DAO. Success goes to OnSendResultConsumer and errors go to
                    // SendDiscountEmailErrorConsumer, both on the main thread.
                    DiscountRemoteCaller mapper = new DiscountRemoteCaller(discountDao, 1);
                    ObservableObserveOn on = (ObservableObserveOn) new ObservableMap<>(observable, mapper).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(on))
                            .subscribe(new OnSendResultConsumer(presenter, activity, email, user),
                                    new SendDiscountEmailErrorConsumer(presenter, activity, 1));

                    return;
                }
        }
    }

    @Override
    public Object apply(Object p1)
    {
        // As a Function the handler expects a Long, with context as the access-log model and
        // argument as the user. The returned ObservableFromCallable runs the callable only when
        // subscribed, and again for each new subscriber.
        long value = (Long) p1;
        AccessLogListModel model = (AccessLogListModel) context;
        UserModel user = (UserModel) argument;
        AccessLogCallableFactory callable = new AccessLogCallableFactory(user, model, value);
        return new ObservableFromCallable<>(callable);
    }

    /**
     * Stores kind as given, unlike the typed constructor above, which always sets it to 2.
     */
    public ParticipantCallbackHandler(Object owner, Object context, Object argument, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
        this.argument = argument;
    }
}
