/*
 * Declares a support fragment with no members, so Fragment's defaults apply.
 */
package com.pelnenix.bearing.client.eventguide.contacts.export;

import android.support.v4.app.Fragment;

public class DuplicateContactListExportFragment extends Fragment {
}
