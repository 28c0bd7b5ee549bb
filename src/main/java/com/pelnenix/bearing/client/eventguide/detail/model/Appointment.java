/*
 * Holds one appointment's details, filled in through the nested Builder, which writes straight
 * into a single Appointment and hands that same object back from build(). Appointment has no
 * setters, so apart from the observable state its fields change only through the builder that made
 * it.
 */
package com.pelnenix.bearing.client.eventguide.detail.model;

import android.databinding.ObservableField;

import com.pelnenix.bearing.client.model.ScheduleItemInvitee;

import java.util.Date;
import java.util.List;

public class Appointment {
	/**
	 * Public and final so that data-bound views can observe it; set() on it, from the builder or
	 * later, replaces the invitee answer in place and tells observers.
	 */
	public final ObservableField<ScheduleItemInvitee.State> appointmentState = new ObservableField<ScheduleItemInvitee.State>();

	private final String oid;
	private String name;
	private String location;
	private Date appointmentStartDateTime;
	private Date appointmentEndDateTime;
	private List<AppointmentAttendee> appointmentRequesters;
	private String appointmentType;

	/**
	 * Private, so the Builder is the one way to make an Appointment, and oid is fixed from the
	 * start.
	 */
	private Appointment(String oid) {
		this.oid = oid;
	}

	public String getOid() {
		return oid;
	}

	public String getName() {
		return name;
	}

	public String getLocation() {
		return location;
	}

	public Date getAppointmentStartDateTime() {
		return appointmentStartDateTime;
	}

	public Date getAppointmentEndDateTime() {
		return appointmentEndDateTime;
	}

	public List<AppointmentAttendee> getAppointmentRequesters() {
		return appointmentRequesters;
	}

	public String getAppointmentType() {
		return appointmentType;
	}

	public static class Builder {
		private final Appointment appointment;

		public Builder(String oid) {
			appointment = new Appointment(oid);
		}

		public Builder name(String name) {
			appointment.name = name;
			return this;
		}

		public Builder location(String location) {
			appointment.location = location;
			return this;
		}

		public Builder appointmentStartDateTime(Date start) {
			appointment.appointmentStartDateTime = start;
			return this;
		}

		public Builder appointmentEndDateTime(Date end) {
			appointment.appointmentEndDateTime = end;
			return this;
		}

		public Builder appointmentRequesters(List<AppointmentAttendee> requesters) {
			appointment.appointmentRequesters = requesters;
			return this;
		}

		public Builder appointmentState(ScheduleItemInvitee.State state) {
			appointment.appointmentState.set(state);
			return this;
		}

		public Builder appointmentType(String type) {
			appointment.appointmentType = type;
			return this;
		}

		/**
		 * Returns the same object each time, so builder calls made after build() still change the
		 * appointment already handed out.
		 */
		public Appointment build() {
			return appointment;
		}
	}
}
