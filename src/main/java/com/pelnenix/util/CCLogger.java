/*
 * Logs an error and its throwable, with the message written as "method: message".
 */
package com.pelnenix.util;

import android.util.Log;

public class CCLogger {

	public static void error(String tag, String method, String message, Throwable throwable) {
		Log.e(tag, method + ": " + message, throwable);
	}
}
