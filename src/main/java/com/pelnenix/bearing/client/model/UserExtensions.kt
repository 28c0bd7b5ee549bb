/*
 * Stores the current user's access token as a WebView cookie for the given base URL, in one of two
 * formats picked by the "secure_login_flow" feature flag. With the flag on, the token info is
 * converted, URL-encoded and stored under an event-specific cookie name, then flushed. Otherwise a
 * JSON object keyed by event oid is stored as "user_tokens". JSON errors are logged and swallowed.
 */
package com.pelnenix.bearing.client.model

import android.webkit.CookieManager

import com.pelnenix.bearing.client.ApplicationSettings
import com.pelnenix.bearing.client.account.AuthenticationHelper
import com.pelnenix.util.CCLogger

import java.net.URLEncoder
import java.nio.charset.Charset

import org.json.JSONException
import org.json.JSONObject

class UserExtensions {
    companion object {
        private val TAG = UserExtensions::class.simpleName

        @JvmStatic
        fun addAccessTokenToCookies(eventOid: String, baseUrl: String) {
            try {
                if (ApplicationSettings.isFeatureEnabled("secure_login_flow")) {
                    val accessTokens = User.getInstance().accessTokenInfo.toString();
                    val newSecureTokenFormat = AuthenticationHelper().convertJsonKeyToSecureFormat(accessTokens)
                    // Encoding keeps characters such as ';' or '=' inside the token from breaking
                    // the cookie's name=value format.
                    val encodedUserCookie = URLEncoder.encode(newSecureTokenFormat, Charset.defaultCharset().name())
                    val cookie = "${eventOid}_tokens=$encodedUserCookie"
                    CookieManager.getInstance().setCookie(baseUrl, cookie);
                    // Flushing writes the cookie to persistent storage at once; the legacy branch
                    // leaves this to the cookie manager.
                    CookieManager.getInstance().flush();
                } else {
                    val tokensJson = JSONObject()
                    // For event oid "e1", the cookie becomes user_tokens={"e1":"<token>"}.
                    tokensJson.put(eventOid, User.getInstance().accessToken)
                    //This is old format
                    val userCookie = "user_tokens=$tokensJson"
                    CookieManager.getInstance().setCookie(baseUrl, userCookie);
                }
            } catch (e: JSONException) {
                CCLogger.error(TAG, "onStartup", "Error setting cookie", e)
            }
        }
    }
}
