/*
 * Handles the local historical-stats load of the ticket type details screen: mode 0 takes the
 * Optional result and mode 1 takes the error. When nothing can be shown, template.loadState
 * decides the view call: a positive count, which TicketStatsCallable raises while its remote fetch
 * runs, calls hideProgress, and zero or less calls showLoading. Details are shown only when the
 * Optional is present and the presenter's colors are set.
 */
package app.callbacks;

import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.details.business.BaseTicketTypeDetailsBoTemplate;
import com.mivatix.organizer.eventstats.details.data.TicketDetailsForTodayAndLastWeek;
import com.mivatix.organizer.eventstats.details.presenter.BaseTicketTypeDetailsPresenter;
import com.mivatix.organizer.eventstats.details.view.TicketTypesDetailsView;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class TicketDetailsLoadConsumer implements Consumer {

    public final int mode;
    public final BaseTicketTypeDetailsPresenter presenter;
    public final TicketTypesDetailsView view;
    public final BaseTicketTypeDetailsBoTemplate template;

    /**
     * Argument order selects the mode: presenter, view, template builds the mode 0 result handler,
     * while presenter, template, view in the second constructor builds the mode 1 error handler.
     */
    public TicketDetailsLoadConsumer(
            BaseTicketTypeDetailsPresenter presenter2,
            TicketTypesDetailsView view2,
            BaseTicketTypeDetailsBoTemplate template2
    ) {
        mode = 0;
        presenter = presenter2;
        view = view2;
        template = template2;
    }

    public TicketDetailsLoadConsumer(
            BaseTicketTypeDetailsPresenter presenter2,
            BaseTicketTypeDetailsBoTemplate template2,
            TicketTypesDetailsView view2
    ) {
        mode = 1;
        presenter = presenter2;
        template = template2;
        view = view2;
    }

    @Override
    public final void accept(Object arg) {
        switch (mode) {
            case 0:
                Optional<TicketDetailsForTodayAndLastWeek> oTitd = (Optional)arg;
                BaseTicketTypeDetailsPresenter pres = presenter;
                LogsImpl logs = pres.logger;
                if (oTitd.isPresent()){
                  logs.beginCall("loadHistoricalStatsFromLocal");
                  logs.setResult(oTitd.get().toString());
                  logs.logWithLevel(5);

                  // Without colors a present result is logged but not shown, and no progress call
                  // is made either.
                  if (pres.colors != null) {
                    view.showTicketDetails(oTitd.get(), pres.colors);
                  }
                } else {
                  StaticHelpers.logTagMessage(logs, "loadHistoricalStatsFromLocal", "No data", 5);
                  // Example: loadState 1 while a remote fetch is running gives hideProgress, and
                  // loadState 0 gives showLoading.
                  if (template.loadState > 0) {
                      view.hideProgress();
                  } else {
                      view.showLoading();
                  }
                }
                return;

            default:
                Throwable throwable = (Throwable)arg;
                BaseTicketTypeDetailsPresenter pres2 = presenter;
                boolean progressActive;

                String evt1 = "loadHistoricalStatsFromLocal";
                LogsImpl logs2 = pres2.logger;
                StaticHelpers.logException(logs2, evt1, throwable, 5);

                if (template.loadState > 0) {
                  progressActive = true;
                } else {
                  progressActive = false;
                }
                TicketTypesDetailsView view2 = view;
                if (progressActive) {
                  view2.hideProgress();
                } else {
                  view2.showLoading();
                }

                return;
        }
    }
}
