package com.pelnenix.bearing.client.util.resource.loadable;

import android.graphics.drawable.Drawable;

/**
 * An image that is still to come; until then it gives its fallback's drawable.
 */
public class PendingLoadable implements ILoadable {
	private final ILoadable fallback;

	public PendingLoadable(ILoadable fallback) {
		this.fallback = fallback;
	}

	public ILoadable getFallback() {
		return fallback;
	}

	@Override
	public Drawable getDrawable() {
		// A null fallback gives null, as for a launch item with an asset URL but no icon.
		return fallback == null ? null : fallback.getDrawable();
	}
}
