package app.callbacks;

import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;

import io.reactivex.functions.Consumer;

/**
 * Logs a failed step of the check-in configuration screen; kind names the step: 0 configuring
 * every filter, 4 reading the filters, 5 reloading them after every row was toggled, 6 refreshing
 * the event stats, 7 saving the custom-forms setting, 8 reloading them after one
 * row was toggled.
 */
public final class ConfigCheckInErrorConsumer implements Consumer {
    public final ConfigCheckInPresenter presenter;
    public final int kind;

    public ConfigCheckInErrorConsumer(ConfigCheckInPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    /**
     * All kinds log at level 5 with the throwable, which o must be; kind 7 and any kind not listed
     * take the default call name.
     */
    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        String callName;
        switch (kind) {
            case 0:
                callName = "configureAll";
                break;
            case 4:
                callName = "configCheckInBo.observeFilters";
                break;
            case 5:
                callName = "toggleAllFilters.reloadFilters";
                break;
            case 6:
                callName = "eventStatsBo.observeStatsRefresh";
                break;
            case 8:
                callName = "toggleFilter.reloadFilters";
                break;
            // Also reached by kinds 1 to 3 and any other unlisted kind.
            default:
                callName = "configureCustomForms";
                break;
        }
        LogHelper.logError(presenter.logs, callName, throwable, 5);
    }
}
