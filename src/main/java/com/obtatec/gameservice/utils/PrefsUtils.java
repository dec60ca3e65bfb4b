/*
 * Static wrapper over one private SharedPreferences file named game_service_pref. init must run
 * before any getter or setter, since every method dereferences the stored preferences. Writes use
 * apply, so reads see them at once while the disk write happens in the background.
 */
package com.obtatec.gameservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class PrefsUtils {
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences("game_service_pref",
				Context.MODE_PRIVATE);
	}

	public static void putInt3(String key, int value) {
		preferences.edit().putInt(key, value).apply();

	}

	public static int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public static void putBoolean3(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();

	}

	public static boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public static void putString2(String key, String value) {
		preferences.edit().putString(key, value).apply();

	}

	public static String getString2(String key) {
		return getStringWithDefault(key, "");
	}

	public static String getStringWithDefault(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public static void putLong3(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	public static long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	public static void putExpiry(String key, long value) {
		// Stores the expiry time, value plus the cache timeout; for value 1000 and a timeout of
		// 500 it stores 1500.
		PrefsUtils.putLong3(key, value + GameUtils.getCacheTimeout());
	}

	public static void putVersionFromJson(String key, String json) {
		try {
			// Malformed JSON or a missing version field throws and is swallowed, leaving the
			// stored value untouched.
			String version = new JSONObject(json).getString("version");
			PrefsUtils.putString2(key, version);
		} catch (Exception e) {
		}
	}


	public static void putLong(String key, long value) {
		putLong3(key, value);
	}

	public static void putBoolean(String key, boolean value) {
		putBoolean3(key, value);
	}
}
