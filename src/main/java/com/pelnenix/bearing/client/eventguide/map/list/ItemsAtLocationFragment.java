package com.pelnenix.bearing.client.eventguide.map.list;

import android.support.v4.app.Fragment;

public class ItemsAtLocationFragment extends Fragment {
}
