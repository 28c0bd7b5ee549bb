/*
 * Declares a support fragment that adds no members to Fragment.
 */
package com.pelnenix.bearing.client.eventguide.controller.attendeelist.ui;

import android.support.v4.app.Fragment;

public class AttendeeListFragment extends Fragment {
}
