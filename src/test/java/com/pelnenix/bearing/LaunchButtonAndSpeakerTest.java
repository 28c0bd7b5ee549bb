/*
 * Binds StyledLaunchButtonViewModel to the inflated launch-button layout and checks text, hint,
 * tag and background, including a background downloaded from a local HTTP server that replaces its
 * fallback icon. It also checks when a fallback exists, and how SpeakerViewModel sorts, describes
 * and opens speakers. bind and resourceShown serve the button tests: one builds a bound button,
 * the other reports which drawable resource the background came from.
 */
package com.pelnenix.bearing;

import static com.pelnenix.bearing.TestData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.pelnenix.bearing.client.eventguide.controller.viewmodel.StyledLaunchButtonViewModel;
import com.pelnenix.bearing.client.eventguide.guide.viewmodel.SpeakerViewModel;
import com.pelnenix.bearing.client.model.LaunchItem;
import com.pelnenix.bearing.client.model.Person;
import com.pelnenix.bearing.databinding.ViewLaunchButtonBindingImpl;
import com.pelnenix.view.StyledLaunchButton;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchButtonAndSpeakerTest {

	private static StyledLaunchButton bind(LaunchItem item) {
		// The application context is wrapped in AppTheme so that the layout's theme attributes
		// resolve when inflating.
		View button = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
				.inflate(R.layout.view_launch_button, null);
		ViewLaunchButtonBindingImpl binding = (ViewLaunchButtonBindingImpl)
				new DataBinderMapperImpl().getDataBinder(null, button, R.layout.view_launch_button);
		binding.setViewModel(new StyledLaunchButtonViewModel(item));
		binding.executePendingBindings();
		return (StyledLaunchButton) button;
	}

	private static int resourceShown(StyledLaunchButton button) {
		// Robolectric records the resource a drawable was created from; a bitmap built from
		// downloaded bytes has none and reports -1.
		return shadowOf(button.getBackground()).getCreatedFromResId();
	}

	@Test
	public void aLaunchItemShowsItsTextHintAndIcon() {
		LaunchItem item = new LaunchItem("schedule", "Schedule", null, "icon_schedule", "nx://filteredscheduleactivities");
		StyledLaunchButton button = bind(item);
		assertEquals("Schedule", button.getText().toString());
		assertEquals("schedule", button.getHint().toString());
		assertSame(item, button.getTag());
		assertEquals(R.drawable.icon_schedule, resourceShown(button));

		// A null item binds without error and leaves empty text and no tag.
		button = bind(null);
		assertEquals("", button.getText().toString());
		assertNull(button.getTag());
	}

	@Test
	public void anAssetImageShowsTheFallbackUntilItHasDownloaded() throws Exception {
		byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icon_map.png"));
		// Port 0 lets the system pick a free loopback port, read back below. /none.png has no
		// context, so the server answers it with an error status.
		HttpServer assets = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		assets.createContext("/map.png", exchange -> {
			exchange.sendResponseHeaders(200, png.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(png);
			}
		});
		assets.start();
		try {
			String url = "http://localhost:" + assets.getAddress().getPort();
			StyledLaunchButton missing = bind(new LaunchItem("x", "X", url + "/none.png", "icon_speakers", null));
			StyledLaunchButton map = bind(new LaunchItem("map", "Map", url + "/map.png", "icon_schedule", null));
			// Right after binding, the map button shows its icon as a fallback while the download
			// is still under way.
			assertEquals(R.drawable.icon_schedule, resourceShown(map));
			// Polls up to 100 times, 100 ms apart, about ten seconds in all, idling the main
			// looper each time so the finished download can reach the view.
			for (int i = 0; i < 100 && resourceShown(map) == R.drawable.icon_schedule; i++) {
				Thread.sleep(100);
				idle();
			}
			// The background is now the served PNG, 48 pixels wide, and no longer comes from a
			// resource.
			assertEquals(48, ((BitmapDrawable) map.getBackground()).getBitmap().getWidth());
			assertEquals(-1, resourceShown(map));
			// The failed download leaves the other button on its fallback icon.
			assertEquals(R.drawable.icon_speakers, resourceShown(missing));
		} finally {
			assets.stop(0);
		}
	}

	@Test
	public void onlyAPendingImageHasAFallback() {
		String[][] items = { { "http://assets.test/a.png", "icon_map" }, { "http://assets.test/a.png", null },
				{ null, "icon_map" }, { null, null } };
		for (String[] assetAndIcon : items) {
			StyledLaunchButtonViewModel model = new StyledLaunchButtonViewModel(
					new LaunchItem("n", "N", assetAndIcon[0], assetAndIcon[1], null));
			// Of the four combinations, only an asset URL together with an icon name yields a
			// fallback, built from that icon.
			if (assetAndIcon[0] != null && assetAndIcon[1] != null) {
				assertEquals(R.drawable.icon_map, shadowOf(
						model.getFallbackLoadable(RuntimeEnvironment.getApplication()).getDrawable()).getCreatedFromResId());
			} else {
				assertNull(model.getFallbackLoadable(RuntimeEnvironment.getApplication()));
			}
		}
	}

	@Test
	public void speakersSortDescribeThemselvesAndOpenTheirDetail() {
		SpeakerViewModel zoe = new SpeakerViewModel(new Person("P 1", "Zoe", "Adams", "Chair", "Acme", "http://assets.test/zoe.png"));
		SpeakerViewModel al = new SpeakerViewModel(new Person("P2", "Al", "Baker", null, "Acme", null));
		SpeakerViewModel bea = new SpeakerViewModel(new Person("P3", "Bea", null, "", null, null));
		List<SpeakerViewModel> speakers = Arrays.asList(zoe, bea, al);
		// The expected order follows first names; by last name, zoe would come first.
		Collections.sort(speakers);
		assertEquals(Arrays.asList(al, bea, zoe), speakers);
		assertEquals("Zoe Adams", zoe.getDisplayName());
		assertEquals("http://assets.test/zoe.png", zoe.getImageUrl());
		// Title and company are joined with a comma. A null or empty part is dropped, and with
		// neither part the description is empty.
		assertEquals("Chair, Acme", zoe.getDescription());
		assertEquals("Acme", al.getDescription());
		assertEquals("", bea.getDescription());

		Activity guide = Robolectric.buildActivity(Activity.class).setup().get();
		zoe.navigateToDetailPage(new View(guide));
		Intent detail = shadowOf(guide).getNextStartedActivity();
		// The space in the oid is percent-encoded in the detail link, and the intent is limited to
		// the app's own package.
		assertEquals("nx://detail?tableName=people&oid=P%201", detail.getDataString());
		assertEquals("com.pelnenix.bearing", detail.getPackage());
	}
}
