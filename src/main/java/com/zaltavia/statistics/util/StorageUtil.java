/*
 * Checks whether external storage is mounted and returns its root path with a trailing separator.
 * The path can then be joined directly with file names.
 */
package com.zaltavia.statistics.util;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储工具
 */
public class StorageUtil {

    /**
     * 是否安装了外置存储
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getStoragePath() {
        String path = Environment.getExternalStorageDirectory().getPath();
        // Appends the separator only when it is missing, so "/sdcard" becomes "/sdcard/" and
        // "/sdcard/" is left as it is.
        if (path.endsWith(File.separator)) {

        } else {
            path += File.separator;
        }
        return path;
    }


    /**
     * 外置存储是否卸载
     */
    public static boolean isExternalStorageUnmounted() {
        return !isExternalStorageMounted();
    }
}
