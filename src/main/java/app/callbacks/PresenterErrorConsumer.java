/*
 * Each interface method has its own role. accept handles stream results and errors: kinds 0, 4, 5
 * and 8 log throwables under different call names, and kind 8 also shows the empty state. Kind 3
 * resets the selection and shows a new ticket list, kind 6 loads the event's tickets, and kind 7
 * logs a local DAO outcome. Every other kind starts the manual order. test keeps wrappers of
 * selected tickets, and apply, which ignores the kind, pairs an order result with fresh totals.
 * The default accept branch creates a kind-2 instance so that its flatMap reaches apply.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.data.StartManualOrderResultModel;
import com.mivatix.organizer.addparticipants.choosetickets.data.TicketModelWrapper;
import com.mivatix.organizer.addparticipants.choosetickets.presenter.ChooseTicketsPresenter;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsView;
import com.mivatix.organizer.core.data.LocalDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.List;

/**
 * Callbacks of {@link ChooseTicketsPresenter}; the kind selects which one runs.
 */
public final class PresenterErrorConsumer implements Consumer, Predicate, Function {

    public final int kind;
    public final ChooseTicketsPresenter presenter;

    public PresenterErrorConsumer(final ChooseTicketsPresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object o) {
        switch (kind) {
            case 0: {
                final Throwable e = (Throwable) o;
                final BehaviorSubject stateSubject = ChooseTicketsPresenter.stateSubject;
                StaticHelpers.logException(this.presenter.logger, "onResumeWith", e, 5);
                return;
            }
            case 3: {
                final ChooseTicketsPresenter presenter = this.presenter;
                final List list = (List) o;
                // The quantities are cleared and both totals zeroed before the new list is shown,
                // so the totals match an empty selection.
                presenter.selectedQuantities.clear();
                presenter.totalPrice = 0.0;
                presenter.totalQuantity = 0L;
                ((ChooseTicketsActivity) presenter.view).hideFooter();
                ((ChooseTicketsActivity) presenter.view).showTickets(list);
                return;
            }
            case 4: {
                final Throwable e = (Throwable) o;
                final BehaviorSubject stateSubject = ChooseTicketsPresenter.stateSubject;
                StaticHelpers.logException(this.presenter.logger, "clearAllSelectedTickets", e, 5);
                return;
            }
            case 5: {
                final Throwable e = (Throwable) o;
                final BehaviorSubject stateSubject = ChooseTicketsPresenter.stateSubject;
                StaticHelpers.logException(this.presenter.logger, "onResumeWith.configuredTicketsIdsSet", e, 5);
                return;
            }
            case 6: {
                final UserModel model = (UserModel) o;
                final ChooseTicketsPresenter presenter = this.presenter;
                // Reloads the tickets with the presenter's own view.
                presenter.loadEventTickets(model, presenter.view);
                return;
            }
            case 7: {
                final LocalDaoCallOutcome localDaoCallOutcome = (LocalDaoCallOutcome) o;
                final BehaviorSubject stateSubject = ChooseTicketsPresenter.stateSubject;
                final ChooseTicketsPresenter presenter = this.presenter;
                final LogsImpl a = presenter.logger;
                a.beginCall("callLoadEventTickets");
                a.setResult(localDaoCallOutcome.print());
                a.logWithLevel(5);
                ((ChooseTicketsActivity) presenter.view).showEmptyState(false);
                return;
            }
            case 8: {
                final Throwable e = (Throwable) o;
                final BehaviorSubject stateSubject = ChooseTicketsPresenter.stateSubject;
                final ChooseTicketsPresenter presenter = this.presenter;
                StaticHelpers.logException(presenter.logger, "callLoadEventTickets", e, 5);
                ((ChooseTicketsActivity) presenter.view).showEmptyState(false);
                return;
            }
            // Covers kinds 1, 2 and any value from 9 upward. The kind-2 instance built here is
            // used only as a Function, so it never reaches this branch through flatMap.
            default: {
                // Starts the manual order for the loaded user
                final ChooseTicketsPresenter presenter = this.presenter;
                final UserModel model = (UserModel) o;
                final ChooseTicketsView view = presenter.view;
                // The presenter's monitor covers showing the loading state and setting up the
                // subscription. The results arrive later on the main thread, outside the lock.
                synchronized (presenter) {
                    final ChooseTicketsActivity activity = (ChooseTicketsActivity) view;
                    activity.showLoading();
                    // The current selectedQuantities are passed to startManualOrder. Each result
                    // is flatMapped through apply on the io scheduler, then ChooseTicketsConsumer
                    // kind 2 handles success and kind 3 handles errors on the main thread.
                    final ObservableObserveOn on = (ObservableObserveOn) presenter.business.startManualOrder(model, presenter.selectedQuantities)
                            .flatMap(new PresenterErrorConsumer(presenter, 2)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)).apply(on))
                            .subscribe(new ChooseTicketsConsumer(presenter, activity, 2),
                                    new ChooseTicketsConsumer(presenter, activity, 3));
                }
                return;
            }
        }
    }

    @Override
    public boolean test(final Object o) {
        final TicketModelWrapper ticketModelWrapper = (TicketModelWrapper) o;
        // A wrapper passes only when its ticket id is in the presenter's selectedTickets.
        return this.presenter.selectedTickets.contains(ticketModelWrapper.getTicketId());
    }

    @Override
    public Object apply(final Object o) {
        final StartManualOrderResultModel startManualOrderResultModel = (StartManualOrderResultModel) o;
        final BehaviorSubject stateSubject = ChooseTicketsPresenter.stateSubject;
        final ChooseTicketsPresenter a = this.presenter;
        a.getClass();
        final ObservableJust just = new ObservableJust(startManualOrderResultModel);
        final HashMap selectedQuantities = a.selectedQuantities;
        // The just source emits once, so combineLatest emits the order result together with each
        // totals value emitted after it, combined by GenericCallbacks(7).
        return Observable.combineLatest(just, a.business.calculateTotals(selectedQuantities), new GenericCallbacks(7));
    }
}
