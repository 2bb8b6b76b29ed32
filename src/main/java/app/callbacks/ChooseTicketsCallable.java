/*
 * Defers one of two ticket-choosing loads until call runs. Kind 0 wraps the user's locally stored
 * check-in configuration in an Observable. Any other kind requests the event's tickets from the
 * server through Retrofit, then maps the result with a kind-22 SwitchCallback bound to the
 * business object.
 */
package app.callbacks;

import com.mivatix.organizer.addparticipants.choosetickets.business.ChooseTicketsBoImp;
import com.mivatix.organizer.addparticipants.choosetickets.data.EventTicketsModel;
import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.serverapi.RetrofitProvider;
import com.mivatix.organizer.serverapi.service.AddTicketsService;
import com.mivatix.organizer.toolkit.localevents.IoCanceller;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Retrofit;

public final class ChooseTicketsCallable implements Callable {
    public final int kind;
    public final ChooseTicketsBoImp bo;
    public final UserModel user;

    public ChooseTicketsCallable(ChooseTicketsBoImp chooseTicketsBoImp, UserModel userModel, int kind) {
        this.kind = kind;
        this.bo = chooseTicketsBoImp;
        this.user = userModel;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // loadConfigCheckIn runs inside call, and Observable.just then emits its single
                // result.
                return Observable.just(this.bo.configCheckInDao.loadConfigCheckIn(this.user));
            default:
                ChooseTicketsBoImp chooseTicketsBoImp = this.bo;
                chooseTicketsBoImp.getClass();
                UserModel userModel = this.user;
                long eventId = userModel.getEventId();
                BaseRemoteDao remoteDao = chooseTicketsBoImp.remoteDao;
                Retrofit retrofit = RetrofitProvider.getRetrofit();
                AddTicketsService addTicketsService = (AddTicketsService) retrofit.create(AddTicketsService.class);
                String userRole = userModel.getToken();
                remoteDao.ensureAccessToken();
                // The request carries the event id, the user's token and the remote DAO's app
                // version and device name.
                Call<EventTicketsModel> eventTickets = addTicketsService.eventTickets(eventId, userRole, "YOUR_API_KEY", remoteDao.getAppVersion(), remoteDao.getDeviceName());
                IoCanceller canceller = BaseRemoteDao.makeCancellable(eventTickets);
                Optional optional = new Optional(canceller);
                // performCall runs synchronously here, before Observable.just wraps its result, so
                // the network request happens inside call and not on subscription.
                return Observable.just(remoteDao.performCall(eventTickets, retrofit)).flatMap(new SwitchCallback(chooseTicketsBoImp, 22));
        }
    }
}
