package com.mivatix.organizer.addparticipants.choosetickets.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.serverapi.service.AddTicketsService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Remote data access of the choose-tickets screen. Listing the tickets goes through
 * ChooseTicketsCallable; this class reserves the chosen ones.
 */
public class ChooseTicketsRemoteDaoImp extends BaseRemoteDao implements ChooseTicketsRemoteDao {

  /**
   * POST startManualOrder with one TicketUploadModel per chosen ticket type.
   */
  public final RemoteDaoCallResult<StartManualOrderResultModel> reserveTickets(List tickets,
      UserModel user, long eventId) {
    Retrofit retrofit = getRetrofit();
    AddTicketsService service = retrofit.create(AddTicketsService.class);
    SelectedTicketsModel selectedTickets = SelectedTicketsModel.builder()
        .setSelectedTickets(tickets)
        .build();
    ensureAccessToken();
    Call<StartManualOrderResultModel> call = service.startManualOrder(selectedTickets, eventId,
        user.getToken(), "YOUR_API_KEY", getAppVersion(), getDeviceName());
    return performCall(call, retrofit);
  }
}
