/*
 * Holds the PENDING, ACCEPTED and DECLINED answers of a schedule item invitee and maps each to and
 * from its stored word.
 */
package com.pelnenix.bearing.client.model;

public class ScheduleItemInvitee {

	/**
	 * An invitee's answer, stored as its word.
	 */
	public enum State {
		PENDING("pending"), ACCEPTED("accepted"), DECLINED("declined");

		private final String value;

		State(String value) {
			this.value = value;
		}

		public String value() {
			return value;
		}

		/**
		 * Compares exactly and is case sensitive, so "Accepted" gives null; null input gives null,
		 * as state.value.equals(null) is false.
		 */
		public static State from(String value) {
			for (State state : values()) {
				if (state.value.equals(value)) {
					return state;
				}
			}
			return null;
		}
	}
}
