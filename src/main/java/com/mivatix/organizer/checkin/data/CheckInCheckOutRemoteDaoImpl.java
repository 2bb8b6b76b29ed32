package com.mivatix.organizer.checkin.data;

import static android.util.Log.DEBUG;

import com.mivatix.organizer.core.data.RemoteDaoCallResult;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Same error handling as the check in DAO, except the error body is parsed as a check out result.
 */
public class CheckInCheckOutRemoteDaoImpl extends CheckInRemoteDaoImpl implements CheckInRemoteDao {
    /**
     * Reads the error body as a {@link CheckOutResultModel}. When that fails or the result has no
     * message, the superclass implementation handles the response.
     *
     * @param response    Response from the server
     * @param newRetrofit Retrofit object used to convert the error body
     * @return Result of the call.
     */
    @Override
    public final RemoteDaoCallResult handleErrorResponse(Response response, Retrofit newRetrofit) {
        String responseCode = String.valueOf(response.code());
        LogsImpl logs = CoreDependenciesProvider.createLogs(CheckInCheckOutRemoteDaoImpl.class);

        // Always assume the error body as the check out result.
        Converter<ResponseBody, CheckOutResultModel> checkOutResultConverter
                = newRetrofit.responseBodyConverter(CheckOutResultModel.class, new Annotation[0]);

        // If conversion fails with an IOException, the failure is only logged and the superclass
        // handles the response.
        try {
            CheckOutResultModel checkOutResultModel
                    = checkOutResultConverter.convert(response.errorBody());

            // A result is only accepted when it has a non-blank message. Otherwise the superclass
            // handles the response.
            if (checkOutResultModel != null && !TextTools.isBlank(
                    (($AutoValue_CheckOutResultModel) checkOutResultModel).message)) {
                logs.beginCall("handleErrorResponse<CheckOutResultModel>");
                logs.addNamedParameter("responseCode", responseCode);
                logs.setResult(checkOutResultModel.toString());
                logs.logWithLevel(DEBUG);

                return new RemoteDaoCallResult<>(checkOutResultModel);
            }

        } catch (IOException e) {
            logs.beginCall("handleErrorResponse<CheckOutResultModel>");
            logs.addNamedParameter("responseCode", responseCode);
            logs.setResult("Calling super implementation");
            logs.logWithLevel(DEBUG);
        }

        return super.handleErrorResponse(response, newRetrofit);
    }
}
