/*
 * Thin entry point over PermissionChecker: it hands MLog the application context, checks the
 * required permissions and, on request, asks for the missing ones. Each call creates a new
 * checker, so no permission state is kept between calls.
 */
package com.obnerel.comm.support;

import android.app.Activity;
import android.content.Context;

import com.obnerel.comm.MLog;

/**
 * @FileName: SdkMng.java
 */
public class SdkMng {

    public final static int SDK_PER_REQUEST_CODE = 1000005;

    /**
     * 是否已经具有所需的全部权限
     */
    public boolean hasRequestedPermission(Context context) {
        MLog.setContext(context.getApplicationContext());
        return new PermissionChecker().hasAllPermissions(context);
    }

    /**
     * 请求尚未授予的权限
     *
     * @return 始终返回true
     */
    public boolean doRequestPermission(Activity activity) {
        return new PermissionChecker().requestPermissions(activity);
    }

    /**
     * 检查到了M系统，判断是否已经具有了所需的权限，如果没有则请求权限
     *
     * @return true--需要请求权限<br>
     * false--不需要请求权限
     */
    public boolean needRequestPermission(Activity activity) {

        // Example: with phone state denied, result is false, the request is sent and true is
        // returned.
        boolean result = hasRequestedPermission(activity);
        if (!result) {
            doRequestPermission(activity);
        }
        return !result;
    }

    public void init(Context context) {
        MLog.setContext(context.getApplicationContext());
        hasRequestedPermission(context);
    }

}
