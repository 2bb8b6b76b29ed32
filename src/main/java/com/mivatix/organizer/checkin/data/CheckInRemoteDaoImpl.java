package com.mivatix.organizer.checkin.data;

import static android.util.Log.DEBUG;

import com.mivatix.organizer.core.data.BaseRemoteDao;
import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.serverapi.RetrofitFactoryImpl;
import com.mivatix.organizer.serverapi.RetrofitProvider;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Centralizes retrieval of the remote Retrofit object that performs check in operations.
 */
public class CheckInRemoteDaoImpl extends BaseRemoteDao implements CheckInRemoteDao {

    /**
     * Reads the error body as a {@link CheckInResultModel}. When that fails or the result has no
     * message, the superclass implementation handles the response.
     *
     * @param response    Response from the server
     * @param newRetrofit Retrofit object used to convert the error body
     * @return Result of the call.
     */
    @Override
    public RemoteDaoCallResult handleErrorResponse(Response response, Retrofit newRetrofit) {
        String responseCode = String.valueOf(response.code());
        LogsImpl logs = CoreDependenciesProvider.createLogs(CheckInRemoteDaoImpl.class);

        // Always assume the error body as the check in result.
        Converter<ResponseBody, CheckInResultModel> checkInResultConverter
                = newRetrofit.responseBodyConverter(CheckInResultModel.class, new Annotation[0]);

        // If conversion fails with an IOException, the failure is only logged and the superclass
        // handles the response.
        try {
            CheckInResultModel checkInResultModel
                    = checkInResultConverter.convert(response.errorBody());

            // A result is only accepted when it has a non-blank message. Otherwise the superclass
            // handles the response.
            if (checkInResultModel != null && !TextTools.isBlank(
                    (($AutoValue_CheckInResultModel) checkInResultModel).message)) {
                logs.beginCall("handleErrorResponse<CheckInResultModel>");
                logs.addNamedParameter("responseCode", responseCode);
                logs.setResult(checkInResultModel.toString());
                logs.logWithLevel(DEBUG);

                return new RemoteDaoCallResult<>(checkInResultModel);
            }

        } catch (IOException e) {
            logs.beginCall("handleErrorResponse<CheckInResultModel>");
            logs.addNamedParameter("responseCode", responseCode);
            logs.setResult("Calling super implementation");
            logs.logWithLevel(DEBUG);
        }

        return super.handleErrorResponse(response, newRetrofit);
    }

    @Override
    public final Retrofit getRetrofit() {
        // Double-checked lazy init: the static field is re-read under the lock, so only one
        // Retrofit is created.
        Retrofit newEventRetrofit = RetrofitProvider.fallbackRetrofit;
        if (newEventRetrofit == null) {
            synchronized (RetrofitProvider.class) {
                newEventRetrofit = RetrofitProvider.fallbackRetrofit;
                if (newEventRetrofit == null) {
                    newEventRetrofit = RetrofitFactoryImpl.getInstance().newCheckInRetrofit();
                    RetrofitProvider.fallbackRetrofit = newEventRetrofit;
                }
            }
        }
        return newEventRetrofit;
    }
}
