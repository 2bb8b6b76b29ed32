/*
 * Shared presenter logic for the ticket-type details screen: subclasses supply intent parsing, the
 * pending-payment flag and a business object, then call the final methods here. renderDetails
 * draws what came with the screen (total, last-update time, a pie of per-type sales) and hands the
 * per-type histories to the business object for sorting. fetchDetails and loadHistoricalStats
 * fetch the remote-or-local summary and pass it to the view with the shared colors.
 * loadHistoricalStats reads the user field, so it only fetches after updateUi has stored a user.
 */
package com.mivatix.organizer.eventstats.details.presenter;

import android.content.Context;
import android.content.Intent;

import com.github.mikephil.charting.data.PieEntry;
import app.callbacks.TaskChainConsumer;

import com.mivatix.organizer.R;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.RemoteDaoCallOutcome;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.core.presenter.BasePresenter;
import com.mivatix.organizer.core.view.BaseActivity;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.eventstats.details.business.BaseTicketTypeDetailsBo;
import com.mivatix.organizer.eventstats.details.business.BaseTicketTypeDetailsBoTemplate;
import com.mivatix.organizer.eventstats.details.data.PerTicketTypeHistoryModel;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.view.TicketTypesDetailsView;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.toolkit.eventtracking.Event;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTicketTypeDetailsPresenter extends BasePresenter<TicketTypesDetailsView> {
  /**
   * Starts empty and is replaced by updateUi; loadHistoricalStats fetches only while it holds a
   * user.
   */
  public Optional<UserModel> user = Optional.EMPTY;
  /**
   * Chart colors set by subclasses; renderDetails needs them non-null and non-empty to build the
   * pie or the sorted list, and loadHistoricalStats uses a cached result only when they are
   * non-null.
   */
  public ArrayList<Integer> colors;

  public BaseTicketTypeDetailsPresenter(UserBoImpl bo) {
    super(bo);
  }

  public abstract void loadFromIntent(TicketTypesDetailsView view, Intent intent, Runnable onShowSnackbar);

  public abstract void loadHistory(TicketTypesDetailsView view);

  public abstract boolean isPendingPayment();

  public abstract void loadDetails(TicketTypesDetailsView view);

  /**
   * A negative total or timestamp means the value is absent and its row is left alone. The view
   * must be a BaseActivity, since it is cast to one for the application context; a null context
   * ends the call before anything is drawn.
   */
  public final void renderDetails(final TicketTypesDetailsView view,
                                  long totalSalesInCents,
                                  long lastUpdatedWhen,
                                  float[] totalSoldPerTicketType,
                                  String[] ticketTypeNames,
                                  ArrayList<PerTicketTypeHistoryModel> ticketTypeSalesLastUpdate,
                                  BaseTicketTypeDetailsBoTemplate bo,
                                  Runnable onSuccess) {

    Context context = ((BaseActivity) view).getApplicationContext();
    if (context == null) {
      return;
    }

    if (totalSalesInCents > -1) {
      view.setLastUpdate(totalSalesInCents, onSuccess != null);
    }

    if (lastUpdatedWhen > -1) {
      // The first two elements of the formatted result fill the two placeholders of the
      // last-updated string.
      String dateAndTime[] = EventStatsPresenter.formatDateAndTime(lastUpdatedWhen);

      String lastUpdatedWhenMessage = context.getString(
          R.string.event_stats_fragment_panel_last_updated_when, dateAndTime[0], dateAndTime[1]);

      view.setUpdatedWhen(lastUpdatedWhenMessage);
    }

    Optional<Integer> percentageAbsorbed;
    Optional<Integer> othersIndex;

    // The pie is built only when values and names line up one to one, e.g. 3 values need exactly 3
    // names; a mismatch, an empty array or missing colors leaves the chart untouched and the
    // others slice unknown.
    if (totalSoldPerTicketType != null
        && ticketTypeNames != null
        && totalSoldPerTicketType.length > 0
        && ticketTypeNames.length == totalSoldPerTicketType.length
        && colors != null
        && !colors.isEmpty()) {

      percentageAbsorbed = Optional.EMPTY;
      othersIndex = Optional.EMPTY;

      int pieEntriesCount = totalSoldPerTicketType.length;
      ArrayList<PieEntry> pieEntries = new ArrayList<>(pieEntriesCount);

      for (int i = 0; i < pieEntriesCount; i++) {
        String name = ticketTypeNames[i];
        float value = totalSoldPerTicketType[i];

        // The "others" slice groups the less sold ticket types
        if (context.getString(R.string.others).equalsIgnoreCase(name)) {
          // The slice is recognised by its localized label, case ignored; its value is rounded, so
          // 12.6 becomes 13, and if several labels match, the last one wins.
          percentageAbsorbed = new Optional<>(Math.round(value));
          othersIndex = new Optional<>(i);
        }

        PieEntry pieEntry = new PieEntry(value, name);
        pieEntries.add(pieEntry);
      }

      view.updateTicketsList(pieEntries, colors, false);
    } else {
      percentageAbsorbed = Optional.EMPTY;
      othersIndex = Optional.EMPTY;
    }

    // When the pie block above was skipped, the share and index passed on here are empty.
    if (ticketTypeSalesLastUpdate != null
        && ticketTypeSalesLastUpdate.size() > 0
        && colors != null
        && !colors.isEmpty()
        && totalSoldPerTicketType != null
        && colors != null) {

      final Optional<Integer> absorbed = percentageAbsorbed;
      final Optional<Integer> index = othersIndex;

      // A failed sort is only sent to crash logging; the view is not told.
      ObservableObserveOn observable = bo.observeDetails(ticketTypeSalesLastUpdate);
      // The sorted ticket types fill the list, with the grouped slice's share and index.
      ((ObservableSubscribeProxy<List>) BasePresenter.autoDispose(view).apply(observable))
          .subscribe(new TaskChainConsumer(this, view, absorbed, index, onSuccess, 0),
              throwable -> logger.crashlytics(throwable));
    }
  }

  /**
   * Does not rely on updateUi, since the user comes from observeUserContent. Any failure, in the
   * user lookup or in the fetch, is logged and shown as a caught-throwable remote failure, while a
   * logged-out result only hides the progress indicator.
   */
  public final void fetchDetails(TicketTypesDetailsView view, BaseTicketTypeDetailsBo bo) {
    // The stored user is read first; the download runs for it and the details follow.
    observeUserContent(
        view,
        (Consumer<UserModel>) user ->
            ((ObservableSubscribeProxy<TicketDetailsForTodayAndLastWeek>) BasePresenter.autoDispose(view).apply(
                bo.loadFromRemoteOrLocal(null, user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())))
                .subscribe(details -> view.showTicketDetails(details, colors), throwable -> {
                  logger.crashlytics(throwable);

                  view.showRemoteFailure(RemoteDaoCallOutcome.CAUGHT_THROWABLE);
                }),
        loggedOut -> view.hideProgress(),
        throwable -> {
          logger.crashlytics(throwable);

          view.showRemoteFailure(RemoteDaoCallOutcome.CAUGHT_THROWABLE);
        });
  }

  public final void loadHistoricalStats(TicketTypesDetailsView view,
                                        BaseTicketTypeDetailsBoTemplate bo) {

    // A result already held by the business object is shown without a new fetch.
    if (bo.pendingResult.isPresent() && colors != null) {
      view.showTicketDetails((TicketDetailsForTodayAndLastWeek) bo.pendingResult.get(), colors);
      return;
    }

    // Without a user nothing is fetched: the miss is logged, then progress is hidden if the
    // business object has loaded before (loadState above zero), otherwise the loading state is
    // shown.
    if (!user.isPresent()) {
      logger.beginCall("loadHistoricalStatsFromLocal");
      logger.addParameter("noUser");
      logger.addParameter("nothingCached");
      logger.logWithLevel(5);

      if (bo.loadState > 0) {
        view.hideProgress();
        return;
      }

      view.showLoading();
      return;
    }

    UserModel activeUser = user.get();

    // Deferred so the download and the local read start only on subscription; they run in the
    // background and deliver on the main thread.
    ObservableObserveOn observable = (ObservableObserveOn) new ObservableDefer<>(() -> bo.loadFromRemoteOrLocal(null, activeUser))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
    ((ObservableSubscribeProxy<TicketDetailsForTodayAndLastWeek>) BasePresenter.autoDispose(view).apply(observable))
        .subscribe(details -> view.showTicketDetails(details, colors),
            throwable -> {
              // Errors fall back to the same loadState choice as the no-user path.
              logger.crashlytics(throwable);

              if (bo.loadState > 0) {
                view.hideProgress();
              } else {
                view.showLoading();
              }
            });
  }

  /**
   * The event name depends on the subclass's pending-payment flag; the chosen filter name is
   * attached as a property.
   */
  public final void trackFilter(String filterName) {
    String eventName;
    if (isPendingPayment()) {
      eventName = "Filtrou pagamento pendente";
    } else {
      eventName = "Filtrou total vendido";
    }
    Event loadHistoricalDetailsEvent = new Event(eventName);
    loadHistoricalDetailsEvent.addProperty("Nome do filtro", filterName);
    trackEvent(loadHistoricalDetailsEvent);
  }

  @Override
  public final void updateUi(UserModel user, TicketTypesDetailsView view) {
    this.user = new Optional<>(user);
  }
}
