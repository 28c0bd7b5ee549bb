package com.pelnenix.bearing.client.util.resource.loadable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * One of the app's drawables, by name; null where the app has none of that name.
 */
public class IconLoadable implements ILoadable {
	private final Resources resources;
	private final String iconName;

	public IconLoadable(Resources resources, String iconName) {
		this.resources = resources;
		this.iconName = iconName;
	}

	@Override
	public Drawable getDrawable() {
		// getIdentifier is a lookup by name that gives 0 for an unknown name; the package is fixed
		// to the app's own.
		int id = resources.getIdentifier(iconName, "drawable", "com.pelnenix.bearing");
		return id == 0 ? null : resources.getDrawable(id, null);
	}
}
