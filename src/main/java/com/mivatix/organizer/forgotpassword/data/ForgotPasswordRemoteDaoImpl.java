package com.mivatix.organizer.forgotpassword.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.serverapi.RetrofitProvider;
import com.mivatix.organizer.serverapi.service.ForgotPasswordService;
import com.mivatix.organizer.toolkit.localevents.IoCanceller;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ForgotPasswordRemoteDaoImpl extends BaseRemoteDao implements ForgotPasswordRemoteDao
{
    /**
     * Canceller of the latest reset request, so the screen can cancel it when it stops.
     */
    public Optional<IoCanceller> ioCanceller;

    /**
     * Asks the server to e-mail a password reset link to the given address.
     */
    public final RemoteDaoCallResult<ForgotPasswordResultModel> requestNewPassword(String email)
    {
        Retrofit retrofit = RetrofitProvider.getRetrofit();
        ForgotPasswordService service = retrofit.create(ForgotPasswordService.class);
        ensureAccessToken();
        Call<ForgotPasswordResultModel> call = service.sendPasswordResetEmailToUser(ForgotPasswordUploadModel.create(email),
                "YOUR_API_KEY", getAppVersion(), getDeviceName());
        // Each call replaces the canceller, so only the latest request can be cancelled; before
        // the first call the field is null, not EMPTY.
        ioCanceller = new Optional<>(BaseRemoteDao.makeCancellable(call));
        return performCall(call, retrofit);
    }
}
