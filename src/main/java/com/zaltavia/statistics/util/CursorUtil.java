/*
 * Helpers for reading and writing rows through Android cursors and the shared LocalDatabaseHelper
 * instance, most of them keyed on the "_id" column. queryLatestRow finds the row with the highest
 * _id and returns it as an open cursor, and updateRow writes values back to a row by that id.
 * Typed getters look columns up by name, and closeCursor and isEmpty accept a null cursor.
 */
package com.zaltavia.statistics.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.zaltavia.statistics.crash.SessionException;
import com.zaltavia.statistics.database.LocalDatabaseHelper;

public class CursorUtil {

	public static void closeCursor(Cursor cursor) {
		if (DeviceInfoUtils.isNotNull(cursor))
			cursor.close();
	}

	/**
	 * Queries the whole content URI with no projection, selection or sort order. The resolver may
	 * return null, and the caller must close any cursor it gets back.
	 */
	public static Cursor queryUri(String uriString, Context appContext) {
		Uri uri = Uri.parse(uriString);
		ContentResolver resolver = appContext.getContentResolver();
		return resolver.query(uri, null, null, null, null);
	}

	public static String getString(Cursor cursor, String colName) {
		return cursor.getString(getColumnIndex(cursor, colName));
	}

	public static int getInt(Cursor cursor, String colName) {
		return cursor.getInt(getColumnIndex(cursor, colName));
	}

	public static long getLong(Cursor cursor, String colName) {
		return cursor.getLong(getColumnIndex(cursor, colName));
	}

	/**
	 * getColumnIndexOrThrow throws IllegalArgumentException for an unknown column, so every typed
	 * getter fails loudly instead of reading index -1.
	 */
	private static int getColumnIndex(Cursor cursor, String colName) {
		return cursor.getColumnIndexOrThrow(colName);
	}

	public static boolean hasRows(Cursor cursor) {
		if (isEmpty(cursor))
			return false;
		else
			return true;
	}

	public static boolean isEmpty(Cursor cursor) {
		return DeviceInfoUtils.isNull(cursor) || cursor.getCount() == 0;
	}

	/**
	 * The cursor is returned already moved to its only row, and the caller owns it and must close
	 * it. With no rows, the cursor is closed here before SessionException is thrown with the table
	 * name.
	 */
	public static Cursor queryLatestRow(String tableName) throws SessionException {
		String sql = " SELECT * FROM " +
				tableName +
				"  ORDER BY " +
				"_id" +
				" DESC LIMIT 1";
		Cursor cursor = LocalDatabaseHelper.getInstance().rawQuery(sql, null);
		if (CursorUtil.hasRows(cursor)) {
			cursor.moveToFirst();
			return cursor;
		} else {
			cursor.close();
			throw new SessionException(tableName);
		}
	}

	public static void updateRow(String tableName, long rowId, ContentValues values) {
		// The id is bound as a "?" argument, so only the one row with that _id is updated.
		String where = "_id" + " = ?";
		String[] args = new String[]{String.valueOf(rowId)};
		LocalDatabaseHelper.getInstance().update(tableName, values, where, args);
	}
}
