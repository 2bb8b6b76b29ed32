/*
 * Shared base for Retrofit-backed remote DAOs: it runs a call synchronously and turns each outcome
 * into a RemoteDaoCallResult, holding either the response body or a RemoteDaoCallOutcome plus the
 * HTTP code when there is one. performCall sends unsuccessful responses to handleErrorResponse,
 * which parses or builds an ErrorModel and passes it to handleErrorModel, and sends IOExceptions
 * to handleThrowable. Each instance captures the device model and a token use case when it is
 * constructed, and makeCancellable links a call to an IoCanceller.
 */
package com.mivatix.organizer.core.data;

import android.util.Log;

import app.callbacks.MultiActionListener;
import app.callbacks.RunnableAction;

import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DataDependenciesFactoryImpl;
import com.mivatix.organizer.core.dependencies.DataDependenciesProvider;
import com.mivatix.organizer.core.dependencies.DomainDependenciesProvider;
import com.mivatix.organizer.core.domain.GetAppAccessTokenUseCase;
import com.mivatix.organizer.core.domain.model.Optional;
import com.mivatix.organizer.serverapi.RetrofitProvider;
import com.mivatix.organizer.toolkit.TextTools;
import com.mivatix.organizer.toolkit.bugreport.BugReporter;
import com.mivatix.organizer.toolkit.localevents.IoCanceller;
import com.mivatix.organizer.toolkit.log.LogsImpl;
import com.mivatix.organizer.toolkit.log.facade.Logger;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.SocketTimeoutException;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/** Base class to be extended by all remote DAOs, for usage with Retrofit.
 *
 */
public abstract class BaseRemoteDao {

	public final AppOnDeviceModel appOnDeviceModel;
	public final GetAppAccessTokenUseCase getAppAccessTokenUseCase;

	/**
	 * True only while performCall runs and cleared in its finally block; volatile so other threads
	 * reading it see the current value.
	 */
	public volatile boolean callInProgress;

	public BaseRemoteDao() {
		final DataDependenciesFactoryImpl dataDependenciesFactory = DataDependenciesProvider.dataDependenciesFactory;
		// The device model is built once per DAO, so getAppVersion and getDeviceName later read
		// stored values without querying the platform again.
		appOnDeviceModel = (new LocalAppInstallationDaoImpl(dataDependenciesFactory.theApplication)).createAppOnDeviceModel();
		getAppAccessTokenUseCase = DomainDependenciesProvider.createGetAppAccessTokenUseCase();
	}

	public final void ensureAccessToken() {
	}

	public final String getAppVersion() {
		return (($AutoValue_AppOnDeviceModel) appOnDeviceModel).appVersion;
	}

	public final String getDeviceName() {
		return (($AutoValue_AppOnDeviceModel) appOnDeviceModel).deviceName;
	}

	/**
	 * Not final, so a subclass can supply a different Retrofit; by default it delegates to
	 * RetrofitProvider.
	 */
	public Retrofit getRetrofit() {
		return RetrofitProvider.getRetrofit();
	}

	/** Method to perform the request on a RemoteDao, and convert its result.
	 * @param call The request to be performed.
	 * @return A {@link RemoteDaoCallResult} wrapping the server's response.
	 */
	public final <T> RemoteDaoCallResult<T> performCall(final Call<T> call, final Retrofit retrofit) {
		callInProgress = true;
		// Assigned only when execute returns, so when execute itself throws, the catch passes a
		// null HTTP code.
		Response<T> response = null;
		try {
			// execute is synchronous, so the calling thread blocks until a response or an
			// IOException arrives.
			response = call.execute();
			if (response.isSuccessful()) {
				final LogsImpl logs = Logger.forClass(getClass(), "performCall");
				logs.addParameter("successful");
				logs.logWithLevel(Log.INFO);
				// A successful response without a body, for example HTTP 204, still yields a
				// success result, but it wraps a plain Object placeholder rather than a real T.
				if (response.body() == null) {
					//noinspection unchecked
					return (RemoteDaoCallResult<T>) new RemoteDaoCallResult<Object>(new Object());
				} else {
					return new RemoteDaoCallResult<>(response.body());
				}
			} else {
				return handleErrorResponse(response, retrofit);
			}
		} catch (final IOException e) {
			return handleThrowable(e, response != null ? response.code() : null);
		} finally {
			// Runs on every exit path, including the handlers' returns and any exception that
			// escapes them.
			callInProgress = false;
		}
	}

	/** Connects a {@link retrofit2.Call} object to a new {@link IoCanceller} instance,
	 * so that the call can be cancelled.
	 * @param call The call to be connected.
	 */
	public static IoCanceller makeCancellable(final Call<?> call) {
		// Events from the canceller's publisher reach a LambdaObserver whose onNext is a listener
		// built from the canceller and a RunnableAction around the call, and errors go to RxJava's
		// default error consumer. The observer is stored in cancelProcedure. A null call fails at
		// once with NullPointerException.
		final IoCanceller ioCanceller = new IoCanceller();
		final RunnableAction cancelAction = new RunnableAction(Objects.requireNonNull(call), 5);
		final MultiActionListener listener = new MultiActionListener(3, ioCanceller, cancelAction);
		final Observable cancelEvents = ioCanceller.publisher;
		final LambdaObserver observer = new LambdaObserver<>(listener, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer());
		cancelEvents.subscribe(observer);
		ioCanceller.cancelProcedure = new Optional<>(observer);
		return ioCanceller;
	}

	/** Called to handle all possible occasions in which a server request fails.
	 * @param response The {@link Response} returned by the server
	 */
	public RemoteDaoCallResult handleErrorResponse(final Response<?> response, final Retrofit retrofit) {
		final int httpCode = response.code();
		final BugReporter bugReporter = CoreDependenciesProvider.createBugReporter(getClass());
		final LogsImpl logs = Logger.forClass(getClass(), "handleErrorResponse");
		try {
			final ResponseBody errorBody = response.errorBody();
			logs.addNamedParameter("responseCode", String.valueOf(httpCode));
			final ErrorModel errorModel;
			if (errorBody == null || errorBody.contentLength() == 0) {
				// With no usable body, an ErrorModel is built with the HTTP status as its code and
				// an empty message, so a bare 404 gives code 404, which handleErrorModel maps to
				// OTHER_ERROR. contentLength() is -1 when the length is unknown, so such bodies go
				// to the parsing branch instead.
				final $AutoValue_ErrorModel.Builder builder = new $AutoValue_ErrorModel.Builder();
				builder.code = -1;
				builder.message = "";
				builder.code = httpCode;
				errorModel = builder.build();
				logs.addNamedParameter("errorBody", "empty");
				logs.logWithLevel(Log.DEBUG);
			} else {
				// Uses whatever converter the Retrofit instance has registered for the concrete
				// class; a conversion that throws IOException is reported below as
				// COULD_NOT_PARSE.
				final Converter<ResponseBody, ErrorModel> converter =
						retrofit.responseBodyConverter(AutoValue_ErrorModel.class, new Annotation[0]);
				errorModel = converter.convert(errorBody);
			}

			return handleErrorModel(errorModel, httpCode);
		} catch (IOException ex) {
			final LogsImpl reportLogs = bugReporter.logs;
			reportLogs.setMethodName("handleErrorResponse");
			reportLogs.addParameter("covertErrorBodyFailed");
			reportLogs.addNamedParameter("responseCode", String.valueOf(httpCode));
			reportLogs.setResult("Could not parse");
			reportLogs.setThrowable(ex);
			reportLogs.logWithLevel(Log.WARN);
			return RemoteDaoCallResult.forFailed(RemoteDaoCallOutcome.COULD_NOT_PARSE, httpCode);
		}
	}

	/** If the server is returning an error model successfully, it returns here.
	 * @param errorModel the {@link ErrorModel} returned by the server.
	 */
	public final RemoteDaoCallResult handleErrorModel(final ErrorModel errorModel, final int responseCode) {
		// The outcome can depend on both codes: 102 or 105 means REQUEST_DENIED only with HTTP
		// 400, so 102 with HTTP 403 gives OTHER_ERROR, while 104 and 106 or 107 map the same
		// whatever the HTTP status.
		final int errorCode = (($AutoValue_ErrorModel) errorModel).code;
		final RemoteDaoCallOutcome outcome;
		if (
				(errorCode == 102 || errorCode == 105)
				&& responseCode == 400
		) {
			outcome = RemoteDaoCallOutcome.REQUEST_DENIED;
		} else if (errorCode == 104) {
			outcome = RemoteDaoCallOutcome.RESOURCE_NOT_FOUND_ON_SERVER;
		} else if (errorCode == 106 || errorCode == 107) {
			outcome = RemoteDaoCallOutcome.TOKEN_EXPIRED;
		} else {
			outcome = RemoteDaoCallOutcome.OTHER_ERROR;
		}

		final LogsImpl logs = Logger.forClass(getClass(), "handleError");
		logs.addNamedParameter("error", errorModel.toString());
		logs.setResult(outcome.print());
		logs.logWithLevel(Log.DEBUG);
		return RemoteDaoCallResult.forFailed(outcome, responseCode);
	}

	/** Called to handle all situations when a call throws some {@link Throwable}
	 * @param throwable any {@link Throwable}
	 * @param httpCode HTTP code, if you have any. Null otherwise
	 */
	@SuppressWarnings("WeakerAccess")
	public final RemoteDaoCallResult handleThrowable(final IOException throwable, final Integer httpCode) {
		final RemoteDaoCallOutcome outcome;
		// A SocketTimeoutException is a timeout outright; any other IOException counts as one only
		// if its message contains "Connection timed out", so a ConnectException with that message
		// gives TIMED_OUT and a null or blank message gives CAUGHT_THROWABLE.
		if (throwable instanceof SocketTimeoutException) {
			outcome = RemoteDaoCallOutcome.TIMED_OUT;
		} else {
			final String message = throwable.getMessage();
			if (
					TextTools.isBlank(message)
							|| !message.contains("Connection timed out")
			) {
				outcome = RemoteDaoCallOutcome.CAUGHT_THROWABLE;
			} else {
				outcome = RemoteDaoCallOutcome.TIMED_OUT;
			}
		}

		final LogsImpl logs = Logger.forClass(getClass(), "handleThrowable");
		logs.setThrowable(throwable);
		logs.setResult(outcome.print());
		logs.logWithLevel(Log.WARN);
		// httpCode is passed through unchanged and may be null.
		return RemoteDaoCallResult.forFailed(outcome, httpCode);
	}

}
