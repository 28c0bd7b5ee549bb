/*
 * A support fragment that adds nothing to Fragment's own behavior.
 */
package com.pelnenix.bearing.client.eventguide.contacts.view.fragment;

import android.support.v4.app.Fragment;

public class PendingContactsListFragment extends Fragment {
}
