/*
 * Holds the tokens of one event's secure login; the access token and its expiry can change, the
 * refresh details cannot. toString and fromJson use the same five keys, which lets User save the
 * info as a string and read it back.
 */
package com.pelnenix.bearing.client.model

import org.json.JSONObject

/**
 * The tokens that the secure login gives for one event; expiries are epoch milliseconds.
 */
class AccessTokenInfo(
    var accessToken: String,
    var accessTokenExpiry: Long,
    val refreshToken: String,
    val refreshTokenExpiry: Long,
    val refreshUrl: String
) {
    /**
     * Counts as expired at the expiry millisecond itself: expiry 1000 and now 1000 gives true.
     */
    val isAccessTokenExpired: Boolean
        get() = accessTokenExpiry <= System.currentTimeMillis()

    val isRefreshTokenExpired: Boolean
        get() = refreshTokenExpiry <= System.currentTimeMillis()

    // Milliseconds until the access token expires, 0 once it has.
    val nextRefreshTime: Long
        get() = maxOf(0L, accessTokenExpiry - System.currentTimeMillis())

    /**
     * Writes the same keys that fromJson reads, so a saved string turns back into equal values.
     */
    override fun toString(): String = JSONObject()
        .put("accessToken", accessToken)
        .put("accessTokenExpiry", accessTokenExpiry)
        .put("refreshToken", refreshToken)
        .put("refreshTokenExpiry", refreshTokenExpiry)
        .put("refreshUrl", refreshUrl)
        .toString()

    companion object {
        // Lets Java code call AccessTokenInfo.fromJson directly, as User does.
        @JvmStatic
        fun fromJson(json: String): AccessTokenInfo = with(JSONObject(json)) {
            // getString and getLong throw JSONException when a key is missing, so a saved string
            // lacking any key fails here.
            AccessTokenInfo(getString("accessToken"), getLong("accessTokenExpiry"),
                getString("refreshToken"), getLong("refreshTokenExpiry"), getString("refreshUrl"))
        }
    }
}
