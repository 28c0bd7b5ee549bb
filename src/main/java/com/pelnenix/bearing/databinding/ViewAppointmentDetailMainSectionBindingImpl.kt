/*
 * Fills the appointment detail's main section from its view model: the readable date goes into the
 * date text, and the accept and decline views get the view model's handlers as click listeners.
 */
package com.pelnenix.bearing.databinding

import android.databinding.DataBindingComponent
import android.view.View
import android.widget.TextView
import com.pelnenix.bearing.R
import com.pelnenix.bearing.client.eventguide.detail.appointment.AppointmentDetailMainSectionViewModel

/**
 * Binds an appointment's date and its accept and decline buttons.
 */
class ViewAppointmentDetailMainSectionBindingImpl(component: DataBindingComponent?, root: View) :
    ViewModelBinding<AppointmentDetailMainSectionViewModel>(component, root) {

    override fun bind(viewModel: AppointmentDetailMainSectionViewModel) {
        // The !! throws a NullPointerException if the root has no view with this id, instead of
        // skipping it.
        root.findViewById<TextView>(R.id.appointment_date_time)!!.text = viewModel.readableAppointmentDateTime
        // Each bound method reference becomes a View.OnClickListener, so the handler must take the
        // clicked View.
        root.findViewById<View>(R.id.appointment_accept)!!.setOnClickListener(viewModel::acceptAppointment)
        root.findViewById<View>(R.id.appointment_decline)!!.setOnClickListener(viewModel::declineAppointment)
    }
}
