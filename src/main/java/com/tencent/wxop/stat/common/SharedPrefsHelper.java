/*
 * Stores and reads long, int and String values in one private preferences file, falling back to
 * the default preferences if that file comes back null. Each getter and setter prefixes its key
 * with "wxop_" and passes the result through KeyHelper.buildKey with the same context, so reads
 * and writes of one key land on the same stored name.
 */
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefsHelper {
	/**
	 * Holds whichever preferences object the latest getPrefs call resolved; every accessor goes
	 * through getPrefs instead of reading this field directly.
	 */
	private static SharedPreferences sharedPrefs;


	/**
	 * Synchronized because the shared static field is reassigned on every call. The default preferences are used only if the named file comes back null.
	 */
	static synchronized SharedPreferences getPrefs(Context context) {
		sharedPrefs = context.getSharedPreferences(".mta-wxop", Context.MODE_PRIVATE);
		if (sharedPrefs == null) {
			sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		}

		return sharedPrefs;
	}

	public static long getLong(Context context, String key, long defValue) {
		// The "wxop_" prefix is added before KeyHelper.buildKey, so a caller's key "count" is
		// looked up as buildKey(context, "wxop_count").
		String fixedKey = KeyHelper.buildKey(context, "wxop_" + key);
		return getPrefs(context).getLong(fixedKey, defValue);
	}

	public static void putLong(Context context, String key, long value) {
		String fixedKey = KeyHelper.buildKey(context, "wxop_" + key);
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putLong(fixedKey, value);
		// commit writes synchronously on the calling thread before returning, so a read right
		// after sees the value.
		editor.commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		String fixedKey = KeyHelper.buildKey(context, "wxop_" + key);
		return getPrefs(context).getInt(fixedKey, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		String fixedKey = KeyHelper.buildKey(context, "wxop_" + key);
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putInt(fixedKey, value);
		editor.commit();
	}

	public static String getString(Context context, String key, String defValue) {
		String fixedKey = KeyHelper.buildKey(context, "wxop_" + key);
		return getPrefs(context).getString(fixedKey, defValue);
	}

	public static void putString(Context context, String key, String value) {
		String fixedKey = KeyHelper.buildKey(context, "wxop_" + key);
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString(fixedKey, value);
		editor.commit();
	}

}
