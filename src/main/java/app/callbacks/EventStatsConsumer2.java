/*
 * Rx consumer for the event statistics screen that updates fragments held by the activity. Mode 0
 * takes a Boolean, records on the check-in fragment whether check-in is configured, and refreshes
 * the options menu. Any other mode passes pie-chart data to the panel fragment and logs the call.
 * The view must be an EventsStatsActivity, because both branches cast it to that type.
 */
package app.callbacks;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.checkinstats.view.CheckInFragment;
import com.mivatix.organizer.eventstats.panel.data.PieChartsInfo;
import com.mivatix.organizer.eventstats.panel.view.PanelFragment;
import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventStatsView;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public final class EventStatsConsumer2 implements Consumer {

	public final EventStatsView view;
	public final int mode;
	public EventStatsConsumer2(EventStatsView view, int mode) {
		this.mode = mode;
		this.view = view;
	}

	@Override
	public final void accept(Object o) {

		final EventStatsView view = this.view;

		switch (mode) {
			case 0:
				Boolean active = (Boolean)o;
				Locale brazilLocale = EventStatsPresenter.brazilLocale;
				// A null Boolean is treated as false, so the unboxing on the next line cannot
				// throw.
				active = (Boolean.valueOf(active != null && active.booleanValue()));
				final boolean booleanValue = active.booleanValue();
				final EventsStatsActivity activity = (EventsStatsActivity)view;
				Optional<CheckInFragment> fragmentActive = activity.getCheckInFragment();
				// When the check-in fragment is absent, nothing changes and the options menu is
				// not invalidated.
				if (fragmentActive.isPresent()) {
					CheckInFragment checkInFragment = (CheckInFragment)fragmentActive.get();
					if (booleanValue != false) {
						checkInFragment.checkInConfigured = true;
						activity.invalidateOptionsMenu();
					} else {
						checkInFragment.checkInConfigured = false;
						activity.invalidateOptionsMenu();
					}
				}
				break;
			default:
				final EventsStatsActivity eventStatsActivity = (EventsStatsActivity)view;
				Optional<PanelFragment> panelFragment = eventStatsActivity.getPanelFragment();
				// The charts are skipped when the panel fragment is absent, but the level-4 log
				// entry below is written either way.
				if (panelFragment.isPresent()) {
					((PanelFragment)panelFragment.get()).showCharts((PieChartsInfo)o);
				}
				final LogsImpl logs = ((EventsStatsActivity)view).logger;
				logs.beginCall("onPieChartInfo");
				logs.logWithLevel(4);
		}
	}
}
