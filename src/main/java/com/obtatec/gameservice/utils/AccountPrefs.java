package com.obtatec.gameservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.account.AccountManager;

public final class AccountPrefs {

    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("sdk_account_pref", Context.MODE_PRIVATE);
    }

    public static void remove(String key) {
        key = buildKey(key);
        prefs.edit().remove(key).apply();
    }

    public static void putInt(String key, int value) {
        key = buildKey(key);
        prefs.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        key = buildKey(key);
        return prefs.getInt(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        key = buildKey(key);
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        key = buildKey(key);
        return prefs.getBoolean(key, defValue);
    }

    public static void putString(String key, String value) {
        key = buildKey(key);
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        key = buildKey(key);
        return prefs.getString(key, "");
    }

    public static void putLong(String key, long value) {
        key = buildKey(key);
        prefs.edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        key = buildKey(key);
        return prefs.getLong(key, defValue);
    }

    private static String buildKey(String key) {
        String userId = AccountManager.getUserId();
        return key + "_" + userId;
    }
}
