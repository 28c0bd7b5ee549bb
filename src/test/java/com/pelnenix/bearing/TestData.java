/*
 * Gives tests direct writes to the app's database and shared settings, plus a way to run tasks
 * queued on the main looper.
 */
package com.pelnenix.bearing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelnenix.bearing.client.ApplicationSettings;
import com.pelnenix.bearing.client.util.db.StorageManager;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Writes what the sync, event choice and sign-in would: rows of the app's database and settings.
 */
final class TestData {

	static void sql(String sql, Object... args) {
		StorageManager.getInstance().getDatabaseQueryHelper().getWritableDatabase().execSQL(sql, args);
	}

	static void settings(String eventOid, String ident, String... features) {
		// commit writes synchronously, and each call replaces the whole feature set, so features
		// not passed are no longer in it.
		ApplicationSettings.preferences().edit().putString("selected_event_oid", eventOid).putString("user_ident", ident)
				.putStringSet("enabled_features", new HashSet<String>(Arrays.asList(features))).commit();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
