/*
 * Presenter for the total-sold variant of the ticket-type details screen. It caches the values
 * passed in the launching intent, renders them through the shared base logic, and sends history
 * and detail loads to its total-sold business object. isPendingPayment returns false, which picks
 * the total-sold event name in trackFilter.
 */
package com.mivatix.organizer.eventstats.details.total.presenter;

import android.content.Intent;

import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.view.BaseView;
import com.mivatix.organizer.eventstats.details.data.PerTicketTypeHistoryModel;
import com.mivatix.organizer.eventstats.details.presenter.BaseTicketTypeDetailsPresenter;
import com.mivatix.organizer.eventstats.details.total.business.DetailsOnTotalSoldBoImpl;
import com.mivatix.organizer.eventstats.details.view.TicketTypesDetailsView;
import com.mivatix.organizer.toolkit.eventtracking.Event;

import java.util.ArrayList;

public final class DetailsOnTotalSoldPresenter extends BaseTicketTypeDetailsPresenter {
  public final DetailsOnTotalSoldBoImpl bo;
  /**
   * -1 here, and null in the array and list fields, mark a value not yet read from the intent.
   */
  public long totalSalesInCents = -1;
  public long lastUpdatedWhen = -1;
  public float[] totalSoldPerTicketType;
  public String[] ticketTypeNames;
  public ArrayList ticketTypeModels;

  public DetailsOnTotalSoldPresenter(UserBoImpl bo, DetailsOnTotalSoldBoImpl historicalDetailsBo) {
    super(bo);
    this.bo = historicalDetailsBo;
  }

  @Override
  public final boolean isPendingPayment() {
    return false;
  }

  @Override
  public final void onAfterResume(TicketTypesDetailsView view) {
    // When a screen event exists, its time since start in seconds is added before it is tracked.
    if (screenEvent.isPresent()) {
      ((Event) screenEvent.get()).addProperty("Tempo de dura\u00e7\u00e3o em segundos",
          getSecondsSinceStart());
      Event screenExitedEvent = (Event) screenEvent.get();
      eventTracker.track(screenExitedEvent);
    }
  }

  @Override
  public final void loadFromIntent(TicketTypesDetailsView view, Intent intent,
                                   final Runnable onShowSnackbar) {
    // Each value is read only while still unset, so a later call keeps what the first one loaded;
    // a missing extra leaves the -1 or null default, which renderDetails treats as absent. Only
    // the colors are reread on every call.
    if (totalSalesInCents == -1) {
      totalSalesInCents = intent.getLongExtra("com.mivatix.organizer.navigation.keyTotalSalesInCents", -1);
    }

    if (totalSoldPerTicketType == null) {
      totalSoldPerTicketType = intent.getFloatArrayExtra("com.mivatix.organizer.navigation.keyTotalSoldPerTicketType");
    }

    if (lastUpdatedWhen == -1) {
      lastUpdatedWhen = intent.getLongExtra("com.mivatix.organizer.navigation.keyLastUpdatedWhen", -1);
    }

    if (ticketTypeNames == null) {
      ticketTypeNames = intent.getStringArrayExtra("com.mivatix.organizer.navigation.keyTicketTypeNames");
    }

    if (ticketTypeModels == null) {
      ticketTypeModels = intent.getParcelableArrayListExtra("com.mivatix.organizer.navigation.keyTicketTypeModels");
    }

    colors = intent.getIntegerArrayListExtra("com.mivatix.organizer.navigation.keyColors");

    // The snackbar callback doubles as renderDetails' success callback, so its presence sets the
    // flag passed to setLastUpdate.
    renderDetails(view,
        totalSalesInCents,
        lastUpdatedWhen,
        totalSoldPerTicketType,
        ticketTypeNames,
        ticketTypeModels, bo, onShowSnackbar);
  }

  @Override
  public final void loadHistory(TicketTypesDetailsView view) {
    loadHistoricalStats(view, bo);
  }


  @Override
  public final void loadDetails(TicketTypesDetailsView view) {
    fetchDetails(view, bo);
  }
}
