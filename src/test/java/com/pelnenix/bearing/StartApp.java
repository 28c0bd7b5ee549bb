/*
 * A single test method drives the run: it executes the seed statements, writes settings, starts
 * the guide, idles the main looper, then prints and draws what is on screen. texts flattens a view
 * tree into its bracketed strings.
 */
package com.pelnenix.bearing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnenix.bearing.client.ApplicationDelegate;
import com.pelnenix.bearing.client.eventguide.guide.view.GuideHomeActivity;
import com.pelnenix.bearing.client.navigation.access.IntentBuilder;
import com.pelnenix.bearing.client.util.db.StorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app with Robolectric as its host (run by name, not part of the test run): loads
 * stubs/seed.sql, selects the seeded event and signs its user in as event choice and sign-in
 * would, launches the launcher activity and prints what the guide shows, saving it to
 * target/guide.png. Given -Durl=nx://..., it then opens that link as Android would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String seed = new String(Files.readAllBytes(Paths.get("stubs/seed.sql")), StandardCharsets.UTF_8);
		// Comment lines starting with -- are removed first; multiline mode makes ^ and $ match at
		// each line. The script is then split at each semicolon, and pieces that are only
		// whitespace, such as the one after the last semicolon, are skipped.
		for (String statement : seed.replaceAll("(?m)^--.*$", "").split(";")) {
			if (!statement.trim().isEmpty()) {
				StorageManager.getInstance().getDatabaseQueryHelper().getWritableDatabase().execSQL(statement);
			}
		}
		TestData.settings("E1", "U1");

		AppCompatActivity guide = Robolectric.buildActivity(GuideHomeActivity.class).setup().get();
		TestData.idle();
		System.out.println("Guide cards: " + texts(guide.findViewById(R.id.guide_cards)));
		System.out.println("Quick links: " + texts(guide.findViewById(R.id.quick_links)));
		View screen = guide.getWindow().getDecorView();
		// The decor view is drawn into a bitmap of its laid-out size; the native graphics mode set
		// on the class makes this produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream png = new FileOutputStream("target/guide.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("Screen saved to target/guide.png");

		String url = System.getProperty("url");
		if (url != null) {
			// The link becomes an intent, the package manager names the activity that handles it,
			// and that class is started with the intent.
			Intent intent = new IntentBuilder().buildBaseActivityIntentFromNxUrl(ApplicationDelegate.getContext(), url);
			String activity = guide.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
			AppCompatActivity opened = (AppCompatActivity) Robolectric
					.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent).setup().get();
			TestData.idle();
			// The fragment in the container and its arguments show what the link resolved to.
			Fragment shown = opened.getSupportFragmentManager().findFragmentById(R.id.container);
			System.out.println(url + " opens " + activity + " showing "
					+ shown.getClass().getSimpleName() + " " + shown.getArguments());
		}
	}

	/**
	 * Walks the tree depth-first, appending each TextView's text in brackets in child order; other
	 * leaf views add nothing.
	 */
	private static String texts(View view) {
		StringBuilder texts = new StringBuilder();
		if (view instanceof TextView) {
			texts.append('[').append(((TextView) view).getText()).append(']');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}
}
