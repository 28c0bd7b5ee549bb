package com.pelnenix.bearing.client;

import android.app.Application;
import android.content.Context;

import com.pelnenix.bearing.client.account.CheckAccessTokenExpiry;

/**
 * The app's Application: keeps the application context for code that has none, and starts the
 * access token refresh timer.
 */
public class ApplicationDelegate extends Application {
	/**
	 * Null until onCreate sets it, so getContext returns null and isTablet throws if called before
	 * the Application is created.
	 */
	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static boolean isTablet() {
		// A smallest width of 600 dp or more counts as a tablet, whatever the orientation.
		return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		CheckAccessTokenExpiry.checkWhileOnline();
	}
}
