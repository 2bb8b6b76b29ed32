/*
 * Logs the outcome of turning custom-form configuration for check-in on or off, with enabled
 * holding the requested setting. Case 0 is the success callback of a Unit stream and logs at level
 * 4; the default branch is the error callback and logs the Throwable at level 5 with the message
 * Failed.
 */
package app.callbacks;

import com.mivatix.organizer.configcheckin.presenter.ConfigCheckInPresenter;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class ConfigCheckInConsumer implements Consumer {

    public final ConfigCheckInPresenter presenter;
    public final boolean enabled;
    // Selects which of the callbacks below this instance runs.
    public final int caseIndex;

    public ConfigCheckInConsumer(ConfigCheckInPresenter presenter, boolean enabled, int i) {
        this.caseIndex = i;
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseIndex) {
            case 0:
                Unit unit = (Unit) obj;
                LogsImpl logsImpl = this.presenter.logs;
                logsImpl.setMethod("configureCustomForms");
                logsImpl.setValue(String.valueOf(this.enabled));
                logsImpl.log(4);
                return;
            default:
                Throwable throwable = (Throwable) obj;
                LogsImpl logsImpl2 = this.presenter.logs;
                // Error entries use a different method label and carry enabled as the named
                // parameter configure rather than as the entry's value.
                logsImpl2.setMethod("updateAllFilters");
                logsImpl2.addNamedParameter("configure", String.valueOf(this.enabled));
                logsImpl2.setError(throwable);
                logsImpl2.setMessage("Failed");
                logsImpl2.log(5);
                return;
        }
    }
}
