package com.mivatix.organizer.myevents.data;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.serverapi.service.MyEventsService;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Remote access for the events screen, built on the shared remote base class.
 */
public class MyEventsRemoteDaoImpl extends BaseRemoteDao {

  public Optional ioCanceller;
  
  /**
   * GET events for the user's session token. The call can be cancelled through ioCanceller while
   * it runs (the presenter does so on pause).
   */
  public final RemoteDaoCallResult<BasicEventsInfoHolder> downloadEvents(final UserModel user) {
    final Retrofit retrofit = getRetrofit();
    final Call<BasicEventsInfoHolder> call = retrofit.create(MyEventsService.class)
        .downloadEvents(user.getToken(), "YOUR_API_KEY", getAppVersion(), getDeviceName());
    ioCanceller = new Optional<>(makeCancellable(call));
    return performCall(call, retrofit);
  }
}
