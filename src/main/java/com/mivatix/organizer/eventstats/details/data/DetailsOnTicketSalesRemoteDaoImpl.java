/*
 * Fetches ticket sales statistics from the server through Retrofit, choosing the endpoint from n.
 * 0 or Integer.MAX_VALUE requests the event's overall stats via EventStatsService, while 1
 * requests today's stats and 7 the last seven days via DetailsOnTicketSalesService. Each branch
 * ensures an access token, then hands the call and the Retrofit instance to performCall from
 * BaseRemoteDao, whose RemoteDaoCallResult is returned unchanged.
 */
package com.mivatix.organizer.eventstats.details.data;

import androidx.annotation.NonNull;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.serverapi.RetrofitProvider;
import com.mivatix.organizer.serverapi.service.DetailsOnTicketSalesService;
import com.mivatix.organizer.serverapi.service.EventStatsService;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import retrofit2.Retrofit;

public final class DetailsOnTicketSalesRemoteDaoImpl extends BaseRemoteDao {

   /**
    * Every request sends the user's event id and token along with the app version and device name
    * supplied by the base class.
    */
   public final RemoteDaoCallResult fetchTicketSalesStats(@NonNull UserModel userToken, int n) {
       Retrofit retrofit = RetrofitProvider.getRetrofit();
        switch (n) {
            case 0:
            case Integer.MAX_VALUE:
                EventStatsService service = retrofit.create(EventStatsService.class);
                // Called in each branch before the request is built and run, so the token is ready
                // ahead of performCall.
                ensureAccessToken();
                return performCall(service.downloadEventStats(
                        userToken.getEventId(),
                        userToken.getToken(),
                        "YOUR_CLIENT_SECRET",
                        getAppVersion(),
                        getDeviceName()
                ), retrofit);
            case 1:
                DetailsOnTicketSalesService detailsService = retrofit.create(DetailsOnTicketSalesService.class);
                ensureAccessToken();
                return performCall(detailsService.statsForTodayOnly(
                        userToken.getEventId(),
                        userToken.getToken(),
                        "YOUR_CLIENT_SECRET",
                        getAppVersion(),
                        getDeviceName()
                ), retrofit);
            case 7:
                DetailsOnTicketSalesService ticketService = retrofit.create(DetailsOnTicketSalesService.class);
                ensureAccessToken();
                return performCall(ticketService.statsForLastSevenDays(
                        userToken.getEventId(),
                        userToken.getToken(),
                        "YOUR_CLIENT_SECRET",
                        getAppVersion(),
                        getDeviceName()
                ), retrofit);
            // Any other n is logged at level 5 with its value, then rejected with
            // IllegalArgumentException, which propagates to the caller.
            default:
                LogsImpl logs = CoreDependenciesProvider.createLogs(DetailsOnTicketSalesRemoteDaoImpl.class);
                logs.beginCall("statsForLastNDays");
                logs.addNamedParameter("n", String.valueOf(n));
                logs.setResult("Reached default branch of switch-case");
                logs.logWithLevel(5);
                throw new IllegalArgumentException("n can only be 1 or 7 in current version of app");
        }
    }
}
