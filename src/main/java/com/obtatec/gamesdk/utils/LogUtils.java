package com.obtatec.gamesdk.utils;

import android.util.Log;

/**
 * The game SDK's debug log.
 */
public class LogUtils {

    public static void logd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
