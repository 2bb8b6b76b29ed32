package app.callbacks;

import com.mivatix.organizer.core.business.TokenStatus;
import com.mivatix.organizer.core.business.TokenStatusWrapper;
import com.mivatix.organizer.core.business.UserBoImpl;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.toolkit.TextTools;

import io.reactivex.Observable;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Tells how the user's session token stands: EXPIRED when no token is stored, TIME_TO_REFRESH
 * when the last login is as old as the keep-alive period (12 hours), GOOD_AND_READY otherwise.
 */
public final class TokenCheckCallable implements Callable {
    /**
     * 12 hours is 43,200,000 ms.
     */
    public static final long REFRESH_AFTER_MILLIS = TimeUnit.HOURS.toMillis(12);

    public final UserBoImpl userBo;
    public final UserModel user;

    public TokenCheckCallable(UserBoImpl userBo, UserModel user) {
        this.userBo = userBo;
        this.user = user;
    }

    @Override
    public final Object call() {
        final TokenStatus status;
        // A blank token wins over age: with no token the status is EXPIRED, even right after a
        // login.
        if (TextTools.isBlank(this.user.getToken())) {
            status = TokenStatus.EXPIRED;
        } else if (System.currentTimeMillis() - this.user.getLastTokenRefreshTime() >= REFRESH_AFTER_MILLIS) {
            status = TokenStatus.TIME_TO_REFRESH;
        } else {
            status = TokenStatus.GOOD_AND_READY;
        }
        // The clock is read on each call, so every subscription checks the token again.
        return Observable.just(new TokenStatusWrapper(status));
    }
}
