package com.pelnenix.bearing.client.eventguide.schedule;

import android.support.v4.app.Fragment;

public class BaseScheduleListFragment extends Fragment {
}
