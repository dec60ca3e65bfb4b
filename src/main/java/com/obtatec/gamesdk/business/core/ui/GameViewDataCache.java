/*
 * Static SharedPreferences store for cached game-list strings. init must run first, because every
 * other method uses sPre. On init, the stored CLIENT_VERSION is compared with
 * GameUtils.getChannelId, and any mismatch wipes the cache before the new id is saved. Writes use
 * apply, so they are committed asynchronously.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtatec.gameservice.utils.GameUtils;

public class GameViewDataCache {;

    private static final String CLIENT_VERSION = "client_version";
    private static final String GAME_LIST_DATA = "game_list_data";
    private static SharedPreferences sPre;

    public static void init(Context context) {
        sPre = context.getSharedPreferences(GAME_LIST_DATA, Context.MODE_PRIVATE);
        checkVersion();
    }

    /**
     * Because clear() also removes CLIENT_VERSION, the current id is written back right after the
     * wipe.
     */
    private static void checkVersion() {
        String curVersion = GameUtils.getChannelId();
        String oldVersion = getString(CLIENT_VERSION, "");
        if (!curVersion.equals(oldVersion)) {
            clear();
            putString(CLIENT_VERSION, curVersion);
        }
    }

    public static void clear() {
        sPre.edit().clear().apply();
    }

    public static void remove(String key) {
        sPre.edit().remove(key).apply();
    }

    public static void putString(String key, String value) {
        sPre.edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sPre.getString(key, defValue);
    }
}
