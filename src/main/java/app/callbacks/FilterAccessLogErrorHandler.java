/*
 * Logs errors from the access log filter presenter's streams, with kind choosing the method name
 * each failure is tagged with. Kinds 1, 4 and 5 go through StaticHelpers.logException. Kinds 0, 2,
 * 3, 6 and 7, and any other value, fill in the presenter's logger step by step: method, throwable,
 * then the title Failed, before logging at level 5. Nothing is rethrown, so a failing stream ends
 * with only a log entry.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

public final class FilterAccessLogErrorHandler implements Consumer {

    /**
     * Set by the creator; any value outside 0 to 7 uses the
     * onExitingCollapseAllOrShowConfirmDialog tag.
     */
    public final int kind;

    public final FilterAccessLogPresenter presenter;

    public FilterAccessLogErrorHandler(FilterAccessLogPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {

        switch (kind) {

            case 1:
                // Tags the current-user step of the query-text stream, at the same level 5 as the
                // step-by-step cases.
                StaticHelpers.logException(presenter.logger, "queryTextChanges.currentUserObservable", (Throwable) object, 5);

                break;

            case 7:
                // The same logger object serves every case, so its method, throwable and title are
                // set again right before each log call.
                LogsImpl logger7 = presenter.logger;

                logger7.withMethod("expandFiltersList");

                logger7.withThrowable((Throwable) object);

                logger7.withTitle("Failed");

                logger7.log(5);

                break;

            case 4:
                StaticHelpers.logException(presenter.logger, "queryTextChanges", (Throwable) object, 5);

                break;

            case 3:
                LogsImpl logger3 = presenter.logger;

                logger3.withMethod("onResumeWith");

                logger3.withThrowable((Throwable) object);

                logger3.withTitle("Failed");

                logger3.log(5);

                break;

            case 5:
                StaticHelpers.logException(presenter.logger, "queryTextChanges.searchTicketType", (Throwable) object, 5);

                break;

            case 6:
                LogsImpl logger6 = presenter.logger;

                logger6.withMethod("expandFiltersList");

                logger6.withThrowable((Throwable) object);

                logger6.withTitle("Failed");

                logger6.log(5);

                break;

            case 2:
                LogsImpl logger2 = presenter.logger;

                logger2.withMethod("updateAllFilters");

                logger2.withThrowable((Throwable) object);

                logger2.withTitle("Failed");

                logger2.log(5);

                break;

            case 0:
                LogsImpl logger1 = presenter.logger;

                logger1.withMethod("collapseAllFilters");

                logger1.withThrowable((Throwable) object);

                logger1.withTitle("Failed");

                logger1.log(5);

                break;

            // Fallback for any kind not listed above.
            default:
                LogsImpl logger8 = presenter.logger;

                logger8.withMethod("onExitingCollapseAllOrShowConfirmDialog");

                logger8.withThrowable((Throwable) object);

                logger8.withTitle("Failed");

                logger8.log(5);

                break;

        }

    }

}
