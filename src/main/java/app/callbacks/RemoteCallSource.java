package app.callbacks;

import com.mivatix.organizer.addparticipants.sendemail.data.SendAddedParticipantsViaEmailRemoteDaoImpl;
import com.mivatix.organizer.core.data.UserModel;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * A remote call made when the deferred source is subscribed. Kind 2 (the only kind callers use)
 * asks the server to e-mail the tickets of an order and emits the call's result.
 */
public final class RemoteCallSource implements Callable {
    public final Object remoteDao;
    public final UserModel user;
    public final String orderId;
    public final String email;
    public final int kind;

    public RemoteCallSource(Object remoteDao, UserModel user, String orderId, String email, int kind) {
        this.remoteDao = remoteDao;
        this.user = user;
        this.orderId = orderId;
        this.email = email;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // The DAO call runs here, when the deferred source is subscribed, not when this object is
        // built. Every kind takes this path, so remoteDao must be the e-mail DAO.
        return Observable.just(((SendAddedParticipantsViaEmailRemoteDaoImpl) remoteDao).sendEmailOrder(user, orderId, email));
    }
}
