package com.pelnenix.bearing.client.model;

import android.content.SharedPreferences;

import com.pelnenix.bearing.client.ApplicationSettings;

/**
 * The signed-in user: the ident that sign-in stores and the access tokens saved per event.
 */
public class User {
	/**
	 * The event oid follows this prefix, so each event keeps its own token info under its own key.
	 */
	private static final String ACCESS_TOKEN_INFO = "access_token_info_";
	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	public String getIdent() {
		return ApplicationSettings.preferences().getString("user_ident", null);
	}

	/**
	 * The token info saved for the selected event, or null.
	 */
	public AccessTokenInfo getAccessTokenInfo() {
		String json = ApplicationSettings.preferences()
				.getString(ACCESS_TOKEN_INFO + Event.getSelectedEventOid(), null);
		return json == null ? null : AccessTokenInfo.fromJson(json);
	}

	public String getAccessToken() {
		AccessTokenInfo accessTokenInfo = getAccessTokenInfo();
		return accessTokenInfo == null ? null : accessTokenInfo.getAccessToken();
	}

	public void saveAccessTokenFromSecureLogin(AccessTokenInfo accessTokenInfo, String eventOid) {
		SharedPreferences.Editor editor = ApplicationSettings.preferences().edit();
		editor.putString(ACCESS_TOKEN_INFO + eventOid, accessTokenInfo.toString()).apply();
	}
}
