/*
 * Provides the error logging and list-update logic for two filter presenters. accept logs a
 * throwable for whichever presenter the kind selects. apply pairs a list of filters with a user
 * lookup result and, when the lookup succeeded, writes every filter's configured value as 1 or 0
 * according to the configure flag.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.filters.business.FilterAccessLogBoImpl;
import com.mivatix.organizer.accesslog.filters.data.FilterAccessLogLocalDaoImpl;
import com.mivatix.organizer.accesslog.filters.presenter.FilterAccessLogPresenter;
import com.mivatix.organizer.configcheckin.data.FilterModel;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.eventstats.details.checkins.filter.presenter.CheckInStatsFilterPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class FilterLimitCallback
        implements
        Consumer, BiFunction {
    /**
     * This is a CheckInStatsFilterPresenter for kind 0 and a FilterAccessLogPresenter for any
     * other kind.
     */
    public final Object owner;
    /**
     * In accept this flag is only logged. In apply it picks the value written for every filter.
     */
    public final boolean configure;
    public final int kind;

    public FilterLimitCallback(
            final int kind,
            final Object owner,
            final boolean configure) {
        this.kind = kind;
        this.owner = owner;
        this.configure = configure;
    }

    @Override
    public final void accept(Object object) {
        Throwable throwable;
        switch (kind) {
            case 0: {
                final CheckInStatsFilterPresenter checkInStatsFilterPresenter
                        = (CheckInStatsFilterPresenter) this.owner;
                boolean configure =
                        this.configure;
                throwable = (Throwable) object;

                final LogsImpl logger = checkInStatsFilterPresenter.logger;
                logger.beginCall("updateAll");
                // Appending to an empty string logs the flag as "true" or "false".
                logger.addNamedParameter("configure", "" + configure);
                logger.setThrowable(throwable);
                logger.logWithLevel(5);
                break;
            }
            default: {
                final FilterAccessLogPresenter filterAccessLogPresenter
                        = (FilterAccessLogPresenter) this.owner;
                boolean configure = this.configure;
                throwable = (Throwable) object;
                final LogsImpl logger = filterAccessLogPresenter.logger;
                logger.beginCall("updateAllFilters");
                logger.addNamedParameter("configure", String.valueOf(configure));
                logger.setThrowable(throwable);
                // Of the two branches, only the access-log branch records a "Failed" result.
                logger.setResult("Failed");
                logger.logWithLevel(5);
                break;
            }
        }
    }

    @Override
    public Object apply(Object t1, Object t2) {
        List<FilterModel> items = (List<FilterModel>) t1;
        LocalDaoCallResult userDaoCallResult = (LocalDaoCallResult) t2;
        int listSize = items.size();
        LogsImpl logger = CoreDependenciesProvider.getLogger(FilterAccessLogBoImpl.class);
        logger.beginCall("limitAllTicketTypeByList");
        logger.addNamedParameter("userDaoCallResult", userDaoCallResult.toString());
        logger.addNamedParameter("listSize", String.valueOf(listSize));
        logger.enableThreadInfo();
        logger.logWithLevel(3);
        // If the lookup failed, no filter is written, but the list size is still returned.
        if (userDaoCallResult.isSuccess()) {
            UserModel user = (UserModel) userDaoCallResult.data.get();
            for (FilterModel filter : items) {
                if (configure) {
                    FilterAccessLogLocalDaoImpl.updateConfigured(1, filter.getId(), user);
                    continue;
                }
                FilterAccessLogLocalDaoImpl.updateConfigured(0, filter.getId(), user);
            }
        }
        return listSize;
    }
}
