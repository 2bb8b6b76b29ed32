/*
 * Sync remote DAO whose only change is its Retrofit: each getRetrofit call asks the shared factory
 * instance for its long-timeout Retrofit.
 */
package com.mivatix.organizer.loadingparticipants.data;

import com.mivatix.organizer.serverapi.RetrofitFactoryImpl;
import com.mivatix.organizer.syncparticipants.data.SyncRemoteDaoImpl;

import retrofit2.Retrofit;

public final class LoadingParticipantsRemoteDao extends SyncRemoteDaoImpl {

    @Override
    public final Retrofit getRetrofit() {
        return RetrofitFactoryImpl.getInstance().newLongTimeoutRetrofit();
    }

}
