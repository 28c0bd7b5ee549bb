package com.pelnenix.bearing.client.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelnenix.bearing.client.ApplicationDelegate;
import com.pelnenix.bearing.client.model.User;
import com.pelnenix.bearing.client.navigation.access.IntentBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;

public class AuthenticationHelper {

	/**
	 * The same JSON with each key turned from camelCase to snake_case (accessToken to
	 * access_token); values are left as they are.
	 */
	public String convertJsonKeyToSecureFormat(String json) throws JSONException {
		JSONObject camelCase = new JSONObject(json);
		JSONObject snakeCase = new JSONObject();
		for (Iterator<String> keys = camelCase.keys(); keys.hasNext(); ) {
			String key = keys.next();
			// Each capital gets an underscore before it, then the key is lower-cased:
			// accessTokenExpiry becomes access_token_expiry. Locale.US keeps lower-casing the same
			// on any device locale. Two keys that map to one name keep the later one's value.
			snakeCase.put(key.replaceAll("([A-Z])", "_$1").toLowerCase(Locale.US), camelCase.get(key));
		}
		return snakeCase.toString();
	}

	/**
	 * True where the user has token info saved for the selected event.
	 */
	public static boolean isAuthenticated() {
		// Only checks that info is saved, so an expired token still counts.
		return User.getInstance().getAccessTokenInfo() != null;
	}

	/**
	 * Opens the login page for the event, nx://login?eventOid=..., as a new task. The login page
	 * is a sign-in service and is not in this code.
	 */
	public static void redirectToLoginPage(String eventOid) {
		Context context = ApplicationDelegate.getContext();
		String loginUrl = Uri.parse("nx://login").buildUpon()
				.appendQueryParameter("eventOid", eventOid).toString();
		Intent intent = new IntentBuilder().buildBaseActivityIntentFromNxUrl(context, loginUrl);
		// The application context is not an activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
