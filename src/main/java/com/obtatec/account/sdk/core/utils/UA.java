/*
 * Builds a user-agent style string from system properties, the OS release and the host app's
 * version name. The get method joins the model, the OS release, the trimmed build property and the
 * version with slashes. For example "X1", "9", "4.0.1" and "1.2" give "X1/9/4.0.1/1.2". Each
 * lookup falls back to a default value, so the method always returns a string.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.lang.reflect.Method;

public class UA {
    public static String get(String appId) {
        String phoneModel = getPhoneSystemInfo("ro.product.model", "Phone");
        String channel = getPhoneSystemInfo("ro.gn.gnromvernumber",
                "GiONEE ROM4.0.1");
        // Keeps the text after the first "M", so "ROM4.0.1" becomes "4.0.1". With no "M", indexOf
        // returns -1 and the whole string is kept.
        channel = channel.substring(channel.indexOf("M") + 1);
        return phoneModel + "/" + Build.VERSION.RELEASE + "/" + channel + "/"
                + getVerCode();
    }

    /**
     * Returns "_" when the app's own package is not found. The versionName is returned as stored
     * and may be null.
     */
    private static String getVerCode() {
        String verCode = "_";
        PackageManager manager = GNAccountSDKApplication.getInstance().getContext().getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo(GNAccountSDKApplication.getInstance().getContext().getPackageName(), 0);
            verCode = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e);
        }
        return verCode;
    }

    /**
     * Reads android.os.SystemProperties.get through reflection. The get method is static, so the
     * receiver passed to invoke is null. Any failure in the lookup or the call returns the given
     * default.
     */
    private static String getPhoneSystemInfo(String item, String defaultValue) {
        try {
            Class spClass = Class.forName("android.os.SystemProperties");
            Object newInstance = null;
            Method getMethod = spClass.getMethod("get", new Class[] { String.class, String.class });
            defaultValue = (String) getMethod.invoke(newInstance, new Object[] { item, defaultValue });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
