package com.pelnenix.bearing.client.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SyncDateHelper {

	/**
	 * Reads a stored date-time (yyyy-MM-dd'T'HH:mm:ss) in the zone; null for null or unreadable
	 * text.
	 */
	public static Date getDate(String dateString, TimeZone timeZone) {
		if (dateString == null) {
			return null;
		}
		// A new format per call, as SimpleDateFormat is not thread-safe; the zone decides which
		// instant the wall-clock text stands for.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(timeZone);
		try {
			return format.parse(dateString);
		} catch (ParseException e) {
			return null;
		}
	}
}
