/*
 * Handles two RxJava emissions for the ticket chooser. A check-in configuration starts a
 * background ticket query, and the set of ticket type ids that query yields is stored on the
 * presenter before tickets are reloaded. Both roles live in one class, picked by kind. The
 * configuration handler builds the second role itself and subscribes it to the query. Data flows
 * from configuration to filtered ids, then to loadTickets on the main thread.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsView;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInModel;
import com.mivatix.organizer.core.data.UserModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.Set;

public final class ChooseTicketsConsumer2 implements Consumer {

    public final int kind;

    public final ChooseTicketsPresenter presenter;

    public final ChooseTicketsView view;

    public final UserModel user;

    /**
     * Argument order selects the role: presenter, view, user gives kind 1, the configuration
     * handler.
     */
    public ChooseTicketsConsumer2(ChooseTicketsPresenter presenter, ChooseTicketsView view, UserModel user) {
        this.kind = 1;
        this.presenter = presenter;
        this.view = view;
        this.user = user;
    }

    /**
     * Presenter, user, view gives kind 0, the handler for the emitted set of ticket type ids.
     */
    public ChooseTicketsConsumer2(ChooseTicketsPresenter presenter, UserModel user, ChooseTicketsView view) {
        this.kind = 0;
        this.presenter = presenter;
        this.user = user;
        this.view = view;
    }

    @Override
    public final void accept(Object object) {

        switch (kind) {

            case 0:
                Set ticketTypeIds = (Set) object;

                BehaviorSubject stateObservable = ChooseTicketsPresenter.stateSubject;

                // Dereferences presenter, so a null presenter fails with a NullPointerException
                // before selectedTickets is written.
                presenter.getClass();

                // unmodifiableSet wraps rather than copies, so later changes to the emitted set
                // still show through this view.
                presenter.selectedTickets = Collections.unmodifiableSet(ticketTypeIds);

                presenter.loadTickets(user, view);

                break;

            default:
                ConfigCheckInModel configModel = (ConfigCheckInModel) object;

                // Stored before the query is built, so the presenter holds the latest
                // configuration even if the query later fails.
                presenter.configCheckIn = configModel;

                presenter.business.getClass();

                ConfigCheckInFilterCallable filterCallable = new ConfigCheckInFilterCallable(configModel, 1);

                // ObservableDefer calls the callable anew for each subscription. The filtering
                // therefore runs on the computation scheduler once subscribed, not here, and
                // results come back on the main thread.
                final ObservableObserveOn tickets = (ObservableObserveOn) new ObservableDefer(filterCallable)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());

                // AutoDispose ties the subscription to the view's Android lifecycle, so it is
                // disposed when that scope ends and no result reaches a finished view.
                final ObservableSubscribeProxy ticketsSubscribeProxy = (ObservableSubscribeProxy) AutoDispose
                        .autoDisposable(AndroidLifecycleScopeProvider.from(view))
                        .apply(tickets);

                final Consumer assembleList = new ChooseTicketsConsumer2(presenter, user, view);

                // Query errors go to PresenterErrorConsumer with kind 5, so they do not reach
                // RxJava's global error handler.
                final Consumer noop = new PresenterErrorConsumer(presenter, 5);

                ticketsSubscribeProxy.subscribe(assembleList, noop);

                break;

        }

    }

}
