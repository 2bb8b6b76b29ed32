/*
 * Uploads this device's pending check-ins to the sync endpoint and returns the call result. sync
 * builds a SyncService from the Retrofit instance and reads the stored custom-forms download
 * setting for the user and event, defaulting to 1. It then chooses between two service.sync
 * overloads depending on access-log mode. Finally it stores a canceller for the call and executes
 * it through performCall.
 */
package com.mivatix.organizer.syncparticipants.data;

import android.content.SharedPreferences;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.DataDependenciesFactoryImpl;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.serverapi.service.SyncService;
import com.mivatix.organizer.syncparticipants.data.file.CustomFormsDownloadSettingLocalDaoImpl;
import com.mivatix.organizer.toolkit.localevents.IoCanceller;

import retrofit2.Call;
import retrofit2.Retrofit;

public class SyncRemoteDaoImpl extends BaseRemoteDao {

    /**
     * Holds the canceller for the most recent sync call. It is replaced on each sync and is EMPTY
     * before the first.
     */
    public Optional canceller = Optional.EMPTY;
    public final CustomFormsDownloadSettingLocalDaoImpl customFormsSettingDao;

    public SyncRemoteDaoImpl() {
        final DataDependenciesFactoryImpl df = DataDependenciesProvider.dataDependenciesFactory;
        customFormsSettingDao = new CustomFormsDownloadSettingLocalDaoImpl(df.theApplication);
    }

    public final RemoteDaoCallResult sync(
            final UserModel user,
            final SyncUploadDataModel syncUploadDataModel) {

        final Retrofit retrofit = getRetrofit();

        final SyncService service = retrofit.create(SyncService.class);

        // The preference key combines user id and event id; for example, user 7 and event 42 read
        // "setting_for_user_and_event_7_42".
        final int desiredSetting = ((SharedPreferences) customFormsSettingDao.preferences.getValue())
                .getInt("setting_for_user_and_event_" + user.getUserId() + "_" + user.getEventId(), 1);

        final boolean accessLogMode = user.isAccessLogMode();

        final Call<SyncResponseWrapperModel> call;
        // The access-log overload is used only when a positive access log id is selected.
        // Access-log mode with id 0 falls back to the event-level call.
        if (accessLogMode && user.getSelectedAccessLogId() > 0L) {
            final long token = user.getSelectedEventId();
            final long accessLogId = user.getSelectedAccessLogId();
            final String userRole = user.getToken();
            ensureAccessToken();
            call = service.sync(token, accessLogId, desiredSetting,
                    userRole,
                    syncUploadDataModel,
                    "YOUR_API_KEY",
                    getAppVersion(), getDeviceName());
        } else {
            final long token = user.getSelectedEventId();
            final String userRole = user.getToken();
            ensureAccessToken();
            call = service.sync(token, desiredSetting,
                    userRole, syncUploadDataModel,
                    "YOUR_API_KEY",
                    getAppVersion(), getDeviceName());
        }

        // The canceller is stored before performCall runs, so another thread can cancel the
        // request while it is in flight.
        final IoCanceller ioCanceller = BaseRemoteDao.makeCancellable(call);
        canceller = new Optional<IoCanceller>(ioCanceller);

        return performCall(call, retrofit);
    }

}
