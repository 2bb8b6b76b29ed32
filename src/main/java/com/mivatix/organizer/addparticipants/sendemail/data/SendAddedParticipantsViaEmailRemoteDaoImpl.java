package com.mivatix.organizer.addparticipants.sendemail.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.serverapi.service.AddedTicketsEmailService;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Remote access for this screen: asks the server to e-mail the tickets of an order.
 */
public final class SendAddedParticipantsViaEmailRemoteDaoImpl extends BaseRemoteDao {

    /**
     * GET sendEmailOrder/{order_num}/{email}; the server answers status 1 when it sent the e-mail.
     */
    public final RemoteDaoCallResult<SendAddedParticipantsViaEmailResponseModel> sendEmailOrder(
            UserModel user, String orderNum, String email) {
        Retrofit retrofit = getRetrofit();
        AddedTicketsEmailService service = retrofit.create(AddedTicketsEmailService.class);
        ensureAccessToken();
        Call<SendAddedParticipantsViaEmailResponseModel> call = service.sendEmailOrder(
                user.getSelectedEventId(), orderNum, email, user.getToken(), "YOUR_API_KEY",
                getAppVersion(), getDeviceName());
        return performCall(call, retrofit);
    }
}
