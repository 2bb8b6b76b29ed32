/*
 * Groups constants for the Intercom login DAO in nested holders: the error code that onFailure
 * checks, function names used in logs and bug reports, the HMAC algorithm and hex format used by
 * the hashing step, the context tags passed to StatusCallback, and the custom attribute keys sent
 * in user updates.
 */
package com.mivatix.organizer.core.intercom.util;

public abstract class IntercomUtils {
	public abstract class Errors {
		public static final int ALREADY_LOGGED_IN = 3002;
	}

	public class Functions {
		public static final String ON_SUCCESS = "onSuccess";
		public static final String ON_FAILURE = "onFailure";
		public static final String GET_HASH = "getHash";
	}

	public class Attributes {
		public static final String HEXA_DECIMAL_STRING_FORMAT = "%02x";
		/**
		 * One name serves both Mac.getInstance and SecretKeySpec, so the key and the algorithm
		 * always match.
		 */
		public static final String ATTRIBUTE_KEY_API_ALGORITHM = "HmacSHA256";

		public class IntercomLoginContext {
			public static final String LOGIN_TYPE_NORMAL_USER_AFTER_UPDATE = "NORMAL_USER_UPDATE";
			public static final String LOGIN_TYPE_NORMAL_USER = "NORMAL_USER";
			public static final String LOGIN_TYPE_ANONYMOUS_USER = "ANONYMOUS_USER";
		}

		public class AttributeKeys {
			public static final String IS_OPERATIONS_LOCAL = "is_op_local";
			public static final String ANDROID_VERSION = "uses_android_version";
			public static final String IS_USER_FACEBOOK_LOGIN = "is_facebook_login";

			public static final String USER_FIRST_NAME = "first_name";
			public static final String USER_LAST_NAME = "last_name";
			/**
			 * Used as a log parameter name, not as an attribute sent to the SDK.
			 */
			public static final String TAG = "tag";
		}
	}
}
