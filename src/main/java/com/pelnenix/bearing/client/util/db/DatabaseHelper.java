/*
 * Opens the app's database file and creates its five tables the first time it is opened.
 * cursorForRawQuery runs read queries for Event and LaunchItem, which close their cursors;
 * copySparseContents copies the columns a cursor has into ContentValues.
 */
package com.pelnenix.bearing.client.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the event data that the sync writes, with only the columns this code reads.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// Opens "bearing.db" at schema version 1; with a null factory the default cursors are
		// used.
		super(context, "bearing.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs once, when the database file is first created; later openings at version 1 skip it.
		db.execSQL("create table schedule_items (oid text primary key, name text, location text,"
				+ " start_datetime text, end_datetime text, entity_record_oid text,"
				+ " available_actions text, appointment_type text)");
		db.execSQL("create table schedule_item_invitees (schedule_item_oid text, ident text,"
				+ " state text, is_organizer integer, created_at text)");
		db.execSQL("create table attendees (ident text primary key, first_name text,"
				+ " last_name text, suffix text, visible_on_attendee_list integer)");
		db.execSQL("create table events (oid text primary key, start_datetime text,"
				+ " end_datetime text, time_zone text)");
		db.execSQL("create table launch_items (name text, display_name text, asset_url text,"
				+ " icon_name text, nx_url text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * getReadableDatabase opens, or on first use creates, the database; the caller owns the
	 * returned cursor and must close it.
	 */
	public Cursor cursorForRawQuery(String sql, String[] args) {
		return getReadableDatabase().rawQuery(sql, args);
	}

	/**
	 * Copies each named column that the cursor has, as a string; columns it lacks are skipped.
	 */
	public static void copySparseContents(Cursor cursor, ContentValues values, String... columns) {
		for (String column : columns) {
			// getColumnIndex returns -1 for a column the cursor lacks, which the check below
			// skips.
			int index = cursor.getColumnIndex(column);
			if (index >= 0) {
				// Stored as a string whatever the column type; a null cell puts a null value for
				// that column.
				values.put(column, cursor.getString(index));
			}
		}
	}
}
