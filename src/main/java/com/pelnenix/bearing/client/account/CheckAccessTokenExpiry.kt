/*
 * Runs a self-rescheduling coroutine loop that keeps the selected event's access token fresh while
 * the secure login flow is on and the device is online. Each pass reads the user's token info. An
 * expired refresh token sends the user to login, and an expired access token is renewed through a
 * POST to its refresh URL. Otherwise the pass sleeps until the next refresh time and calls
 * checkWhileOnline again, which cancels the previous job and starts a new one. The job field is
 * the only state kept between passes, and a successful renewal is saved and announced through a
 * local broadcast.
 */
package com.pelnenix.bearing.client.account

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.pelnenix.bearing.client.ApplicationDelegate
import com.pelnenix.bearing.client.ApplicationSettings
import com.pelnenix.bearing.client.model.AccessTokenInfo
import com.pelnenix.bearing.client.model.Event
import com.pelnenix.bearing.client.model.User
import com.pelnenix.bearing.net.NetworkAvailabilityCheck
import com.pelnenix.bearing.net.httpclient.CompassHttpClient
import com.pelnenix.bearing.net.httpclient.JsonHttpResult
import com.pelnenix.util.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.HttpURLConnection

/**
 * Starts and maintains a recursive, coroutine-based timer to notify when an AccessToken must be refreshed/verified.
 */
object CheckAccessTokenExpiry: CoroutineScope by CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("CheckAccessTokenExpiry")) {
    /**
     * Handle of the latest launched pass; it still points at a finished job when a pass ends
     * without rescheduling, and cancelling that finished job on the next call has no effect.
     */
    private var job: Job? = null

    @JvmStatic
    @Synchronized
    fun checkWhileOnline() {
        // Cancelling first keeps only one timer chain alive, even when this is called again from
        // inside the running job itself; synchronized, as the main thread and that job both call it.
        job?.cancel()
        // Read once before launching, so every step of this pass uses the event selected at call
        // time, even if the selection changes during the delay.
        val eventOid: String? = Event.getSelectedEventOid()
        val shouldCheckExpiry = shouldCheckExpiry(eventOid)

        // When any condition fails, no job is launched, and the chain stays stopped until
        // something calls checkWhileOnline again.
        if (shouldCheckExpiry) {
            job = launch {
                val accessTokenInfo: AccessTokenInfo? = User.getInstance().accessTokenInfo

                // Without token info the pass ends and schedules no further check.
                if (accessTokenInfo == null) {
                 return@launch
                }

                // The refresh token is checked first, because once it has expired the access token
                // cannot be renewed and the user must log in again.
                if (accessTokenInfo.isRefreshTokenExpired) {
                    AuthenticationHelper.redirectToLoginPage(eventOid)
                    return@launch
                }

                if (accessTokenInfo.isAccessTokenExpired) {
                    val accessTokenRequest = CompassHttpClient.getInstance().post(accessTokenInfo.refreshUrl, null, null as JSONObject?)
                    // The refresh token is sent in the Refresh-Token header rather than in a body.
                    accessTokenRequest.headers()?.put("Refresh-Token", accessTokenInfo.refreshToken)
                    accessTokenRequest.setHighPriority()
                    // Blocks this coroutine on its IO dispatcher thread until the reply arrives.
                    val accessTokenResponse = accessTokenRequest.waitForResponse()

                    // Only 201 Created with a JSON result counts as success; any other status or
                    // result type sends the user to login.
                    if ((accessTokenResponse.statusCode == HttpURLConnection.HTTP_CREATED) && (accessTokenResponse is JsonHttpResult)) {
                        // A 201 whose JSON is null ends the pass with neither a retry nor a
                        // redirect.
                        val responseJson = (accessTokenResponse as JsonHttpResult).json ?: return@launch

                        // Checked again so eventOid is known to be non-null for the save and
                        // broadcast below.
                        if (!eventOid.isNullOrEmpty()) {
                            // The new token and expiry overwrite the in-memory info before it is
                            // stored for this event.
                            accessTokenInfo.accessToken = responseJson.optString("accessToken")
                            accessTokenInfo.accessTokenExpiry = responseJson.optLong("accessTokenExpiry")
                            User.getInstance().saveAccessTokenFromSecureLogin(accessTokenInfo, eventOid)

                            broadcastAccessTokenRefreshed(eventOid)

                            // Waits nextRefreshTime, read by delay as milliseconds, and then
                            // starts the next pass.
                            delay(accessTokenInfo.nextRefreshTime)
                            checkWhileOnline()
                            return@launch
                        }
                        return@launch
                    }
                    else {
                        AuthenticationHelper.redirectToLoginPage(eventOid)
                        return@launch
                    }
                }

                // The token is still valid, so the pass sleeps and checks again; if the device
                // went offline meanwhile, the next call launches nothing.
                delay(accessTokenInfo.nextRefreshTime)
                checkWhileOnline()
            }
        }
    }

    /**
     * All four must hold: the feature flag is on, the network is up, the user is authenticated,
     * and an event is selected; a null or empty oid fails.
     */
    fun shouldCheckExpiry(eventOid: String?) : Boolean {
        return (ApplicationSettings.isFeatureEnabled("secure_login_flow")
                && NetworkAvailabilityCheck.isOnline() && AuthenticationHelper.isAuthenticated()
                && !eventOid.isNullOrEmpty())
    }

    /**
     * Receivers registered with LocalBroadcastManager for this action get the event oid in the
     * eventOid extra, and the broadcast stays inside the app process.
     */
    private fun broadcastAccessTokenRefreshed(eventOid: String) {
        val intent = Intent("com.pelnenix.accessTokenRefreshed")
        intent.putExtra("eventOid", eventOid)
        LocalBroadcastManager.getInstance(ApplicationDelegate.getContext()).sendBroadcast(intent)
    }
}
