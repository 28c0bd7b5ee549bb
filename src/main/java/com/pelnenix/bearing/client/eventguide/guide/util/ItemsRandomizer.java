package com.pelnenix.bearing.client.eventguide.guide.util;

/**
 * Holds only the Identifiable interface; no randomizing code lives here.
 */
public class ItemsRandomizer {

	/**
	 * What tells the items apart.
	 */
	public interface Identifiable {
		String getId();
	}
}
