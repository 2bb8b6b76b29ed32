package com.mivatix.organizer.addparticipants.choosetickets.data;

import com.mivatix.organizer.addparticipants.form.data.CompleteManualOrderResultModel;
import com.mivatix.organizer.addparticipants.form.data.UploadManualOrderModelWrapper;
import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.serverapi.service.AddTicketsService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Remote data access of the manual order. Listing the tickets goes through ChooseTicketsCallable;
 * this class reserves the chosen ones and completes the order with the participants' data.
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
    // Runs before the call is built, because building it reads user.getToken().
    ensureAccessToken();
    // The event id comes from the argument here, while completeManualOrder takes it from
    // user.getSelectedEventId().
    Call<StartManualOrderResultModel> call = service.startManualOrder(selectedTickets, eventId,
        user.getToken(), "YOUR_API_KEY", getAppVersion(), getDeviceName());
    return performCall(call, retrofit);
  }

  /**
   * POST completeManualOrder with one UploadManualOrderModel per ticket of the reservation.
   */
  public final RemoteDaoCallResult<CompleteManualOrderResultModel> completeManualOrder(
      ArrayList participants, String reservationId, UserModel user) {
    Retrofit retrofit = getRetrofit();
    AddTicketsService service = retrofit.create(AddTicketsService.class);
    ensureAccessToken();
    // All participants go in one UploadManualOrderModelWrapper body; reservationId is the one
    // startManualOrder returned.
    Call<CompleteManualOrderResultModel> call = service.completeManualOrder(
        UploadManualOrderModelWrapper.of(participants), user.getSelectedEventId(), reservationId,
        user.getToken(), "YOUR_API_KEY", getAppVersion(), getDeviceName());
    return performCall(call, retrofit);
  }
}
