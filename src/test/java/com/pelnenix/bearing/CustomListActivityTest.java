package com.pelnenix.bearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.pelnenix.bearing.client.eventguide.banner.BannerFragment;
import com.pelnenix.bearing.client.eventguide.contacts.view.fragment.MyContactsListFragment;
import com.pelnenix.bearing.client.eventguide.controller.CustomListActivity;
import com.pelnenix.bearing.client.eventguide.controller.CustomListFragment;
import com.pelnenix.bearing.client.navigation.NavigatorUrl;
import com.pelnenix.bearing.client.navigation.access.IntentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Hashtable;

@RunWith(RobolectricTestRunner.class)
public class CustomListActivityTest {
	/**
	 * %20 in the title decodes to a space, giving "Top picks".
	 */
	private static final String LIST_LINK = "nx://customlist?listOid=L1&title=Top%20picks";
	private ActivityController<CustomListActivity> controller;

	private static Intent link(String url) {
		return new IntentBuilder().buildBaseActivityIntentFromNxUrl(RuntimeEnvironment.getApplication(), url);
	}

	private CustomListActivity open(String url) {
		Intent intent = link(url);
		// Confirms the manifest resolves the link's intent to CustomListActivity before building
		// that activity directly.
		String activity = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		assertEquals(CustomListActivity.class.getName(), activity);
		// setup runs create, start and resume. The "from" extra is expected inside the fragment's
		// com.pelnenix.extraData bundle.
		controller = Robolectric.buildActivity(CustomListActivity.class, intent.putExtra("from", "guide")).setup();
		// Runs posted main-looper work, such as fragment transactions, before inspecting views.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	private void deliver(String url) {
		// Hands the link to the running activity as a new intent.
		controller.newIntent(link(url));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment shown() {
		return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
	}

	private Fragment banner() {
		Fragment banner = controller.get().getSupportFragmentManager().findFragmentByTag(BannerFragment.BANNER_TAG);
		if (banner != null) {
			// Where a banner exists, it must sit in the banner container.
			assertEquals(R.id.sm_layout_banner, banner.getId());
		}
		return banner;
	}

	@Test
	public void linksOpenTheirListsStackedWithTheBannerOnlyOnCustomLists() {
		open(LIST_LINK);
		assertTrue(shown() instanceof CustomListFragment);
		assertEquals("L1", shown().getArguments().getString("listOid"));
		assertEquals("Top picks", shown().getArguments().getString("title"));
		assertEquals("guide", shown().getArguments().getBundle("com.pelnenix.extraData").getString("from"));
		assertNotNull(banner());

		// Another link stacks its fragment and removes the banner; pressing back restores the
		// custom list with its banner.
		deliver("nx://contacts?x=1");
		assertTrue(shown() instanceof MyContactsListFragment);
		assertEquals("1", shown().getArguments().getString("x"));
		assertNull(banner());

		controller.get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown() instanceof CustomListFragment);
		assertNotNull(banner());
	}

	@Test
	public void repeatedUnknownAndEmptyLinksReplaceNothingAndTheLinkSurvivesRecreation() {
		open(LIST_LINK);
		// Recreation rebuilds the activity; the list fragment must come back from the saved state.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment list = shown();
		assertTrue(list instanceof CustomListFragment);
		deliver(LIST_LINK);
		deliver(LIST_LINK);
		deliver("nx://nosuchhost");
		// An intent with no data at all.
		controller.newIntent(new Intent());
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(list, shown());
		// The same fragment instance and an empty back stack show that none of the four links
		// replaced or stacked anything.
		assertEquals(0, controller.get().getSupportFragmentManager().getBackStackEntryCount());
	}

	@Test
	public void queryParametersAreDecoded() {
		// %20 and + both decode to spaces, and %26 decodes to &. A key without = maps to an empty
		// string, and #h is dropped, leaving three entries.
		Hashtable<String, String> parameters = NavigatorUrl.parseQueryParameters("nx://customlist?a%20b=c+d&e=%26f&g#h");
		assertEquals("c d", parameters.get("a b"));
		assertEquals("&f", parameters.get("e"));
		assertEquals("", parameters.get("g"));
		assertEquals(3, parameters.size());
		assertTrue(NavigatorUrl.parseQueryParameters("nx://customlist").isEmpty());
	}
}
