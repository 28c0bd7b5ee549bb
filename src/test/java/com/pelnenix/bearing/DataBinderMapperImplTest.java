/*
 * Checks DataBinderMapperImpl for each listed layout. The inflated layout must map to the binding
 * class named after it, that binding must keep the inflated root, and the root's tag must map back
 * to the layout id. A second test covers a mismatched layout, untagged views, view arrays and
 * layouts that are not data-bound.
 */
package com.pelnenix.bearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
	/**
	 * Resource names whose CamelCase form plus BindingImpl must name an existing binding class.
	 */
	private static final String[] LAYOUTS = { "appointment_detail_row_attendees", "attendee_chip_layout",
			"attendee_picker_layout", "attendees_list_item", "dialog_edit_custom_schedule_event",
			"event_countdown_layout", "event_countdown_unit", "event_lockup_layout", "guide_card_base",
			"guide_card_featured_sponsors_item", "guide_card_person_base", "guide_card_schedule_action",
			"guide_card_schedule_base", "guide_card_simple_horizontal_list_item",
			"guide_card_simple_text_action_content", "guide_card_simple_text_button_content",
			"guide_card_simple_text_content", "guide_card_simple_vertical_list_item", "invitations_list_item",
			"list_item_my_contact_pending_contact", "login_prompt", "me_list_item", "more_list_item",
			"nax_guide_layout", "quick_link_item", "quick_links_layout", "social_post_activity",
			"social_post_photo_fragment", "view_appointment_detail_main_section", "view_launch_button",
			"view_me_header", "view_person_carousel_horizontal", "view_person_carousel_vertical" };

	private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

	private static View inflate(int layoutId) {
		// Inflating with the app theme lets the layouts' theme attributes resolve.
		return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
				.inflate(layoutId, null);
	}

	@Test
	public void eachLayoutGivesItsOwnBindingAndItsTagGivesItBack() throws Exception {
		for (String name : LAYOUTS) {
			// Reads the R.layout field by reflection; a missing name throws NoSuchFieldException.
			int layoutId = R.layout.class.getField(name).getInt(null);
			View root = inflate(layoutId);
			StringBuilder binding = new StringBuilder("com.pelnenix.bearing.databinding.");
			// For example, view_launch_button becomes ViewLaunchButton, so the expected class is
			// ViewLaunchButtonBindingImpl.
			for (String word : name.split("_")) {
				binding.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
			}
			assertSame(name, Class.forName(binding + "BindingImpl"), mapper.getDataBinder(null, root, layoutId).getClass());
			assertSame(root, mapper.getDataBinder(null, root, layoutId).getRoot());
			// The root's tag, such as layout/quick_link_item_0, must give back the same id.
			assertEquals(name, layoutId, mapper.getLayoutId((String) root.getTag()));
		}
	}

	@Test
	public void wrongUntaggedAndForeignViewsAndTags() {
		View quickLink = inflate(R.layout.quick_link_item);
		try {
			// A quick_link_item root requested as login_prompt is refused, and the message names
			// the tag it found.
			mapper.getDataBinder(null, quickLink, R.layout.login_prompt);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("login_prompt is invalid. Received: layout/quick_link_item_0"));
		}
		View untagged = new View(RuntimeEnvironment.getApplication());
		// Both arrays start with the untagged view, and both must throw.
		for (View[] views : new View[][] { { untagged }, { untagged, quickLink } }) {
			try {
				mapper.getDataBinder(null, views, R.layout.quick_link_item);
				fail();
			} catch (RuntimeException e) {
				assertEquals("view must have a tag", e.getMessage());
			}
		}
		// With a tagged view first and the untagged one second, the result is null, as it is for
		// an empty array.
		assertNull(mapper.getDataBinder(null, new View[] { quickLink, untagged }, R.layout.quick_link_item));
		assertNull(mapper.getDataBinder(null, new View[0], R.layout.quick_link_item));
		// banner has no binding: the mapper returns null, and getLayoutId gives 0 for its tag and
		// for null.
		assertNull(mapper.getDataBinder(null, untagged, R.layout.banner));
		assertEquals(0, mapper.getLayoutId("layout/banner_0"));
		assertEquals(0, mapper.getLayoutId(null));
	}
}
