package app.callbacks;

import com.mivatix.organizer.core.business.UserBoImpl;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Deferred user work for UserBoImpl and BasePresenter. Kinds 0 and 2 load the stored user and emit
 * the LocalDaoCallResult; kind 3 unselects the event and emits TRUE.
 */
public final class UserBoTask implements Callable {
    public final UserBoImpl userBo;
    public final int kind;

    public UserBoTask(UserBoImpl userBo, int kind) {
        this.userBo = userBo;
        this.kind = kind;
    }

    @Override
    public final Observable call() {
        switch (this.kind) {
            case 3:
                // The event is unselected at subscription time, before TRUE is emitted.
                this.userBo.resetSelectedEvent();
                return Observable.just(Boolean.TRUE);
            // Every kind other than 3 loads the stored user.
            default:
                return Observable.just(this.userBo.userLocalDao.loadUser());
        }
    }
}
