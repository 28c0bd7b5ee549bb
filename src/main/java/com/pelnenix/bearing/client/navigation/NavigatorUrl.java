/*
 * Turns a URL's query into a table of decoded names and values, using UTF-8 for the percent
 * decoding.
 */
package com.pelnenix.bearing.client.navigation;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;

public class NavigatorUrl {

	/**
	 * The URL's query parameters, names and values URL-decoded; a parameter without "=" has an
	 * empty value. Empty for a URL with no query.
	 */
	public static Hashtable<String, String> parseQueryParameters(String url) {
		Hashtable<String, String> parameters = new Hashtable<String, String>();
		int queryStart = url.indexOf('?');
		if (queryStart < 0) {
			return parameters;
		}
		int fragmentStart = url.indexOf('#', queryStart);
		String query = url.substring(queryStart + 1, fragmentStart < 0 ? url.length() : fragmentStart);
		// Empty pairs from "&&" or a leading '&' are skipped below; a trailing '&' leaves none,
		// since split drops trailing empty strings.
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int separator = pair.indexOf('=');
			String name = separator < 0 ? pair : pair.substring(0, separator);
			// Splits at the first '=', so "a=b=c" gives name "a" and value "b=c".
			String value = separator < 0 ? "" : pair.substring(separator + 1);
			// A repeated name keeps its last value: "?a=1&a=2" gives a=2.
			parameters.put(decode(name), decode(value));
		}
		return parameters;
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java platforms must support UTF-8, so this exception is not expected to occur.
			throw new IllegalStateException(e);
		}
	}
}
