/*
 * Signs users in and out of the Intercom SDK and keeps their profile attributes there up to date.
 * Each login first logs out. An identified login then computes an HMAC of the email as the user
 * hash and registers the email as the user id, with a StatusCallback that carries this DAO and the
 * user model. If the SDK reports the user as already logged in, that callback calls
 * updateIntercomUser instead, whose own callback carries no context, so the fallback does not
 * repeat. Callback outcomes are only logged.
 */
package com.mivatix.organizer.core.intercom.data;

import app.callbacks.MultiActionListener;

import android.os.Build;
import android.util.Log;

import com.mivatix.organizer.core.data.UserModel;
import com.mivatix.organizer.core.dependencies.CoreDependenciesProvider;
import com.mivatix.organizer.core.intercom.util.IntercomUtils;
import com.mivatix.organizer.toolkit.log.LogsImpl;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.IntercomError;
import io.intercom.android.sdk.IntercomStatusCallback;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.exceptions.IntercomIntegrationException;
import io.intercom.android.sdk.identity.Registration;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class IntercomLoginDaoImpl {

	/**
	 * The email is sent as both user id and email, and the name joins first and last with one
	 * space, so "Ana" and "Lee" become "Ana Lee". The operations-local attribute is always false,
	 * and the Android release string is read from the running device. The callback gets no
	 * context, so a failure here is only logged.
	 */
	public static void updateIntercomUser(UserModel userModel) {
		Intercom.client()
				.updateUser(new UserAttributes.Builder().withUserId(userModel.getEmail())
						.withName(userModel.getFirstName() + " " + userModel.getLastName())
						.withEmail(userModel.getEmail())

						.withCustomAttribute(IntercomUtils.Attributes.AttributeKeys.IS_OPERATIONS_LOCAL, false)
						.withCustomAttribute(IntercomUtils.Attributes.AttributeKeys.ANDROID_VERSION, Build.VERSION.RELEASE)
						.withCustomAttribute(IntercomUtils.Attributes.AttributeKeys.IS_USER_FACEBOOK_LOGIN, userModel.isFacebookLogin())
						.withCustomAttribute(IntercomUtils.Attributes.AttributeKeys.USER_FIRST_NAME, userModel.getFirstName())
						.withCustomAttribute(IntercomUtils.Attributes.AttributeKeys.USER_LAST_NAME, userModel.getLastName())

						.build(), new StatusCallback(IntercomUtils.Attributes.IntercomLoginContext.LOGIN_TYPE_NORMAL_USER_AFTER_UPDATE, null));
	}

	/**
	 * Logging out first means the registration starts from a fresh session. If hashing fails the
	 * hash is null and no hash is set, but registration still goes ahead.
	 */
	public final void loginIdentifiedUser(UserModel userModel) {
		Logout();
		String userHash = getUserHash(userModel.getEmail());
		if (userHash != null) {
			Intercom.client()
					.setUserHash(userHash);
		}
		// The listener hands this DAO and the user model to the callback, which uses them only on
		// the already-logged-in failure, to refresh attributes instead.
		Intercom.client()
				.loginIdentifiedUser(new Registration().withUserId(userModel.getEmail()), new StatusCallback(IntercomUtils.Attributes.IntercomLoginContext.LOGIN_TYPE_NORMAL_USER, new MultiActionListener(2, this, userModel)));
	}

	private void Logout() {
		Intercom.client()
				.logout();
	}

	/**
	 * Same logout-first order as the identified login; with no context in the callback, every
	 * failure, already-logged-in included, is only logged.
	 */
	public final void loginAnonymously() {
		Logout();
		Intercom.client()
				.loginUnidentifiedUser(new StatusCallback(IntercomUtils.Attributes.IntercomLoginContext.LOGIN_TYPE_ANONYMOUS_USER, null));
	}

	/**
	 * Receives the SDK result of a login or update. The tag names which call it answers, for the
	 * logs, and loginContext, when not null, holds the DAO as target and the user model as
	 * payload.
	 */
	public static class StatusCallback implements IntercomStatusCallback {

		public final MultiActionListener loginContext;
		public final String tag;

		public StatusCallback(String tag, MultiActionListener loginContext) {
			this.loginContext = loginContext;
			this.tag = tag;
		}

		@Override
		public final void onSuccess() {
			// A new logger is made per call; on success only the tag and a fixed result are logged
			// at INFO.
			LogsImpl logs = CoreDependenciesProvider.createLogsWithTag("IntercomStatusCallback");
			logs.beginCall(IntercomUtils.Functions.ON_SUCCESS);
			logs.addNamedParameter(IntercomUtils.Attributes.AttributeKeys.TAG, tag);
			logs.setResult("Intercom login completed");

			logs.log(Log.INFO);
		}

		@Override
		public final void onFailure(IntercomError intercomError) {

			// The already-logged-in code is the only one handled. With a context it triggers an
			// attribute update; without one it is just a warning.
			if (intercomError.getErrorCode() == IntercomUtils.Errors.ALREADY_LOGGED_IN) {
				LogsImpl logs = CoreDependenciesProvider.createLogsWithTag("IntercomStatusCallback");
				logs.beginCall(IntercomUtils.Functions.ON_FAILURE);
				logs.setResult("User already logged");
				logs.log(Log.WARN);
				// The user is already logged in, so only refresh the user attributes
				if (loginContext != null) {
					((IntercomLoginDaoImpl) loginContext.target).updateIntercomUser((UserModel) loginContext.payload);
				}
			} else {
				LogsImpl logs = CoreDependenciesProvider.createLogsWithTag("IntercomStatusCallback");
				logs.beginCall(IntercomUtils.Functions.ON_FAILURE);
				// Other errors are wrapped in an exception only to attach it to the log; it is not
				// thrown. The message reads like "Intercom - NORMAL_USER: <code>/ <message>".
				logs.setThrowable(new IntercomIntegrationException("Intercom - " + tag + ": " + intercomError.getErrorCode() + "/ " + intercomError
						.getErrorMessage()));

				logs.log(Log.WARN);
			}
		}

	}

	// Secret used to sign the user id for Intercom identity verification
	private String API_KEY = "YOUR_INTERCOM_SECRET_KEY";

	/**
	 * Computes HMAC-SHA256 of the id, keyed by API_KEY, and returns it as lowercase hex, two
	 * digits per byte, so the 32-byte digest becomes 64 characters. Both strings are turned into
	 * bytes with the platform default charset. Any exception is reported and null is returned.
	 */
	private String getUserHash(String userId) {
		String hash = null;
		try {
			final Mac sha256_HMAC = Mac.getInstance(IntercomUtils.Attributes.ATTRIBUTE_KEY_API_ALGORITHM);
			final SecretKeySpec secret_key = new SecretKeySpec(API_KEY.getBytes(), IntercomUtils.Attributes.ATTRIBUTE_KEY_API_ALGORITHM);
			sha256_HMAC.init(secret_key);
			byte[] bytes = sha256_HMAC.doFinal(userId.getBytes());
			StringBuilder hashBuilder = new StringBuilder();
			for (byte bytey : bytes) {
				// %02x keeps leading zeros and prints negative bytes unsigned, so 10 gives "0a"
				// and -1 gives "ff".
				hashBuilder.append(String.format(IntercomUtils.Attributes.HEXA_DECIMAL_STRING_FORMAT, bytey));
			}
			hash = hashBuilder.toString();
		} catch (Exception exception) {
			CoreDependenciesProvider.createBugReporter(IntercomUtils.class)
					.report(IntercomUtils.Functions.GET_HASH, exception);
		}
		return hash;
	}

	/**
	 * Public entry point that delegates to the identified login.
	 */
	public final void login(UserModel userModel) {
		loginIdentifiedUser(userModel);
	}

	/**
	 * Public entry point that delegates to the SDK logout.
	 */
	public final void logout() {
		Logout();
	}
}
