/*
 * Reads appointment invitations for the current user out of the local database. A count of pending
 * invitations comes from a raw query over invitee rows, filtered by user ident, state and
 * organizer flag. Separately, the joined table and projection map describe queries that return one
 * row per appointment and requester. appointmentsFromCursor folds those rows back into one
 * Appointment each, joining the visible requesters' names into a single attendee. The requester
 * list is state shared between the row loop and bindInvitation, which empties it after each
 * appointment.
 */
package com.pelnenix.bearing.client.eventguide.invitations.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.pelnenix.bearing.client.ApplicationSettings;
import com.pelnenix.bearing.client.eventguide.detail.model.Appointment;
import com.pelnenix.bearing.client.eventguide.detail.model.AppointmentAttendee;
import com.pelnenix.bearing.client.model.Event;
import com.pelnenix.bearing.client.model.ScheduleItemInvitee;
import com.pelnenix.bearing.client.model.SyncDateHelper;
import com.pelnenix.bearing.client.model.User;
import com.pelnenix.bearing.client.util.FullName;
import com.pelnenix.bearing.client.util.db.DatabaseHelper;
import com.pelnenix.bearing.client.util.db.StorageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class Invitation {

	/**
	 * This alias names the appointment oid both in the projection map and when rows are grouped in
	 * appointmentsFromCursor.
	 */
	public static String COL_APPOINTMENT_OID = "oid";
	
	/**
	 * The positional arguments expand to schedule_items left-joined to schedule_item_invitees
	 * twice: as invitee for rows with is_organizer = 0, and as requester for is_organizer = 1. It
	 * is then joined to attendees as requester_info on requester_info.ident = requester.ident.
	 * Because of these joins, an appointment with two organizer rows yields at least two result
	 * rows.
	 */
	public static final String INVITATIONS_TABLE = String
			.format("%2$s LEFT OUTER JOIN %1$s as %10$s on %10$s.%4$s = %2$s.%5$s AND %10$s.%11$s " + // invitees
																										// table
					"LEFT OUTER JOIN %1$s as %8$s on %8$s.%4$s = %2$s.%5$s AND %8$s.%9$s " + // requesters table
					"LEFT OUTER JOIN %3$s as %12$s on %12$s.%7$s = %8$s.%6$s", // attendees table
					"schedule_item_invitees", "schedule_items",
					"attendees", "schedule_item_oid", "oid",
					"ident", "ident", "requester", "is_organizer = 1",
					"invitee", "is_organizer = 0", "requester_info",
					"COALESCE(last_name,'') COLLATE NOCASE ASC, COALESCE(first_name,'') COLLATE NOCASE ASC, COALESCE(suffix,'') COLLATE NOCASE ASC");
	/**
	 * Maps each result column name to its qualified expression, using the invitee and
	 * requester_info aliases from INVITATIONS_TABLE.
	 */
	public static final HashMap<String, String> invitationsProjectionMap = new HashMap<String, String>();

	static {
		invitationsProjectionMap.put(Invitation.COL_APPOINTMENT_OID, "schedule_items.oid as " + COL_APPOINTMENT_OID);
		invitationsProjectionMap.put("start_datetime", "schedule_items.start_datetime as start_datetime");
		invitationsProjectionMap.put("end_datetime", "schedule_items.end_datetime as end_datetime");
		invitationsProjectionMap.put("entity_record_oid", "schedule_items.entity_record_oid as entity_record_oid");
		invitationsProjectionMap.put("name", "schedule_items.name as name");
		invitationsProjectionMap.put("location", "schedule_items.location as location");
		invitationsProjectionMap.put("requester_first_name", "requester_info.first_name as requester_first_name");
		invitationsProjectionMap.put("requester_last_name", "requester_info.last_name as requester_last_name");
		invitationsProjectionMap.put("requester_suffix", "requester_info.suffix as requester_suffix");
		invitationsProjectionMap.put("requester_visible_on_attendee_list",
				"requester_info.visible_on_attendee_list as requester_visible_on_attendee_list");
		invitationsProjectionMap.put("invitee_ident", "invitee.ident as invitee_ident");
		invitationsProjectionMap.put("invitee_state", "invitee.state as invitee_state");
		invitationsProjectionMap.put("invitation_created_at", "invitee.created_at as invitation_created_at");
		invitationsProjectionMap.put("available_actions", "schedule_items.available_actions as available_actions");
        invitationsProjectionMap.put("appointment_type", "schedule_items.appointment_type as appointment_type");
	}

	/**
	 * Parses a stored date string in the given time zone through SyncDateHelper.
	 */
	final private static Date getDate(final String dateString, final TimeZone timeZone) {
		return SyncDateHelper.getDate(dateString, timeZone);
	}

    /**
     * Builds the query for the pending invitations of the current user
     * that were not organized by that user.
     * @return the raw query, taking the user ident and the state as arguments
     */
    private static String getQuery() {
        // External appointments are left out unless accept/decline integration is enabled
        String checkExternal = ApplicationSettings
                .isFeatureEnabled("appt_integ_accept_decline")
                ? ""
                :
                " and sched.appointment_type != 'external'";

        // Joins each invitee row to its schedule item, giving one result row per matching invitee
        // row. The two placeholders take the user ident and then the state value.
        String query = "select "
                + "sched.oid as oid,"
                + "sched.appointment_type as appointment_type,"
                + "inv.created_at as sort_date"
                + " from schedule_item_invitees as inv join schedule_items as sched"
                + " on inv.schedule_item_oid = sched.oid"
                + " where inv.ident = ?"
                + " and inv.state = ?"
                + " and inv.is_organizer = 0"
                + checkExternal
                + " order by sort_date desc";
        return query;
    }

    /**
     * Returns a count of the number of pending invitations for the current user.
     * @return int
     */
    public static int getBadgeCount() {
        int result = 0;
        // The arguments fill the placeholders in order: the current user's ident, then the PENDING
        // state value.
        final Cursor c = StorageManager.getInstance().getDatabaseQueryHelper().cursorForRawQuery(getQuery(),
                new String[] { 
                    User.getInstance().getIdent(), 
                    ScheduleItemInvitee.State.PENDING.value() });
        // A null cursor gives a count of 0; otherwise the cursor is closed even if getCount
        // throws.
        if (c != null) {
            try {
                result = c.getCount();
            } finally {
              c.close();  
            }
        }

        return result;
    }


	/**
	 * Custom code to handle creating the invitation object from the data in the cursor because the values are spread
	 * out over several records.
	 * 
	 * @param cur
	 *            An open database cursor
	 * @return the appointments read from the cursor, or an empty list
	 */
	public static List<Appointment> appointmentsFromCursor(final Cursor cur) {
		// This stays the immutable empty list when the cursor is null or has no rows, so callers
		// cannot add to that result.
		List<Appointment> invitations = Collections.emptyList();

        if (cur != null && cur.getCount() > 0) {
            invitations = new ArrayList<Appointment>();
            String previousOid = null;
            ContentValues appointment = new ContentValues();
            ArrayList<String> requesters = new ArrayList<String>();
            ContentValues requester = new ContentValues();
            // Column indexes are looked up once, so the cursor must include the oid alias and the
            // requester visibility column.
            final int outerJoinOidIndex = cur.getColumnIndex(Invitation.COL_APPOINTMENT_OID);
            final int visibilityIndex = cur.getColumnIndex("requester_visible_on_attendee_list");
            // Reading starts from the first row wherever the cursor was positioned, and the cursor
            // is not closed here.
            cur.moveToFirst();
            do {
                final String outerJoinOid = cur.getString(outerJoinOidIndex);
                // Only a flag of exactly 1 counts as visible.
                final boolean visible = cur.getInt(visibilityIndex) == 1;

                // Rows are grouped by consecutive oid, so all rows for one appointment must be
                // adjacent. For rows A/Ann, A/Bob, B/Cy, the change to B binds A with Ann and Bob,
                // and B is bound after the loop.
                if (!outerJoinOid.equals(previousOid)) {
                    // On the first row no appointment has been read yet, so nothing is bound.
                    if (previousOid != null) {
                        invitations.add(bindInvitation(appointment, requesters));
                    }

                    // A fresh ContentValues is needed because the previous one was just handed to
                    // bindInvitation. The appointment columns are taken from the first row of each
                    // group.
                    appointment = new ContentValues();
                    DatabaseHelper.copySparseContents(cur, appointment,
                                                      COL_APPOINTMENT_OID,
                                                      "name",
                                                      "start_datetime",
                                                      "end_datetime",
                                                      "location",
                                                      "invitee_state",
                                                      "appointment_type");
                    previousOid = outerJoinOid;
                }

                // One holder is reused for every row and cleared so that no name parts carry over
                // from the previous row.
                requester.clear();

                // Hidden requesters add no name, so an appointment whose requesters are all hidden
                // gets an empty names string.
                if (visible) {
                		DatabaseHelper.copySparseContents(cur, requester, 
            					"requester_first_name",
            					"requester_last_name",
            					"requester_suffix");

                    requesters.add(nameFromContentValues(requester));
                }
            }
			while (cur.moveToNext());
			// Binds the last group, since no oid change follows it.
			invitations.add(bindInvitation(appointment, requesters));
		}

		return invitations;
	}

	/**
	 * Builds one Appointment from the copied columns. All requester names become a single
	 * AppointmentAttendee named with the comma-separated list; for example, two names give "Ann X,
	 * Bob Y".
	 */
	static Appointment bindInvitation(final ContentValues inv, final List<String> requesters) {
		final String name = inv.getAsString("name");
		final String startDatetime = inv.getAsString("start_datetime");
		final String endDatetime = inv.getAsString("end_datetime");
		final String location = inv.getAsString("location");
        final String appointmentType = inv.getAsString("appointment_type");

        // This call also empties the shared requesters list, which is what starts the next
        // appointment with no names.
        final String namesListString = namesFromRequesters(requesters);


        AppointmentAttendee attendee = new AppointmentAttendee.Builder()
                .name(namesListString)
                .build();

        List<AppointmentAttendee> appointmentRequesters = new ArrayList<>();

        appointmentRequesters.add(attendee);

		final ScheduleItemInvitee.State state = ScheduleItemInvitee.State.from(inv
				.getAsString("invitee_state"));
		// Start and end are parsed in the selected event's time zone.
		final TimeZone tz = Event.getSelectedEventTimeZone();
		final Appointment appointment = new Appointment.Builder(inv.getAsString(Invitation.COL_APPOINTMENT_OID))
                .name(name)
                .location(location)
                .appointmentStartDateTime(getDate(startDatetime, tz))
                .appointmentEndDateTime(getDate(endDatetime, tz))
                .appointmentRequesters(appointmentRequesters)
                .appointmentState(state)
                .appointmentType(appointmentType)
                .build();

        return appointment;
	}
	
	private static String namesFromRequesters(final List<String> requesters){
            // Joins with a comma and a space, so an empty list gives an empty string.
            String result = TextUtils.join (", ", requesters);
            
            // dismiss the requesters list
            requesters.clear();
            
            return result;
    }
	
	private static String nameFromContentValues(final ContentValues cv){
		
		String requesterFirstName = cv.getAsString("requester_first_name");
		String requesterLastName = cv.getAsString("requester_last_name");
		String requesterSuffix = cv.getAsString("requester_suffix");
		
		// Passes null as the third FullName part; the returned text is whatever FullName.toString
		// produces.
		return (new FullName(requesterFirstName, requesterLastName, null, requesterSuffix)).toString();
		
	}
}
