package com.obtatec.gamesdk.floatwindow.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the logged-in user: init opens the store of that user id after each login.
 */
public class PreferenceHelper {
    private static SharedPreferences preferences;

    public static void init(String userId, Context context) {
        preferences = context.getSharedPreferences("float_window_" + userId, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences == null ? defValue : preferences.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }
}
