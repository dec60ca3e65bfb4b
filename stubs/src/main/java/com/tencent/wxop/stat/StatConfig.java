package com.tencent.wxop.stat;

import android.content.Context;

import com.tencent.wxop.stat.common.SharedPrefsHelper;

/**
 * Stand-in for the analytics library's settings (the library can't be had): the values are read
 * from the library's preferences (SharedPrefsHelper). Called members only.
 */
public class StatConfig {
    private static final int MAX_REPORT_EVENT_LENGTH = 4096;

    public static String getAppKey(Context context) {
        return SharedPrefsHelper.getString(context, "app_key", null);
    }

    public static String getInstallChannel(Context context) {
        return SharedPrefsHelper.getString(context, "install_channel", null);
    }

    public static String getCustomUserId(Context context) {
        return SharedPrefsHelper.getString(context, "custom_user_id", null);
    }

    public static String getLocalMidOnly(Context context) {
        return SharedPrefsHelper.getString(context, "mid", null);
    }

    public static int getMaxReportEventLength() {
        return MAX_REPORT_EVENT_LENGTH;
    }
}
