/*
 * Joins the present parts of a person's name with single spaces; Person uses it with first and
 * last names alone.
 */
package com.pelnenix.bearing.client.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FullName {
	private final String[] parts;

	public FullName(String first, String last, String middle, String suffix) {
		// Stored in output order, first, middle, last, suffix, though the constructor takes last
		// before middle.
		parts = new String[] { first, middle, last, suffix };
	}

	/**
	 * The non-empty parts, first, middle, last and suffix, one space apart.
	 */
	@Override
	public String toString() {
		List<String> present = new ArrayList<String>();
		for (String part : parts) {
			// Null and empty parts are dropped: ("Ada", "Lovelace", null, null) gives "Ada
			// Lovelace".
			if (!TextUtils.isEmpty(part)) {
				present.add(part);
			}
		}
		return TextUtils.join(" ", present);
	}
}
