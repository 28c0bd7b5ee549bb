/*
 * Holds an attendee's name, set through the nested Builder, whose build() returns the one object
 * it has been filling.
 */
package com.pelnenix.bearing.client.eventguide.detail.model;

public class AppointmentAttendee {
	private String name;

	public String getName() {
		return name;
	}

	public static class Builder {
		private final AppointmentAttendee attendee = new AppointmentAttendee();

		public Builder name(String name) {
			attendee.name = name;
			return this;
		}

		public AppointmentAttendee build() {
			return attendee;
		}
	}
}
