/*
 * Builds deferred work for two configuration updates, chosen by which constructor ran. The
 * ConfigCheckInBoImpl constructor sets kind 0, whose call returns an ObservableCreate around a
 * ConfigCheckInSubscriber built from the stored business object, flag, timestamp and user. The
 * FilterAccessLogBoImpl constructor sets kind 1, whose call loads the user through the local user
 * DAO and writes the configured flag with the timestamp, returning FALSE when the user cannot be
 * loaded.
 */
package app.callbacks;

import com.mivatix.organizer.accesslog.filters.business.FilterAccessLogBoImpl;
import com.mivatix.organizer.accesslog.filters.data.FilterAccessLogLocalDaoImpl;
import com.mivatix.organizer.configcheckin.business.ConfigCheckInBoImpl;
import com.mivatix.organizer.core.business.UserBo;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.LocalDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.concurrent.Callable;

public final class FilterAccessLogCallable implements Callable {
    public final int kind;
    /**
     * Typed Object because the concrete types differ by kind; call casts target and user back to
     * the types its constructor stored.
     */
    public final Object target;
    public final Object user;
    public final boolean enabled;
    public final long timestamp;

    public FilterAccessLogCallable(FilterAccessLogBoImpl boImpl, UserBo userBo, boolean enabled, long timestamp) {
        this.kind = 1;
        this.target = boImpl;
        this.user = userBo;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return new ObservableCreate(new ConfigCheckInSubscriber(
                        (ConfigCheckInBoImpl) this.target, this.enabled, this.timestamp, (UserModel) this.user));
            default:
                UserBo userBo = (UserBo) this.user;
                boolean enabled = this.enabled;
                long timestamp = this.timestamp;
                LocalDaoCallResult callResult = ((UserBoImpl) userBo).userLocalDao.loadUser();
                // Only a successful load is unwrapped and written; a failed load skips the update.
                if (callResult.isSuccess()) {
                    UserModel userModel = (UserModel) callResult.data.get();
                    // The flag is stored as 1 for enabled and 0 for disabled, and the DAO's return
                    // value becomes the result of call.
                    return enabled
                            ? FilterAccessLogLocalDaoImpl.updateConfigured(1, timestamp, userModel)
                            : FilterAccessLogLocalDaoImpl.updateConfigured(0, timestamp, userModel);
                }
                return Boolean.FALSE;
        }
    }

    public FilterAccessLogCallable(ConfigCheckInBoImpl configCheckInBoImpl, boolean enabled, long timestamp, UserModel userModel) {
        this.kind = 0;
        this.target = configCheckInBoImpl;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.user = userModel;
    }
}
