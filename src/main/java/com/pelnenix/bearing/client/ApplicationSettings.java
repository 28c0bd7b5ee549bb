package com.pelnenix.bearing.client;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;

/**
 * The app's settings, kept in its default shared preferences; the server sync that fills them is
 * not in this code.
 */
public class ApplicationSettings {

	public static SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(ApplicationDelegate.getContext());
	}

	public static boolean isFeatureEnabled(String feature) {
		// A missing set reads as empty, so every feature is off until the enabled_features set
		// names it.
		return preferences().getStringSet("enabled_features", Collections.<String>emptySet())
				.contains(feature);
	}
}
