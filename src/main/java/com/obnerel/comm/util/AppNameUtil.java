package com.obnerel.comm.util;

/**
 * The name of an app's own directory: the last part of its package name.
 */
public class AppNameUtil {
    public static String getAppName(String packageName) {
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }
}
