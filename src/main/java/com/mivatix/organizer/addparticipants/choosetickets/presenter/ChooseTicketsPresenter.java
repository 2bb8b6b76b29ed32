package com.mivatix.organizer.addparticipants.choosetickets.presenter;

import app.callbacks.CheckInsDetailsSuccessConsumer;
import app.callbacks.ChooseTicketsCallable;
import app.callbacks.ChooseTicketsConsumer;
import app.callbacks.ChooseTicketsConsumer2;
import app.callbacks.ChooseTicketsDialogCallback;
import app.callbacks.PresenterErrorConsumer;
import app.callbacks.SwitchCallback;

import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsActivity;
import com.mivatix.organizer.addparticipants.choosetickets.view.ChooseTicketsView;
import com.mivatix.organizer.configcheckin.data.ConfigCheckInModel;
import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Presenter of the choose-tickets screen: loads the event's tickets on sale, keeps the chosen
 * quantities and their totals, and starts the manual order (the reservation).
 */
public class ChooseTicketsPresenter extends BasePresenter<ChooseTicketsView> {

  /**
   * True once the add-participants flow has ended, so that this screen, still in the back stack,
   * closes itself.
   */
  public static final BehaviorSubject<Boolean> stateSubject = BehaviorSubject.createDefault(false);

  public final ChooseTicketsBoImp business;
  /**
   * The same object as business, reachable under both names.
   */
  public final ChooseTicketsBoImp chooseTicketsBo;
  public final LogsImpl logs;
  public final ChooseTicketsView view;

  /**
   * The check-in configuration of the user; its selected ticket types are the ones offered here.
   */
  public ConfigCheckInModel configCheckIn;
  /**
   * An empty, immutable set until it is replaced; adding to it throws
   * UnsupportedOperationException.
   */
  public Set selectedTickets = Collections.emptySet();
  /**
   * The chosen ticket lines by ticket id.
   */
  public final HashMap selectedQuantities = new HashMap();
  /**
   * Both totals start at zero, matching an empty selection.
   */
  public Double totalPrice = 0.0;
  public Long totalQuantity = 0L;

  /**
   * Never reset here, so updateUi loads the tickets at most once per presenter.
   */
  private boolean ticketsRequested;

  public ChooseTicketsPresenter(UserBo userBo, ChooseTicketsBoImp business, ChooseTicketsView view) {
    super(userBo);
    this.business = business;
    this.chooseTicketsBo = business;
    this.logs = this.logger;
    this.view = view;
  }

  @Override
  public void onStart(ChooseTicketsView view) {
    super.onStart(view);
    ((ObservableSubscribeProxy) autoDispose(view).apply(stateSubject.observeOn(AndroidSchedulers.mainThread())))
        .subscribe(new SwitchCallback(view, 22));
  }

  /**
   * The tickets are loaded once, with the first user that reaches the screen; later updates keep
   * the chosen quantities.
   */
  @Override
  public void updateUi(UserModel userModel, ChooseTicketsView view) {
    if (!ticketsRequested) {
      // Set before loading starts, so a user update that arrives while the load runs does not
      // start a second one.
      ticketsRequested = true;
      loadEventTickets(userModel, view);
    }
  }

  /**
   * Reads the user's check-in configuration, then the tickets of its selected ticket types.
   */
  public final synchronized void loadEventTickets(UserModel user, ChooseTicketsView view) {
    // Deferred, so the callable runs only on subscription, on an io thread; its result reaches the
    // view on the main thread.
    Observable config = new ObservableDefer<>(new ChooseTicketsCallable(business, user, 0))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    ((ObservableSubscribeProxy) autoDispose(view).apply(config))
        .subscribe(new ChooseTicketsConsumer2(this, view, user), new PresenterErrorConsumer(this, 0));
  }

  /**
   * GET ticketsAvailable; only the ticket types in selectedTickets are shown.
   */
  public final synchronized void loadTickets(UserModel user, ChooseTicketsView view) {
    // The list is flattened into single tickets so the filter can drop some, then gathered back by
    // toList. An empty result still emits one empty list.
    Observable tickets = new ObservableFilter<>(
        new ObservableDefer<>(new ChooseTicketsCallable(business, user, 1))
            .subscribeOn(Schedulers.io())
            .flatMapIterable(list -> (Iterable) list),
        new PresenterErrorConsumer(this, 1))
        .toList()
        .toObservable()
        .observeOn(AndroidSchedulers.mainThread());
    ((ObservableSubscribeProxy) autoDispose(view).apply(tickets))
        .subscribe(new ChooseTicketsConsumer(this, view, 0), new ChooseTicketsConsumer(this, view, 1));
  }

  /**
   * The same user stream as observeUserContent, for callers that name it by its result.
   */
  public final void subscribeToResult(ChooseTicketsView view, Consumer userModelConsumer,
      Consumer userContentConsumer, Consumer errorHandlerConsumer) {
    observeUserContent(view, userModelConsumer, userContentConsumer, errorHandlerConsumer);
  }

  /**
   * Back asks before leaving only when tickets are chosen.
   */
  public final synchronized void onBackPressedClicked(ChooseTicketsActivity activity) {
    ((ObservableSubscribeProxy) autoDispose(activity).apply(business.calculateTotals(selectedQuantities)))
        .subscribe(new ChooseTicketsDialogCallback(activity, 0),
            new CheckInsDetailsSuccessConsumer(11, this, activity));
  }
}
