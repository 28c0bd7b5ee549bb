package com.pelnenix.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtility {

	/**
	 * E.g. "Mon, Jan 5, 2026 9:00 AM - 10:00 AM"; the end has its own date where it falls on
	 * another day.
	 */
	public static String formatDisplayableStartAndEndDate(Date start, Date end, TimeZone timeZone) {
		// New formatters are made on each call because SimpleDateFormat is not thread-safe.
		// Locale.US keeps the day and month names in English.
		SimpleDateFormat day = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.US);
		SimpleDateFormat time = new SimpleDateFormat("h:mm a", Locale.US);
		day.setTimeZone(timeZone);
		time.setTimeZone(timeZone);
		String startDay = day.format(start);
		String endDay = day.format(end);
		// Days compare in the given time zone, so 11:00 PM to 1:00 AM there repeats the date for
		// the end.
		String endText = startDay.equals(endDay) ? time.format(end) : endDay + " " + time.format(end);
		return startDay + " " + time.format(start) + " - " + endText;
	}
}
