/*
 * Sends the credential login request through a Retrofit LoginService and keeps a canceller for
 * that call, so a presenter can stop it later through loginCanceller.
 */
package com.mivatix.organizer.login.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.serverapi.RetrofitProvider;
import com.mivatix.organizer.serverapi.service.LoginService;
import com.mivatix.organizer.toolkit.localevents.IoCanceller;

import retrofit2.Call;
import retrofit2.Retrofit;

public class LoginRemoteDaoImpl extends BaseRemoteDao
{
    public Optional<IoCanceller> loginCanceller;
    public Optional<IoCanceller> pendingCanceller;

    public final RemoteDaoCallResult login(String username, String password)
    {
        Retrofit retrofit1 = RetrofitProvider.getRetrofit();
        LoginService loginService1 = retrofit1.create(LoginService.class);
        ensureAccessToken();
        Call<UserModel> call1 = loginService1.login(username, password, "YOUR_API_KEY", getAppVersion(), getDeviceName());
        // The canceller is stored before performCall runs, so it is already in place while the
        // call is being performed.
        IoCanceller loginCanceller1 = BaseRemoteDao.makeCancellable(call1);
        loginCanceller = new Optional<>(loginCanceller1);
        return performCall(call1, retrofit1);
    }
}
