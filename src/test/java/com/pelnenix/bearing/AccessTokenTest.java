/*
 * Checks access-token handling against a local HTTP server on the loopback address that answers
 * refresh requests. Without the secure_login_flow feature, the cookie holds a plain token and no
 * refresh is made. With the feature, an expired token is refreshed, saved and broadcast. A refused
 * refresh or an expired refresh token starts the login link instead.
 */
package com.pelnenix.bearing;

import static com.pelnenix.bearing.TestData.idle;
import static com.pelnenix.bearing.TestData.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;

import com.pelnenix.bearing.client.account.CheckAccessTokenExpiry;
import com.pelnenix.bearing.client.model.AccessTokenInfo;
import com.pelnenix.bearing.client.model.User;
import com.pelnenix.bearing.client.model.UserExtensions;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AccessTokenTest {
	/**
	 * One hour after class loading, so it stays a future expiry for the whole run.
	 */
	private static final long LATER = System.currentTimeMillis() + 3600000L;

	private HttpServer tokenServer;
	/**
	 * Collects the Refresh-Token header of each refresh request; it is copy-on-write because the
	 * server thread adds while the test thread reads.
	 */
	private final List<String> refreshTokens = new CopyOnWriteArrayList<String>();
	/**
	 * The status the refresh endpoint answers with. It is volatile since a test sets it and the
	 * server thread reads it; 201 is treated as success.
	 */
	private volatile int status = 201;

	@Before
	public void startTokenServer() throws Exception {
		// Port 0 lets the system choose a free port, which signIn reads back; backlog 0 takes the
		// default.
		tokenServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		tokenServer.createContext("/refresh", exchange -> {
			refreshTokens.add(exchange.getRequestHeaders().getFirst("Refresh-Token"));
			// The body always carries new token B expiring at LATER, whatever the status, so the
			// 401 test shows such a token is not saved.
			byte[] answer = ("{\"accessToken\":\"B\",\"accessTokenExpiry\":" + LATER + "}").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/json");
			exchange.sendResponseHeaders(status, answer.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(answer);
			}
		});
		tokenServer.start();
	}

	@After
	public void stopTokenServer() {
		// Stops with no delay so each test starts a fresh server.
		tokenServer.stop(0);
	}

	/**
	 * Stores settings for event E1 and user U1 with the given features. It then saves access token
	 * A and refresh token R, with the given expiries and this server's refresh URL, through the
	 * secure-login path.
	 */
	private void signIn(long accessTokenExpiry, long refreshTokenExpiry, String... features) {
		settings("E1", "U1", features);
		String refreshUrl = "http://localhost:" + tokenServer.getAddress().getPort() + "/refresh";
		User.getInstance().saveAccessTokenFromSecureLogin(
				new AccessTokenInfo("A", accessTokenExpiry, "R", refreshTokenExpiry, refreshUrl), "E1");
	}

	/**
	 * Polls up to 100 times, 100 ms apart, calling idle before each check. It fails after about
	 * ten seconds.
	 */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(100);
		}
		fail();
	}

	private static String login() {
		// getNextStartedActivity removes the intent it returns, so each call sees a later start or
		// null.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (started == null) {
			return null;
		}
		// Starts made from outside an activity need FLAG_ACTIVITY_NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return started.getDataString();
	}

	@Test
	public void theCookieHoldsTheTokenInTheFormatTheFeatureChooses() throws Exception {
		signIn(LATER, LATER, "secure_login_flow");
		UserExtensions.addAccessTokenToCookies("E1", "https://events.test/e1");
		String cookie = CookieManager.getInstance().getCookie("https://events.test/e1");
		assertTrue(cookie, cookie.startsWith("E1_tokens="));
		// substring(10) drops the ten characters of "E1_tokens=", leaving URL-encoded JSON.
		JSONObject secure = new JSONObject(URLDecoder.decode(cookie.substring(10), "UTF-8"));
		assertEquals("A", secure.getString("access_token"));
		assertEquals(LATER, secure.getLong("refresh_token_expiry"));
		assertTrue(secure.getString("refresh_url").endsWith("/refresh"));
		// The secure cookie uses snake_case keys, not the camelCase keys of the refresh answer.
		assertFalse(secure.has("accessToken"));

		// Without the feature, the same token goes into a user_tokens cookie that maps the event
		// id to the bare access token.
		signIn(LATER, LATER);
		UserExtensions.addAccessTokenToCookies("E1", "https://old.events.test/");
		assertEquals("user_tokens={\"E1\":\"A\"}", CookieManager.getInstance().getCookie("https://old.events.test/"));
	}

	@Test
	public void anExpiredTokenIsRefreshedSavedAndAnnounced() throws Exception {
		List<String> announced = new CopyOnWriteArrayList<String>();
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				announced.add(intent.getStringExtra("eventOid"));
			}
		}, new IntentFilter("com.pelnenix.accessTokenRefreshed"));
		signIn(System.currentTimeMillis() - 1000, LATER, "secure_login_flow");

		// The check finishes asynchronously, so await waits for the broadcast.
		CheckAccessTokenExpiry.checkWhileOnline();
		await(() -> !announced.isEmpty());
		assertEquals("[E1]", announced.toString());
		// Exactly one refresh request was sent, carrying refresh token R.
		assertEquals("[R]", refreshTokens.toString());
		assertEquals("B", User.getInstance().getAccessToken());
		assertEquals(LATER, User.getInstance().getAccessTokenInfo().getAccessTokenExpiry());
	}

	@Test
	public void aRefusedRefreshOrAnExpiredRefreshTokenSendsTheUserToLogIn() throws Exception {
		// A 401 answer refuses the refresh.
		status = 401;
		signIn(System.currentTimeMillis() - 1000, LATER, "secure_login_flow");
		CheckAccessTokenExpiry.checkWhileOnline();
		await(() -> "nx://login?eventOid=E1".equals(login()));
		// One request was made, and token A was kept despite the answer's B.
		assertEquals(1, refreshTokens.size());
		assertEquals("A", User.getInstance().getAccessToken());

		// With the refresh token also expired, no request is sent: the count stays at 1 and the
		// login link starts directly.
		signIn(System.currentTimeMillis() - 1000, System.currentTimeMillis() - 1000, "secure_login_flow");
		CheckAccessTokenExpiry.checkWhileOnline();
		await(() -> "nx://login?eventOid=E1".equals(login()));
		assertEquals(1, refreshTokens.size());
	}

	@Test
	public void noRequestWithoutTheFeatureOrOfflineAndAValidTokenIsCheckedAgainWhenItExpires() throws Exception {
		// Without secure_login_flow, an expired token triggers no request.
		signIn(System.currentTimeMillis() - 1000, LATER);
		CheckAccessTokenExpiry.checkWhileOnline();
		signIn(System.currentTimeMillis() - 1000, LATER, "secure_login_flow");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Removing the active network makes the device appear offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		CheckAccessTokenExpiry.checkWhileOnline();
		// Gives any background request time to reach the server before checking that none did.
		Thread.sleep(300);
		assertTrue(refreshTokens.isEmpty());
		assertNull(login());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// The token stays valid for another half second, so no request goes out at once. One goes
		// out after expiry, with no further call needed.
		signIn(System.currentTimeMillis() + 500, LATER, "secure_login_flow");
		CheckAccessTokenExpiry.checkWhileOnline();
		assertTrue(refreshTokens.isEmpty());
		await(() -> "B".equals(User.getInstance().getAccessToken()));
		assertEquals("[R]", refreshTokens.toString());
	}
}
