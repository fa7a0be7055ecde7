/*
 * Generic envelope for a server JSON reply: a numeric code, an optional redirect and message, and
 * a typed value, together with named constants for known codes.
 */
package com.meizu.media.ebook.common.base.http;

public class HttpResult<T> {
	public static final int RESULT_OK = 200;
	public static final int RESULT_SIGN_ERROR = 198001;
	public static final int RESULT_PARAM_ERROR = 120001;
	public static final int RESULT_PARAM_BOOK_NAME_EMPTY = 120002;
	public static final int RESULT_TOO_FREQUENT = 198005;
	public static final int RESULT_SERVER_ERROR = 500;
	public static final int RESULT_RECORD_INVALID = 120049;
	public static final int RESULT_RECORD_OUTDATED = 120050;
	public static final int NO_NETWORK = -200;

	public int code;
	public String redirect;
	public String message;
	public T value;

	/**
	 * True when the result or its value is null. The code is not checked, so an error reply that
	 * carries a value counts as non-empty.
	 */
	public static boolean isResultEmpty(HttpResult result) {
		if (result == null || result.value == null) {
			return true;
		}
		return false;
	}
}
