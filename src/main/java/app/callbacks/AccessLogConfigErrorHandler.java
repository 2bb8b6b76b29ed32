/*
 * RxJava error consumer for the access log filter screen. When saving a row fails, it writes one
 * log entry through the presenter's logger, tagged with the ticket type and the configured state
 * that was being saved.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

/**
 * Kind 1: a ticket type's filter row could not be saved; the failure is logged with the row.
 */
public final class AccessLogConfigErrorHandler implements Consumer {
    /**
     * These values are captured when the consumer is built, so the log entry describes the row
     * whose save failed.
     */
    public final FilterAccessLogPresenter presenter;
    public final boolean configured;
    public final long ticketTypeId;
    public final int kind;

    public AccessLogConfigErrorHandler(FilterAccessLogPresenter presenter, boolean configured, long ticketTypeId, int kind) {
        this.presenter = presenter;
        this.configured = configured;
        this.ticketTypeId = ticketTypeId;
        this.kind = kind;
    }

    @Override
    public final void accept(Object throwable) {
        LogsImpl logger = presenter.logger;
        logger.beginCall("onRowClicked.updateConfigured");
        logger.addNamedParameter("ticketTypeId", String.valueOf(ticketTypeId));
        logger.addNamedParameter("configured", String.valueOf(configured));
        // The consumer receives the error as a plain Object, so a value that is not a Throwable
        // would throw here.
        logger.setThrowable((Throwable) throwable);
        logger.log(5);
    }
}
