package com.pelnenix.bearing.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.pelnenix.bearing.R;

/**
 * The app's base activity: a fragment container above a banner container.
 */
public class GuideActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
	}

	/**
	 * Replaces what the container holds with the fragment, under the tag.
	 */
	public void exchangeFragmentByTag(Fragment fragment, String tag, int containerId) {
		// commit() applies later and adds no back stack entry, so Back does not undo it. It throws
		// once state is saved.
		getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
	}
}
