/*
 * Launches GuideHomeActivity in Robolectric over seeded settings and database rows. It checks the
 * cards for an event before, during and after it, and the quick links built from launch items. It
 * also checks how collapsing the app bar shrinks the quick links and when the toolbar appears.
 * Scrolling is driven by calling the app bar's behavior nested-scroll methods directly.
 */
package com.pelnenix.bearing;

import static com.pelnenix.bearing.TestData.idle;
import static com.pelnenix.bearing.TestData.settings;
import static com.pelnenix.bearing.TestData.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenix.bearing.client.eventguide.guide.view.GuideHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class GuideFragmentTest {
	/**
	 * One day in milliseconds.
	 */
	private static final long DAY = 86400000L;

	private Activity guide;
	private AppBarLayout bar;
	private AppBarLayout.Behavior behavior;

	/**
	 * Formats now plus the offset as a New York local timestamp, matching the time zone given to
	 * the events row.
	 */
	private static String fromNow(long milliseconds) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("America/New_York"));
		return format.format(new Date(System.currentTimeMillis() + milliseconds));
	}

	private Activity launch() {
		// setup runs create, start and resume; idle then lets queued work finish before the views
		// are read.
		guide = Robolectric.buildActivity(GuideHomeActivity.class).setup().get();
		idle();
		bar = guide.findViewById(R.id.guide_app_bar);
		// The behavior holds the bar's offset, which is 0 when expanded and minus the total scroll
		// range when fully collapsed.
		behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
		return guide;
	}

	/**
	 * Each call launches a new activity, so the cards reflect the database rows as they are now.
	 */
	private List<Integer> cards() {
		List<Integer> ids = new ArrayList<Integer>();
		ViewGroup cards = launch().findViewById(R.id.guide_cards);
		for (int i = 0; i < cards.getChildCount(); i++) {
			ids.add(cards.getChildAt(i).getId());
		}
		return ids;
	}

	private void seedQuickLinks() {
		// Three launch items, in insert order Schedule, Speakers and Map, each naming an icon and
		// an nx link.
		sql("insert into launch_items values ('schedule', 'Schedule', null, 'icon_schedule', 'nx://filteredscheduleactivities')");
		sql("insert into launch_items values ('speakers', 'Speakers', null, 'icon_speakers', 'nx://customlist?listOid=S')");
		sql("insert into launch_items values ('map', 'Map', null, 'icon_map', 'nx://itemsatlocation')");
		launch();
	}

	/** Scrolls the app bar up (dy > 0) or down as a nested scroll of the cards would. */
	private void scroll(int dy) {
		CoordinatorLayout coordinator = (CoordinatorLayout) bar.getParent();
		View cards = guide.findViewById(R.id.guide_cards);
		if (dy > 0) {
			// A positive dy is offered before the content scrolls, which collapses the bar. A
			// negative dy is passed as unconsumed scroll after the content, which expands it.
			behavior.onNestedPreScroll(coordinator, bar, cards, 0, dy, new int[2]);
		} else {
			behavior.onNestedScroll(coordinator, bar, cards, 0, 0, 0, dy);
		}
		// Ends the nested scroll as a finished gesture would.
		behavior.onStopNestedScroll(coordinator, bar, cards);
		idle();
	}

	private int icon() {
		return guide.findViewById(R.id.quick_link_icon).getLayoutParams().height;
	}

	private float text() {
		return ((TextView) guide.findViewById(R.id.quick_link_title)).getTextSize();
	}

	private int toolbar() {
		return ((Toolbar) guide.findViewById(R.id.quick_links_toolbar)).getVisibility();
	}

	@Test
	public void cardsFollowTheSelectedEvent() {
		// With no event selected, there are no cards.
		assertEquals(new ArrayList<Integer>(), cards());

		settings("E1", "U1");
		// The event starts a day from now and lasts one day.
		sql("insert into events values ('E1', ?, ?, 'America/New_York')", fromNow(DAY), fromNow(2 * DAY));
		assertEquals(Arrays.asList(R.id.build_schedule_card, R.id.happening_now_card, R.id.up_next_card,
				R.id.recent_session_card, R.id.featured_speakers_card, R.id.featured_sessions_card,
				R.id.featured_sponsors_card), cards());
		// Once the event started a minute ago, the survey card joins the list.
		sql("update events set start_datetime = ?", fromNow(-60000));
		assertEquals(Arrays.asList(R.id.build_schedule_card, R.id.happening_now_card, R.id.up_next_card,
				R.id.recent_session_card, R.id.event_survey_card, R.id.featured_speakers_card,
				R.id.featured_sessions_card, R.id.featured_sponsors_card), cards());
		// Once the event has ended, the build-schedule card goes and the notes card appears.
		sql("update events set end_datetime = ?", fromNow(-1000));
		assertEquals(Arrays.asList(R.id.happening_now_card, R.id.up_next_card, R.id.recent_session_card,
				R.id.event_survey_card, R.id.notes_card, R.id.featured_speakers_card, R.id.featured_sessions_card,
				R.id.featured_sponsors_card), cards());
		assertEquals("Notes", ((TextView) guide.findViewById(R.id.notes_card)).getText().toString());
	}

	@Test
	public void quickLinksShowTheLaunchItemsAndOpenTheirLinks() {
		seedQuickLinks();
		ViewGroup quickLinks = guide.findViewById(R.id.quick_links);
		assertEquals(3, quickLinks.getChildCount());
		View map = quickLinks.getChildAt(2);
		assertEquals("Map", ((TextView) map.findViewById(R.id.quick_link_title)).getText().toString());
		ImageView icon = map.findViewById(R.id.quick_link_icon);
		// The icon is built from the drawable resource named in the launch item row.
		assertEquals(R.drawable.icon_map, shadowOf(icon.getDrawable()).getCreatedFromResId());

		// Clicking the second item, Speakers, starts its link.
		quickLinks.getChildAt(1).performClick();
		assertEquals("nx://customlist?listOid=S", shadowOf(guide).getNextStartedActivity().getDataString());
	}

	@Test
	public void collapsingShrinksTheQuickLinksStepByStepThenShowsTheToolbar() {
		seedQuickLinks();
		int expandedIcon = icon();
		float expandedText = text();
		List<Integer> icons = new ArrayList<Integer>();
		// Scrolls 6 pixels per step, for at most 40 steps, until the toolbar shows. It must stay
		// invisible until then.
		for (int step = 0; step < 40 && toolbar() != View.VISIBLE; step++) {
			assertEquals(View.INVISIBLE, toolbar());
			scroll(6);
			icons.add(icon());
		}
		assertEquals(View.VISIBLE, toolbar());
		// Icon heights never grow while the bar collapses.
		for (int i = 1; i < icons.size(); i++) {
			assertTrue(icons.toString(), icons.get(i) <= icons.get(i - 1));
		}
		// More than three distinct heights show the shrink happens gradually.
		assertTrue(icons.toString(), new java.util.HashSet<Integer>(icons).size() > 3);
		assertTrue(text() < expandedText);

		// Expands the bar fully, back to offset 0, which must restore the original sizes.
		while (behavior.getTopAndBottomOffset() < 0) {
			scroll(-6);
		}
		assertEquals(View.INVISIBLE, toolbar());
		assertEquals(expandedIcon, icon());
		assertEquals(expandedText, text(), 0f);
	}

	@Test
	public void aTurnResizesNothingAndTheToolbarShowsOnlyOnceFullyCollapsed() {
		seedQuickLinks();
		int remaining;
		// Collapses to within one pixel of full collapse without overshooting. For example, a
		// range of 100 at offset -96 leaves 4, so the step is 3 and 1 pixel remains.
		while ((remaining = bar.getTotalScrollRange() + behavior.getTopAndBottomOffset()) > 1) {
			scroll(Math.min(6, remaining - 1));
		}
		assertEquals(View.INVISIBLE, toolbar());
		// Turning back after this point: the first downward step leaves the size unchanged, and
		// the second grows it.
		int collapsing = icon();
		scroll(-6);
		assertEquals(collapsing, icon());
		scroll(-6);
		assertTrue(icon() > collapsing);

		// Scrolls the last pixels to collapse the bar fully.
		while ((remaining = bar.getTotalScrollRange() + behavior.getTopAndBottomOffset()) > 0) {
			scroll(Math.min(6, remaining));
		}
		// The toolbar shows only now, at full collapse.
		assertEquals(View.VISIBLE, toolbar());
	}
}
