package com.obtatec.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of one account, named by its user id.
 */
public class AccountPreferenceManager {
    private static SharedPreferences sPreferences;

    public static void init(String uuid, Context context) {
        sPreferences = context.getSharedPreferences("game_sdk_account_" + uuid, Context.MODE_PRIVATE);
    }
}
