package com.pelnenix.bearing.client.eventguide.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnenix.bearing.R;

/**
 * Stand-in for the sponsor/ad banner service, which is not rebuilt here: one solid strip with the
 * word "Banner", enough to see where and when the banner shows.
 */
public class BannerFragment extends Fragment {
	/**
	 * The tag to add this fragment under, so it can be found again by tag.
	 */
	public static final String BANNER_TAG = "banner";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.banner, container, false);
	}
}
