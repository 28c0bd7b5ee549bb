/*
 * Seeds one event with attendees, four schedule items and their invitee rows for user U1. The
 * tests then check how invitations are counted, how the joined invitation rows fold into
 * Appointment objects, and how the bound detail section formats times and changes the invitee
 * state.
 */
package com.pelnenix.bearing;

import static com.pelnenix.bearing.TestData.settings;
import static com.pelnenix.bearing.TestData.sql;
import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteQueryBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelnenix.bearing.client.eventguide.detail.appointment.AppointmentDetailMainSectionViewModel;
import com.pelnenix.bearing.client.eventguide.detail.model.Appointment;
import com.pelnenix.bearing.client.eventguide.invitations.model.Invitation;
import com.pelnenix.bearing.client.model.ScheduleItemInvitee;
import com.pelnenix.bearing.client.util.db.StorageManager;
import com.pelnenix.bearing.databinding.ViewAppointmentDetailMainSectionBindingImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

	@Before
	public void seed() {
		settings("E1", "U1");
		sql("insert into events values ('E1', '2026-01-05T08:00:00', '2026-01-07T18:00:00', 'America/New_York')");
		sql("insert into attendees values ('U2', 'Ann', 'Lee', null, 1), ('U3', 'Bo', 'Kim', 'Jr.', 1), ('U4', 'Cy', 'Hid', null, 0)");
		sql("insert into schedule_items values ('A1', 'Partner meeting', 'Room 4', '2026-01-05T09:00:00', '2026-01-05T10:00:00', null, null, 'internal'),"
				+ " ('A2', 'Demo', 'Booth', '2026-01-05T14:00:00', '2026-01-05T15:00:00', null, null, 'external'),"
				+ " ('A3', 'Dinner', 'Pier', '2026-01-05T19:00:00', '2026-01-06T01:00:00', null, null, 'internal'),"
				+ " ('A4', 'Own', 'Desk', '2026-01-06T09:00:00', '2026-01-06T10:00:00', null, null, 'internal')");
		// U1 has a row on each of the four items, and A4's is the only one of those with 1 in the
		// fourth column. U4 has 0 in the last attendee column, and U5 on A3 has no attendee row at
		// all.
		sql("insert into schedule_item_invitees values ('A1', 'U1', 'pending', 0, '1'), ('A1', 'U2', 'accepted', 1, '1'),"
				+ " ('A1', 'U3', 'accepted', 1, '1'), ('A1', 'U4', 'accepted', 1, '1'), ('A2', 'U1', 'pending', 0, '2'),"
				+ " ('A2', 'U2', 'accepted', 1, '2'), ('A3', 'U1', 'accepted', 0, '3'), ('A3', 'U3', 'accepted', 1, '3'),"
				+ " ('A3', 'U5', 'pending', 0, '3'), ('A4', 'U1', 'pending', 1, '4')");
	}

	/**
	 * Queries the invitation table through its projection map for U1 only. Ordering by oid, then
	 * requester last name, keeps appointments in oid order and each appointment's requesters in
	 * last-name order, which the joined names below depend on.
	 */
	private static List<Appointment> invitations() {
		SQLiteQueryBuilder query = new SQLiteQueryBuilder();
		query.setTables(Invitation.INVITATIONS_TABLE);
		query.setProjectionMap(Invitation.invitationsProjectionMap);
		return Invitation.appointmentsFromCursor(query.query(
				StorageManager.getInstance().getDatabaseQueryHelper().getReadableDatabase(),
				Invitation.invitationsProjectionMap.keySet().toArray(new String[0]), "invitee.ident = ?",
				new String[] { "U1" }, null, null, "oid, requester_last_name"));
	}

	@Test
	public void theBadgeCountsPendingInvitationsTheUserDidNotOrganize() {
		// Of U1's pending rows, on A1, A2 and A4, A4 carries the 1, so one is counted at first.
		// Passing the feature replaces the enabled set, and the expected count rises to two.
		assertEquals(1, Invitation.getBadgeCount());
		settings("E1", "U1", "appt_integ_accept_decline");
		assertEquals(2, Invitation.getBadgeCount());
	}

	@Test
	public void rowsBecomeOneAppointmentPerOidWithTheVisibleRequestersJoined() {
		List<Appointment> appointments = invitations();
		// U1 is on four items, but only three appointments come back; A4, whose only invitee row
		// is U1's own, is not among them.
		assertEquals(3, appointments.size());
		Appointment meeting = appointments.get(0);
		assertEquals("A1", meeting.getOid());
		assertEquals("Partner meeting", meeting.getName());
		assertEquals("Room 4", meeting.getLocation());
		assertEquals("internal", meeting.getAppointmentType());
		assertEquals(ScheduleItemInvitee.State.PENDING, meeting.appointmentState.get());
		// The expected instants read the stored 09:00 and 10:00 in the event's time zone, five
		// hours behind UTC then, giving 14:00 and 15:00 UTC, 3,600,000 ms apart.
		assertEquals(1767621600000L, meeting.getAppointmentStartDateTime().getTime());
		assertEquals(1767625200000L, meeting.getAppointmentEndDateTime().getTime());
		// A1's requester rows join into one name in last-name order, with the suffix kept. U4 is
		// left out, and U1, the invitee, is not a requester.
		assertEquals("Bo Kim Jr., Ann Lee", meeting.getAppointmentRequesters().get(0).getName());
		assertEquals("Ann Lee", appointments.get(1).getAppointmentRequesters().get(0).getName());
		assertEquals(ScheduleItemInvitee.State.ACCEPTED, appointments.get(2).appointmentState.get());
	}

	@Test
	public void theDetailSectionShowsTheDatesAndAcceptsOrDeclines() {
		List<Appointment> appointments = invitations();
		View section = LayoutInflater.from(RuntimeEnvironment.getApplication())
				.inflate(R.layout.view_appointment_detail_main_section, null);
		ViewAppointmentDetailMainSectionBindingImpl binding = (ViewAppointmentDetailMainSectionBindingImpl)
				new DataBinderMapperImpl().getDataBinder(null, section, R.layout.view_appointment_detail_main_section);
		binding.setViewModel(AppointmentDetailMainSectionViewModel.newInstance(appointments.get(0)));
		// Bindings are deferred until executed, so without this call the text view would still be
		// empty when read.
		binding.executePendingBindings();
		assertEquals("Mon, Jan 5, 2026 9:00 AM - 10:00 AM",
				((TextView) section.findViewById(R.id.appointment_date_time)).getText().toString());
		// The clicks change the state of the very Appointment held in the list, so the view model
		// acts on that object.
		section.findViewById(R.id.appointment_accept).performClick();
		assertEquals(ScheduleItemInvitee.State.ACCEPTED, appointments.get(0).appointmentState.get());
		section.findViewById(R.id.appointment_decline).performClick();
		assertEquals(ScheduleItemInvitee.State.DECLINED, appointments.get(0).appointmentState.get());

		// A3 ends after midnight, so its end carries its own date, whereas A1's single-day range
		// shows the date once.
		assertEquals("Mon, Jan 5, 2026 7:00 PM - Tue, Jan 6, 2026 1:00 AM",
				AppointmentDetailMainSectionViewModel.newInstance(appointments.get(2)).getReadableAppointmentDateTime());
	}
}
