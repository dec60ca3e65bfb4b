/*
 * Static wrapper around a private SharedPreferences file that stores game list data as strings.
 * init must run first, because every other method reads the prefs field it sets. Writes go through
 * apply(), so they are committed in the background while reads see the new values at once.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtatec.gameservice.utils.GameUtils;

public class GameListCache {
    private static SharedPreferences prefs;

    // Cached data is dropped whenever the stored client version differs from the current one.
    public static void init(Context ctx) {
        prefs = ctx.getSharedPreferences("game_list_data", Context.MODE_PRIVATE);

        String key = GameUtils.getChannelId();
        String oldKey = getValue("client_version", "");
        if (!key.equals(oldKey)) {
            clearAll();
            putValue("client_version", key);
        }
    }

    public static void clearAll() {
        prefs.edit().clear().apply();
    }

    public static void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }
    
    public static void putValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String getValue(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
