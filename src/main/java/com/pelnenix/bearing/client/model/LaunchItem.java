package com.pelnenix.bearing.client.model;

import android.content.res.Resources;
import android.database.Cursor;

import com.pelnenix.bearing.client.util.db.StorageManager;
import com.pelnenix.bearing.client.util.resource.loadable.ILoadable;
import com.pelnenix.bearing.client.util.resource.loadable.IconLoadable;
import com.pelnenix.bearing.client.util.resource.loadable.PendingLoadable;

import java.util.ArrayList;
import java.util.List;

/**
 * A launch item of the event: a row of launch_items, opening its nx URL.
 */
public class LaunchItem {
	private final String name;
	private final String displayName;
	private final String assetUrl;
	private final String iconName;
	private final String nxUrl;

	public LaunchItem(String name, String displayName, String assetUrl, String iconName, String nxUrl) {
		this.name = name;
		this.displayName = displayName;
		this.assetUrl = assetUrl;
		this.iconName = iconName;
		this.nxUrl = nxUrl;
	}

	/**
	 * The launch items in stored order.
	 */
	public static List<LaunchItem> getAll() {
		List<LaunchItem> items = new ArrayList<LaunchItem>();
		Cursor c = StorageManager.getInstance().getDatabaseQueryHelper().cursorForRawQuery(
				"select name, display_name, asset_url, icon_name, nx_url from launch_items order by rowid", null);
		try {
			// Any column may be null, and the item then keeps null for it.
			while (c.moveToNext()) {
				items.add(new LaunchItem(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
			}
		} finally {
			c.close();
		}
		return items;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getAssetUrl() {
		return assetUrl;
	}

	public String getIconName() {
		return iconName;
	}

	public String getNxUrl() {
		return nxUrl;
	}

	/**
	 * The asset image still to come, with the named icon as its fallback; the icon alone where there
	 * is no asset; null where there is neither.
	 */
	public ILoadable getLoadable(Resources resources) {
		// With an asset URL the result is a PendingLoadable even without an icon. Asset and icon
		// both null gives null; an asset with no icon gives a PendingLoadable whose drawable is
		// null.
		ILoadable icon = iconName == null ? null : new IconLoadable(resources, iconName);
		return assetUrl == null ? icon : new PendingLoadable(icon);
	}
}
