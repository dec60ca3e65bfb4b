/*
 * Builds app-specific directory paths and creates the directory before returning it. External
 * storage is used when mounted; otherwise the path falls under the app's internal files directory.
 * Log paths come from "log"; save and external paths both come from "image".
 */
package com.obnerel.comm.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StoragePaths {

    /**
     * 获取指定目录的路径（无则会新建出来，注意：path参数给定传参为没有前后分隔符"/"）
     *
     * @param path    指定的路径名（注意：path参数给定传参为没有前后分隔符"/"）<br>
     *                如：（ StoragePaths.getDirPath("log", context) ）<br>
     *                参数为：<b>log</b>
     * @param context 确保上下文环境
     * @return 返回存储目录+应用目录名+给定目录path的绝对路径（注意：该返回路径会有最后一个分隔符：file.separator）
     */
    public static String getDirPath(String path, Context context) {
        String appName = AppNameUtil.getAppName(context.getPackageName());
        String dirPath = null;
        if (StorageState.isExternalStorageMounted()) {
            // Example: path "log" gives the external storage root, then the app folder name from
            // AppNameUtil, then "log/", always ending with a separator.
            dirPath = Environment.getExternalStorageDirectory() + File.separator + appName + File.separator + path + File.separator;
        } else {
            dirPath = context.getFilesDir().getAbsolutePath() + File.separator + appName + File.separator + path + File.separator;
        }

        FileUtil.createDirs(dirPath);
        return dirPath;
    }

    /**
     * 获取Log路径
     *
     * @return 返回 getDirPath("log", cxt)
     */
    public static String getLogPath(Context cxt) {
        return getDirPath("log", cxt);
    }


    public static String getBasePath(Context context) {
        // The base path is the log directory itself.
        return getLogPath(context);
    }

    public static String getSavePath(Context context) {
        return getDirPath("image", context);
    }

    public static String getExternalDir(Context context) {
        return getDirPath("image", context);
    }
}
