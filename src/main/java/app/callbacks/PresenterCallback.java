/*
 * Consumer that steps a presenter through its start-up user and token flow, with the step chosen
 * by the mode given at construction. Mode 0 takes the current user and updates the view. Unless
 * the presenter flags a forgot-password case, it then runs one shared token check whose result is
 * split into three filtered, lifecycle-bound subscriptions. Mode 3 receives a token status and
 * starts observing user content, while modes 1 and 2 and the default error branch bind user data
 * on the view. In mode 0 the view must be both a BaseView and a LifecycleOwner, since it is cast
 * to each.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleOwner;

import com.mivatix.organizer.core.business.TokenStatusWrapper;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

public final class PresenterCallback implements Consumer {
    public final int mode;
    public final BasePresenter presenter;
    public final Object view;

    public PresenterCallback(BasePresenter basePresenter, BaseView baseView, int i) {
        this.mode = i;
        this.presenter = basePresenter;
        this.view = baseView;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                BasePresenter basePresenter = this.presenter;
                UserModel userModel = (UserModel) obj;
                Object obj2 = this.view;
                // The view is refreshed with the user before any token work starts.
                basePresenter.updateUi(userModel, (BaseView) obj2);
                // When the presenter treats this user as a forgot-password case, no token check is
                // made.
                if (!basePresenter.isForgotPasswordPresenter(userModel)) {
                    UserBoImpl userBo = (UserBoImpl) basePresenter.userBo;
                    // The deferred observable below calls this callable only on subscription, so
                    // the check does not start until connect. It runs on the io scheduler and
                    // reports on the main thread.
                    TokenCheckCallable tokenCheckCallable = new TokenCheckCallable(userBo, userModel);
                    // One shared token check, split by status into three subscriptions
                    ConnectableObservable observeTokenCheckAuthenticationStatus = ObservablePublish.create(new ObservableDefer<>(tokenCheckCallable)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()));
                    // One error consumer is shared by all three branches, so a failed check is
                    // delivered to it once per branch.
                    PresenterLogoutCallback errorHandler = new PresenterLogoutCallback(basePresenter, 2);
                    // Each branch filters the shared result with a MultiCallback of its own mode,
                    // and AutoDispose disposes it on the matching lifecycle event of the view.
                    // Items accepted by this filter go to PresenterLogoutCallback mode 3.
                    ObservableFilter authenticatedFilter = new ObservableFilter<>(observeTokenCheckAuthenticationStatus, new MultiCallback(27));
                    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) obj2))
                            .apply(authenticatedFilter)).subscribe(new PresenterLogoutCallback(basePresenter, 3), errorHandler);
                    // Items that pass this filter rebind user data through this class's mode 2.
                    ObservableFilter notAuthenticatedFilter = new ObservableFilter<>(observeTokenCheckAuthenticationStatus, new MultiCallback(28));
                    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) obj2))
                            .apply(notAuthenticatedFilter)).subscribe(new PresenterCallback(basePresenter, (BaseView) obj2, 2), errorHandler);
                    // Items that pass this filter reach this class's mode 3, which starts
                    // observing user content.
                    ObservableFilter notProcessedFilter = new ObservableFilter<>(observeTokenCheckAuthenticationStatus, new MultiCallback(29));
                    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((LifecycleOwner) obj2))
                            .apply(notProcessedFilter)).subscribe(new PresenterCallback(basePresenter, (BaseView) obj2, 3), errorHandler);
                    // connect must run only after all three subscriptions exist. Connecting
                    // earlier could let the result go by before a branch had subscribed, and that
                    // branch would never see it.
                    observeTokenCheckAuthenticationStatus.connect();
                    return;
                }
                return;
            case 1:
                BasePresenter basePresenter2 = this.presenter;
                // Mode 1 handles a failed local lookup: user data is still bound, and then the
                // outcome's reason is logged at level 2.
                basePresenter2.bindUserData((BaseView) this.view);
                LogsImpl logs = basePresenter2.logs;
                logs.beginCall("resolveUserAndToken().currentUserObservable");
                logs.setResult("Could not obtain. Reason: " + ((LocalDaoCallOutcome) obj).print());
                logs.logWithLevel(2);
                return;
            case 2:
                this.presenter.bindUserData((BaseView) this.view);
                return;
            case 3:
                BasePresenter basePresenter3 = this.presenter;
                TokenStatusWrapper tokenStatusWrapper = (TokenStatusWrapper) obj;
                // getClass() acts as a null check on the presenter before it is used.
                basePresenter3.getClass();
                Object obj3 = this.view;
                // The dispatcher carries the presenter, the view and the token status; the two
                // logout callbacks, modes 5 and 6, are the other handlers passed in.
                basePresenter3.observeUserContent((BaseView) obj3, new CallbackDispatcher(basePresenter3, obj3, tokenStatusWrapper, 2),
                        new PresenterLogoutCallback(basePresenter3, 5), new PresenterLogoutCallback(basePresenter3, 6));
                return;
            default:
                // Errors from the current-user stream are logged at level 5 with caller "onStart".
                // User data is bound afterwards, so the view is filled even on failure.
                Throwable th = (Throwable) obj;
                BasePresenter basePresenter4 = this.presenter;
                LogsImpl logs2 = basePresenter4.logs;
                logs2.beginCall("resolveUserAndToken().currentUserObservable");
                logs2.addNamedParameter("caller", "onStart");
                logs2.setThrowable(th);
                logs2.logWithLevel(5);
                basePresenter4.bindUserData((BaseView) this.view);
                return;
        }
    }
}
