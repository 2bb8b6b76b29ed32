package com.mivatix.organizer.eventstats.panel.view;

import androidx.viewpager.widget.ViewPager;

import com.mivatix.organizer.eventstats.presenter.EventStatsPresenter;
import com.mivatix.organizer.eventstats.view.EventsStatsActivity;
import com.mivatix.organizer.toolkit.eventtracking.Event;

class PanelPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final PanelFragment panel;

    PanelPageChangeListener(final PanelFragment panel) {
        super();
        this.panel = panel;
    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override public final void onPageSelected(final int position) {
        // The tracked text is chosen by position: 0 maps to the total sales card and every other
        // position to pending payments.
        final String overview = String.format("Acessou card %s", (0 == position) ? "total vendido" : "pagamento pendente");
        final Event event = new Event(overview);

        // The host is cast to EventsStatsActivity, so any other ActivityApi host throws here.
        if(panel.activity.isPresent()) {
            ((EventStatsPresenter) ((EventsStatsActivity) panel.activity.get()).presenter).trackEvent(event);
        }
    }
}
