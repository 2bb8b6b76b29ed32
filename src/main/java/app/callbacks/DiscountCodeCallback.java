/*
 * A single RxJava consumer class whose kind selects one of several handlers for the
 * create-discount-code screen. Some handlers deal with errors: they log through the presenter's
 * logger and show a connectivity error or the empty view. Others react to loaded event stats, to
 * the current-user lookup and to ticket types. Kind 5 handles submit: it builds an upload model,
 * shows send progress, and zips two emissions into a create request when
 * presenter.discountOptional is empty, or into an edit request when it holds a discount. That
 * request is mapped through the remote DAO on the io scheduler and observed on the main thread.
 * Every branch casts the view to CreateDiscountCodeActivity.
 */
package app.callbacks;

import com.mivatix.organizer.core.data.AppOnDeviceModel;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.DomainDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.discountcode.create.data.CreateDiscountCodeRemoteDaoImpl;
import com.mivatix.organizer.discountcode.create.data.model.CreateDiscountCodeUploadModel;
import com.mivatix.organizer.discountcode.create.presenter.CreateDiscountCodePresenter;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeActivity;
import com.mivatix.organizer.discountcode.create.view.CreateDiscountCodeView;
import com.mivatix.organizer.discountcode.discounts.data.DiscountModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class DiscountCodeCallback implements Consumer {

    /**
     * Selects the branch of accept: kinds 0 to 7 each have their own case, and every other value
     * is treated as the ticket-type handler.
     */
    public final int kind;
    public final CreateDiscountCodePresenter presenter;
    public final CreateDiscountCodeView view;

    public DiscountCodeCallback(CreateDiscountCodePresenter presenter, CreateDiscountCodeView view, int i) {
        this.kind = i;
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        CreateDiscountCodePresenter presenter;
        CreateDiscountCodeView view;
        CreateDiscountCodePresenter presenter2;
        // Each kind casts obj to a different type, so a handler subscribed to the wrong stream
        // fails with ClassCastException.
        switch (this.kind) {
            case 0:
                // Kind 0 is the error handler for the create request built in kind 5; it shows the
                // connectivity error before it logs.
                Throwable th2 = (Throwable) obj;
                presenter2 = this.presenter;
                view = this.view;
                ((CreateDiscountCodeActivity) view).showConnectivityError();
                presenter2.logger.logError("callRemote.createDiscountCode", th2);
                return;
            case 1:
                // Kind 1 is the matching error handler for the edit request; in the log it differs
                // from kind 0 only by its call name.
                Throwable th = (Throwable) obj;
                presenter2 = this.presenter;
                view = this.view;
                ((CreateDiscountCodeActivity) view).showConnectivityError();
                presenter2.logger.logError("callRemote.editDiscount", th);
                return;
            case 2:
                Optional it2 = (Optional) obj;
                presenter = this.presenter;
                view = this.view;
                // The optional is stored even when it is empty, so the presenter always holds the
                // latest stats result.
                presenter.eventStatsOptional = it2;
                // When stats are present, the content is shown and the activity is handed to
                // presenter.onSubmit; when they are empty, the empty view is shown instead.
                if (it2.isPresent()) {
                    CreateDiscountCodeActivity activity2 = (CreateDiscountCodeActivity) view;
                    activity2.showContent();
                    presenter.onSubmit(activity2);
                    return;
                }
                ((CreateDiscountCodeActivity) view).showEmptyView();
                return;
            case 3:
                // Kinds 3 and 4 differ only in the call name they log; both fall back to the empty
                // view.
                Throwable th3 = (Throwable) obj;
                presenter = this.presenter;
                view = this.view;
                presenter.logger.logError("loadScreenContent.eventStatsBo.getEventStatsModelObservable", th3);
                ((CreateDiscountCodeActivity) view).showEmptyView();
                return;
            case 4:
                Throwable th4 = (Throwable) obj;
                presenter = this.presenter;
                view = this.view;
                presenter.logger.logError("loadScreenContent.eventStatsBo.localQueryObservable", th4);
                ((CreateDiscountCodeActivity) view).showEmptyView();
                return;
            case 5:
                presenter2 = this.presenter;
                view = this.view;
                // Kind 5 receives the current user. The upload model is built once and reused by
                // both the request combiner and the success consumer.
                UserModel it = (UserModel) obj;
                CreateDiscountCodeUploadModel buildUploadModel = presenter2.buildUploadModel();
                CreateDiscountCodeActivity activity = (CreateDiscountCodeActivity) view;
                activity.showSendProgress();
                CreateDiscountCodeRemoteDaoImpl remoteDao = presenter2.remoteDao;
                // This mode creates a new discount code; any other mode edits the provided discount
                if (!presenter2.discountOptional.isPresent()) {
                    // getClass only dereferences the static factory, so it throws
                    // NullPointerException if the factory was never set before the request is
                    // built.
                    DomainDependenciesProvider.domainDependenciesFactory.getClass();
                    AppOnDeviceModel appOnDeviceModel = remoteDao.appOnDeviceModel;
                    ObservableCreate create = new ObservableCreate<>(new EmitterSource(12));
                    ObservableFromCallable callable = new ObservableFromCallable<>(new BackgroundCheckCallable(3));
                    // zip waits for one emission from each source, then hands both to the combiner
                    // along with the user, the upload model and the device model; the combiner
                    // builds the create request.
                    Observable callRemoteObservable = Observable.zip(create, new ObservableMap<>(callable, new SwitchFunction(13)),
                            new CallbackDispatcher(it, buildUploadModel, appOnDeviceModel, 27));
                    // RetrofitCallMapper kind 0 performs the create call, and subscribeOn puts
                    // that work on the io scheduler. doFinally sits after the main-thread hop, so
                    // SwitchCallback runs on the main thread when the call ends.
                    Observable observeOn = new ObservableMap<>(callRemoteObservable, new RetrofitCallMapper(remoteDao, 0))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new SwitchCallback(activity, 27))
                            .observeOn(AndroidSchedulers.mainThread());
                    // AutoDispose binds the subscription to the activity's lifecycle, so results
                    // are not delivered after the activity's scope ends.
                    ObservableSubscribeProxy as = (ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(observeOn);
                    Consumer onSuccess = new CallbackDispatcher2((Object) presenter2, (Object) activity, (Object) it, (Object) buildUploadModel, 1);
                    // Failures of the create call come back to this class as kind 0.
                    as.subscribe(onSuccess, new DiscountCodeCallback(presenter2, activity, 0));
                    return;
                }
                Optional optional = presenter2.discountOptional;
                if (!optional.isPresent()) {
                    // Editing cannot go on without an existing discount, since its id is sent
                    // with the edit request.
                    throw new IllegalStateException("Requesting a call to discount editing API, but no discountModel provided");
                }
                // The id of the existing discount (the PUT path) is passed to the combiner along
                // with the new upload model.
                long limit = ((DiscountModel) optional.get()).getDiscountId();
                DomainDependenciesProvider.domainDependenciesFactory.getClass();
                AppOnDeviceModel appOnDeviceModel2 = remoteDao.appOnDeviceModel;
                ObservableCreate create2 = new ObservableCreate<>(new EmitterSource(12));
                ObservableFromCallable callable2 = new ObservableFromCallable<>(new BackgroundCheckCallable(3));
                // The edit path mirrors the create path, except that its combiner also takes the
                // discount id and the mapper uses kind 1.
                Observable callRemoteObservable2 = Observable.zip(create2, new ObservableMap<>(callable2, new SwitchFunction(13)),
                        new DispatchingCallback(it, limit, buildUploadModel, appOnDeviceModel2));
                Observable observeOn2 = new ObservableMap<>(callRemoteObservable2, new RetrofitCallMapper(remoteDao, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new SwitchCallback(activity, 27))
                        .observeOn(AndroidSchedulers.mainThread());
                ObservableSubscribeProxy as2 = (ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(observeOn2);
                Consumer onSuccess2 = new DiscountCodeConsumer(presenter2, activity, it, 1);
                // Failures of the edit call come back as kind 1, which lets the logs separate edit
                // errors from create errors.
                as2.subscribe(onSuccess2, new DiscountCodeCallback(presenter2, activity, 1));
                return;
            case 6:
                LocalDaoCallResult currentUserObservable = (LocalDaoCallResult) obj;
                presenter = this.presenter;
                view = this.view;
                // Kind 6 receives the current-user lookup. A failed result logs its printed
                // outcome under a retry call name and shows the empty view.
                if (!currentUserObservable.isSuccess()) {
                    LogsImpl logs = presenter.logger;
                    logs.setCallName("retryLoadingScreenContent.currentUserObservable");
                    logs.setValue(currentUserObservable.outcome.print());
                    logs.log(5);
                    ((CreateDiscountCodeActivity) view).showEmptyView();
                    return;
                }
                // data is read only after isSuccess passes, so a successful result must carry the
                // user; that user is passed to loadEventStats together with the same view.
                presenter.loadEventStats((UserModel) currentUserObservable.data.get(), view);
                return;
            case 7:
                // Kind 7 logs a stream error under the same call name as the failure path of kind
                // 6.
                Throwable it4 = (Throwable) obj;
                presenter = this.presenter;
                view = this.view;
                presenter.logger.logError("retryLoadingScreenContent.currentUserObservable", it4);
                ((CreateDiscountCodeActivity) view).showEmptyView();
                return;
            default:
                // The default kind receives the ticket types. The upload model is built and handed
                // to discountCodeBo.setModelOnce before the list reaches the activity.
                List ticketTypes = (List) obj;
                CreateDiscountCodePresenter createDiscountCodePresenter = this.presenter;
                CreateDiscountCodeUploadModel buildUploadModel2 = createDiscountCodePresenter.buildUploadModel();
                createDiscountCodePresenter.discountCodeBo.setModelOnce(buildUploadModel2);
                ((CreateDiscountCodeActivity) this.view).showTicketTypes(ticketTypes);
                return;
        }
    }
}
