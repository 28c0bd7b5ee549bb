/*
 * Tells whether the device has a connected active network, reading the connectivity service
 * through the application context.
 */
package com.pelnenix.bearing.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelnenix.bearing.client.ApplicationDelegate;

public class NetworkAvailabilityCheck {

	public static boolean isOnline() {
		ConnectivityManager connectivityManager = (ConnectivityManager) ApplicationDelegate
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivityManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo returns null, which counts as offline.
		return network != null && network.isConnected();
	}
}
