package com.tencent.wxop.stat.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Stand-in for the analytics library's utilities (the library can't be had); counters and states
 * are kept in the library's preferences (SharedPrefsHelper). Called members only.
 */
public class Util {
    public static boolean isStringValid(String value) {
        return value != null && value.trim().length() > 0;
    }

    public static String getPackageVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppVersion(Context context) {
        return getPackageVersion(context);
    }

    public static String getPlatform(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The number of the next event sent: 1, 2, 3, ... */
    public static synchronized int getSendIndex(Context context) {
        int index = SharedPrefsHelper.getInt(context, "send_index", 0) + 1;
        SharedPrefsHelper.putInt(context, "send_index", index);
        return index;
    }

    /** 1 the first time after install, 0 after. */
    public static synchronized int getInstallState(Context context) {
        int state = SharedPrefsHelper.getInt(context, "install_state", 1);
        SharedPrefsHelper.putInt(context, "install_state", 0);
        return state;
    }

    /** The difference between server and local time kept for this app, in seconds or (inMillis) in milliseconds. */
    public static long getDiffTime(Context context, boolean inMillis) {
        long seconds = SharedPrefsHelper.getLong(context, "diff_time", 0);
        return inMillis ? seconds * 1000 : seconds;
    }

    /** Whether the active network type differs from the one seen last time (it is kept). */
    @SuppressWarnings("deprecation")
    public static synchronized boolean isNetworkChanged(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        String network = info == null ? "none" : info.getTypeName();
        String last = SharedPrefsHelper.getString(context, "network", network);
        SharedPrefsHelper.putString(context, "network", network);
        return !network.equals(last);
    }
}
