package com.pelnenix.bearing.client.navigation.access;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentBuilder {

	/**
	 * A view intent for the nx URL, limited to this app, so that the manifest picks its activity.
	 */
	public Intent buildBaseActivityIntentFromNxUrl(Context context, String nxUrl) {
		// setPackage keeps resolution inside this app; with no matching activity, startActivity
		// throws ActivityNotFoundException.
		return new Intent(Intent.ACTION_VIEW, Uri.parse(nxUrl)).setPackage(context.getPackageName());
	}
}
