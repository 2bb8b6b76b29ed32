package app.callbacks;

import com.mivatix.organizer.barcodescan.presenter.BarcodeScanPresenter;
import com.mivatix.organizer.barcodescan.presenter.exceptions.GetEventStatsTakesTooLongException;
import com.mivatix.organizer.barcodescan.view.base.AbstractQrCodeScannerActivity;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.eventstats.data.EventStatsModel;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Receives the event stats loaded when the scanner goes back to scanning (an Optional of the
 * model); kind 0 shows the print button for meeting-room events and logs a slow download.
 */
public final class StatsLoadedConsumer implements Consumer {
    public final BarcodeScanPresenter presenter;
    public final long startTime;
    public final AbstractQrCodeScannerActivity view;
    public final int kind;

    public StatsLoadedConsumer(BarcodeScanPresenter presenter, long startTime, AbstractQrCodeScannerActivity view, int kind) {
        this.presenter = presenter;
        this.startTime = startTime;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
            // Kind 0 and every other kind run the same steps.
            default: {
                Optional optional = (Optional) o;
                // The time is measured from startTime up to the moment the stats are delivered
                // here.
                long elapsed = System.currentTimeMillis() - startTime;
                // Same threshold as EventStatsErrorHandler: a download of 4 s or more is logged.
                if (elapsed >= TimeUnit.SECONDS.toMillis(4)) {
                    LogsImpl logs = presenter.logger;
                    logs.beginCall("getEventStatsModelObservable");
                    // The exception only carries the message and is logged, not thrown. For
                    // example, 4200 ms gives "Downloading event stats took 4200 milliseconds".
                    logs.setThrowable(new GetEventStatsTakesTooLongException(
                            MessageText.build("Downloading event stats took ", " milliseconds", elapsed)));
                    // The log's start time is set to the load start, so the logged duration covers
                    // the whole download.
                    logs.startTime = startTime;
                    logs.logCall();
                }
                // An empty Optional, or stats that are not for a meeting room, leave the print
                // button as it was. It is never hidden here.
                if (optional.isPresent() && ((EventStatsModel) optional.get()).isMeetingRoom()) {
                    view.setPrintButtonVisible(true);
                }
            }
        }
    }
}
