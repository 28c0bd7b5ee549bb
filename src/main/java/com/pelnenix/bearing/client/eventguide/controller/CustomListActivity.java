/*
 * Hosts one list screen at a time. It picks the fragment from the host of the incoming intent's
 * data URI and puts it in the container view. The first intent builds the root fragment with no
 * back-stack entry. Later intents arriving through onNewIntent replace it and push a back-stack
 * entry, unless their URI equals the one last opened. The static data field holds that last-opened
 * URI; it is kept across state saves and cleared on back. After each change, the banner container
 * is filled only for a CustomListFragment on non-tablet devices.
 */
package com.pelnenix.bearing.client.eventguide.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.pelnenix.bearing.R;
import com.pelnenix.bearing.client.ApplicationDelegate;
import com.pelnenix.bearing.client.eventguide.banner.BannerFragment;
import com.pelnenix.bearing.client.eventguide.contacts.export.DuplicateContactListExportFragment;
import com.pelnenix.bearing.client.eventguide.contacts.view.fragment.MyContactsListFragment;
import com.pelnenix.bearing.client.eventguide.contacts.view.fragment.PendingContactsListFragment;
import com.pelnenix.bearing.client.eventguide.controller.attendeelist.ui.AttendeeListFragment;
import com.pelnenix.bearing.client.eventguide.map.list.ItemsAtLocationFragment;
import com.pelnenix.bearing.client.eventguide.schedule.BaseScheduleListFragment;
import com.pelnenix.bearing.client.navigation.NavigatorUrl;
import com.pelnenix.bearing.widget.GuideActivity;

import java.util.Hashtable;

public class CustomListActivity extends GuideActivity {
	/**
	 * Static, so every instance of this activity shares it; it holds the URI last opened, which
	 * isSameIntent compares against.
	 */
	private static Uri data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null bundle means a fresh start, so the fragment is built here. On recreation the
		// fragment manager restores the fragments itself, so only the URI needs restoring, and it
		// stays null when none was saved.
		if (savedInstanceState == null) {
			data = getIntent().getData();
			openFragment(getIntent(), false);
		} else {
			data = savedInstanceState.getParcelable("saved_data");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (data != null) {
			outState.putParcelable("saved_data", data);
		}
	}

	/**
	 * New intents should open a new fragment.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent returning the newest intent even when that intent is then
		// ignored as a duplicate.
		setIntent(intent);

		// Return immediately if we have a duplicated intent
		if (isSameIntent(intent)) {
			return;
		}

		data = intent.getData();

		openFragment(intent, true);
	}

	/**
	 * Updates the banner for the fragment that is shown after going back.
	 */
	@Override
	public void onBackPressed() {
		// The count is read before super pops the stack. A count above zero means a fragment was
		// popped, so the one now in the container needs its banner rechecked.
		int backStackCount = getSupportFragmentManager()
				.getBackStackEntryCount();

		super.onBackPressed();
		if (backStackCount > 0) {
			checkShouldShowBannerFragment(getSupportFragmentManager()
					.findFragmentById(R.id.container));
		}

		// Clearing the URI lets a later intent for the same URI open again instead of being
		// ignored as a duplicate.
		data = null;
	}

	/**
	 * Check whether the uri inside the provided intent is the same as the
	 * globally stored uri
	 */
	private boolean isSameIntent(final Intent intent) {
		return data != null && data.equals(intent.getData());
	}

	/*
	 * Create and open a fragment based on the host of the intent's data uri
	 */
	private void openFragment(final Intent intent,
			final boolean shouldAddFragmentToBackStack) {

		// Without a data URI there is no host to choose from, so nothing opens and the banner is
		// left as it is.
		if (intent.getData() == null) {
			return;
		}

		Fragment fragmentToOpen = null;
		String host = intent.getData().getHost();

		// Hosts are compared against string resources. The contacts and contacts-export hosts both
		// open MyContactsListFragment, and an unknown host leaves fragmentToOpen null.
		if (host.equals(getString(R.string.cc_data_host_custom_list))) {
			fragmentToOpen = new CustomListFragment();
		} else if (host.equals(getString(R.string.cc_data_host_contacts))
				|| host.equals(getString(R.string.cc_data_host_contacts_export))) {
			fragmentToOpen = new MyContactsListFragment();
		} else if (host.equals(getString(R.string.cc_data_host_pending_contacts))) {
			fragmentToOpen = new PendingContactsListFragment();
		} else if (host.equals(getString(R.string.cc_data_host_duplicate_contact_export))) {
			fragmentToOpen = new DuplicateContactListExportFragment();
		} else if (host.equals(getString(R.string.cc_data_host_attendees))) {
			fragmentToOpen = new AttendeeListFragment();
		} else if (host.equals(getString(R.string.cc_data_host_items_at_location))) {
			fragmentToOpen = new ItemsAtLocationFragment();
		} else if (host.equals(getString(R.string.cc_data_host_multi_level_list))) {
			fragmentToOpen = new MultilevelListFragment();
		} else if (host
				.equals(getString(R.string.cc_data_host_filtered_schedule_activities))) {
			fragmentToOpen = new BaseScheduleListFragment();
		}

		if (fragmentToOpen != null) {
			// parse the parameters embedded in the data
			Hashtable<String, String> parameters = NavigatorUrl
					.parseQueryParameters(intent.getDataString());

			Bundle args = new Bundle();

			// Each parsed query parameter becomes a string argument under its own name.
			for (String key : parameters.keySet()) {
				args.putString(key, parameters.get(key));
			}

			// Any intent extras are passed whole as a nested bundle under the
			// com.pelnenix.extraData key, next to the parsed parameters.
			if (intent.getExtras() != null) {
				args.putBundle("com.pelnenix.extraData",
						intent.getExtras());
			}

			fragmentToOpen.setArguments(args);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// The fragment is tagged with the URI string in data, which both callers set from this
			// intent before calling.
			transaction.replace(R.id.container, fragmentToOpen,
					data.toString());

			if (shouldAddFragmentToBackStack) {
				transaction.addToBackStack(null);
			}
			transaction.commit();
		}

		// This runs even when no fragment was created; the null argument then fails the instanceof
		// test, so any banner is removed on phones.
		checkShouldShowBannerFragment(fragmentToOpen);
	}

	/**
	 * Shows the banner fragment if the given fragment is a custom list
	 * fragment. Removes the banner fragment from the view if it's not.
	 */
	private void checkShouldShowBannerFragment(Fragment customListFragment) {
		// Tablets are skipped entirely, so their banner is neither added nor removed here.
		if (!ApplicationDelegate.isTablet()) {
			// The banner is placed only when the current layout contains the banner container.
			if (customListFragment instanceof CustomListFragment
					&& findViewById(R.id.sm_layout_banner)
							!= null) {
				Fragment bannerFragment = new BannerFragment();
				exchangeFragmentByTag(bannerFragment,
						BannerFragment.BANNER_TAG, R.id.sm_layout_banner);
			} else {
				// If this isn't a custom list fragment, remove the banner
				Fragment existingBannerFragment = getSupportFragmentManager()
						.findFragmentByTag(BannerFragment.BANNER_TAG);
				if (existingBannerFragment != null) {
					getSupportFragmentManager().beginTransaction()
							.remove(existingBannerFragment).commit();
				}
			}
		}
	}
}
