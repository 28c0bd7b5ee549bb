package com.pelnenix.bearing.client.model;

import android.database.Cursor;

import com.pelnenix.bearing.client.ApplicationSettings;
import com.pelnenix.bearing.client.util.db.StorageManager;

import java.util.Date;
import java.util.TimeZone;

/**
 * An event of the app's database; the selected one is the one whose oid event choice stored.
 */
public class Event {
	/**
	 * Null where the row's text was null or unreadable; hasStarted and hasEnded then return false.
	 */
	private final Date start;
	private final Date end;
	private final TimeZone timeZone;

	private Event(Date start, Date end, TimeZone timeZone) {
		this.start = start;
		this.end = end;
		this.timeZone = timeZone;
	}

	public static String getSelectedEventOid() {
		return ApplicationSettings.preferences().getString("selected_event_oid", null);
	}

	/**
	 * The selected event as the events table holds it, or null.
	 */
	public static Event getSelectedEvent() {
		String oid = getSelectedEventOid();
		if (oid == null) {
			return null;
		}
		// The select's column order matches the indexes 0, 1 and 2 read below.
		Cursor c = StorageManager.getInstance().getDatabaseQueryHelper().cursorForRawQuery(
				"select start_datetime, end_datetime, time_zone from events where oid = ?",
				new String[] { oid });
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			// A null time_zone falls back to the device zone; an unknown zone id gives GMT, as
			// TimeZone.getTimeZone does.
			TimeZone timeZone = c.isNull(2) ? TimeZone.getDefault() : TimeZone.getTimeZone(c.getString(2));
			return new Event(SyncDateHelper.getDate(c.getString(0), timeZone),
					SyncDateHelper.getDate(c.getString(1), timeZone), timeZone);
		} finally {
			c.close();
		}
	}

	/**
	 * The selected event's time zone, or the device's where there is none.
	 */
	public static TimeZone getSelectedEventTimeZone() {
		Event event = getSelectedEvent();
		return event == null ? TimeZone.getDefault() : event.timeZone;
	}

	public boolean hasStarted() {
		// Counts as started at the exact start instant; ended only strictly after end.
		return start != null && !start.after(new Date());
	}

	public boolean hasEnded() {
		return end != null && end.before(new Date());
	}
}
