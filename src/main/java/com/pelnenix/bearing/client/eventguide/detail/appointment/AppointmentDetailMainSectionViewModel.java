/*
 * Backs the main section of an appointment detail view. It formats the appointment's start and end
 * for display and records accept or decline by setting the appointment's state.
 */
package com.pelnenix.bearing.client.eventguide.detail.appointment;

import android.view.View;

import com.pelnenix.bearing.client.eventguide.detail.model.Appointment;
import com.pelnenix.bearing.client.model.Event;
import com.pelnenix.bearing.client.model.ScheduleItemInvitee;
import com.pelnenix.util.date.DateUtility;

public class AppointmentDetailMainSectionViewModel {

    public Appointment appointment;

    /**
     * The appointment must be non-null, because every method here dereferences it without a check.
     */
    public static AppointmentDetailMainSectionViewModel newInstance(Appointment appointment) {
        AppointmentDetailMainSectionViewModel vm = new AppointmentDetailMainSectionViewModel();
        vm.appointment = appointment;
        return vm;
    }

    public String getReadableAppointmentDateTime() {
        // Both times are formatted in the selected event's time zone, not the device's.
        return DateUtility.formatDisplayableStartAndEndDate(appointment.getAppointmentStartDateTime(), appointment.getAppointmentEndDateTime(), Event.getSelectedEventTimeZone());
    }

    /**
     * Sets the state to ACCEPTED; declineAppointment sets DECLINED the same way.
     */
    public void acceptAppointment(View view) {
        appointment.appointmentState.set(ScheduleItemInvitee.State.ACCEPTED);
    }

    public void declineAppointment(View view) {
        appointment.appointmentState.set(ScheduleItemInvitee.State.DECLINED);
    }
}
