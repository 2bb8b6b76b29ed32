/*
 * Click handler for the event stats screen in which every mode runs the same steps. When the
 * presenter's business object has no cached stats, the activity retries the first download.
 * Otherwise the activity flags an update as pending and the presenter reloads content for it. The
 * activity's presenter must be an EventStatsPresenter or the cast throws.
 */
package app.callbacks;

import android.view.View;

import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;

public final class EventsStatsClickListener implements View.OnClickListener {

  public final int mode;
  public final EventsStatsActivity activity;

  public EventsStatsClickListener(EventsStatsActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    EventsStatsActivity activity0 = activity;
    switch (mode) {
      case 0:
        int tabIndex = EventsStatsActivity.DEFAULT_TAB_INDEX;

        // cachedStats is read afresh on each click, so the same button switches from retrying the
        // first download to reloading once stats have been cached.
        if (!((EventStatsPresenter)activity0.presenter).eventStatsBo.cachedStats.isPresent()) {
          activity0.retryFirstDownload();
        } else {
          // updatePending is set on the activity before the reload is requested, so it is already
          // true when the presenter starts work.
          activity0.updatePending = true;
          EventStatsPresenter presenter0 = (EventStatsPresenter)activity0.presenter;
          if (presenter0.eventStatsBo.cachedStats.isPresent()) {
            presenter0.reloadContent(activity0);
          } else {
            presenter0.loadFirstDownload(activity0);
          }
        }
        break;

      case 1:
        tabIndex = EventsStatsActivity.DEFAULT_TAB_INDEX;

        if (!((EventStatsPresenter)activity0.presenter).eventStatsBo.cachedStats.isPresent()) {
          activity0.retryFirstDownload();
        } else {
          activity0.updatePending = true;
          EventStatsPresenter presenter0 = (EventStatsPresenter)activity0.presenter;
          if (presenter0.eventStatsBo.cachedStats.isPresent()) {
            presenter0.reloadContent(activity0);
          } else {
            presenter0.loadFirstDownload(activity0);
          }
        }
        break;

      case 2:
        tabIndex = EventsStatsActivity.DEFAULT_TAB_INDEX;

        if (!((EventStatsPresenter)activity0.presenter).eventStatsBo.cachedStats.isPresent()) {
          activity0.retryFirstDownload();
        } else {
          activity0.updatePending = true;
          EventStatsPresenter presenter0 = (EventStatsPresenter)activity0.presenter;
          if (presenter0.eventStatsBo.cachedStats.isPresent()) {
            presenter0.reloadContent(activity0);
          } else {
            presenter0.loadFirstDownload(activity0);
          }
        }
        break;

      default:
        tabIndex = EventsStatsActivity.DEFAULT_TAB_INDEX;

        if (!((EventStatsPresenter)activity0.presenter).eventStatsBo.cachedStats.isPresent()) {
          activity0.retryFirstDownload();
        } else {
          activity0.updatePending = true;
          EventStatsPresenter presenter0 = (EventStatsPresenter)activity0.presenter;
          if (presenter0.eventStatsBo.cachedStats.isPresent()) {
            presenter0.reloadContent(activity0);
          } else {
            presenter0.loadFirstDownload(activity0);
          }
        }
        break;
    }
  }
}
