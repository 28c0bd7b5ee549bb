package com.pelnenix.bearing.client.util.db;

import android.content.Context;

import com.pelnenix.bearing.client.ApplicationDelegate;

/**
 * Holds the application's database.
 */
public class StorageManager {
	private static StorageManager instance;

	private final Context context;
	private final DatabaseHelper databaseHelper;

	private StorageManager(Context context) {
		this.context = context;
		databaseHelper = new DatabaseHelper(context);
	}

	/**
	 * The storage of the running application; a new application gets its own.
	 */
	public static synchronized StorageManager getInstance() {
		Context context = ApplicationDelegate.getContext();
		// Rebuilt whenever the application context differs from the one the instance was made
		// with, so a database helper never outlives its context.
		if (instance == null || instance.context != context) {
			instance = new StorageManager(context);
		}
		return instance;
	}

	public DatabaseHelper getDatabaseQueryHelper() {
		return databaseHelper;
	}
}
