package com.tencent.wxop.stat.common;

import android.content.Context;

/**
 * Stand-in for the analytics library's preference key maker (the library can't be had): the key,
 * with the package name after it so that apps sharing the file keep apart.
 */
public class KeyHelper {
    public static String buildKey(Context context, String key) {
        return key + "_" + context.getPackageName();
    }
}
