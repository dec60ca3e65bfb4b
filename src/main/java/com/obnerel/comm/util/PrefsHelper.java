/*
 * Stores and reads string values in the context's default SharedPreferences.
 */
package com.obnerel.comm.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

@SuppressLint("NewApi")
public class PrefsHelper {
    private Context context;
    private SharedPreferences prefs = null;

    public PrefsHelper(Context context) {
        this.context = context;
        // The preferences object is fetched once here and reused by every put and get.
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread before it returns; its success result
        // is discarded.
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

}
