/*
 * Reports whether a package is installed by asking the PackageManager for its info.
 */
package com.obnerel.comm.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtil {
    /**
     * 检查给定的应用包名是否安装
     *
     * @param pkg
     * @return 0--未安装<br>
     * 1--已安装
     */
    public static int checkPackageInstalled(final String pkg, Context context) {
        PackageInfo pi = null;
        try {
            pi = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // NameNotFoundException leaves pi null, which gives 0; any package that is found gives 1.
        return pi == null ? 0 : 1;
    }
}
