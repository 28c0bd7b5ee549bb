package com.pelnenix.bearing.client.util.resource.loadable;

import android.graphics.drawable.Drawable;

/**
 * Something that gives a drawable.
 */
public interface ILoadable {
	/**
	 * May return null where there is no image to give.
	 */
	Drawable getDrawable();
}
