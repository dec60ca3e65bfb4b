/*
 * Checks a fixed set of five runtime permissions and asks the user for those not yet granted.
 * Below Android M every permission counts as granted, so hasAllPermissions reports true and
 * requestPermissions never calls the Activity API there. Otherwise getUnGrantedPermissions tests
 * each permission through hasPermission and collects the missing ones. That list feeds both the
 * all-granted test and the request.
 */
package com.obnerel.comm.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obnerel.comm.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * M系统运行时权限检查器
 *
 */
public class PermissionChecker {
    private final static String tag = "o0o0o0o0";

    /**
     * 获取未授权的权限列表
     */
    private List<String> getUnGrantedPermissions(Context context) {
        // The list is built in a fixed order: internet, external storage write, external storage
        // read, network state, phone state. An empty list means every permission is granted.
        List<String> unGrantPerList = new ArrayList<String>();

        String permission = Manifest.permission.INTERNET;
        if (!hasPermission(context, permission)) {
            unGrantPerList.add(permission);
        }
        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        if (!hasPermission(context, permission)) {
            unGrantPerList.add(permission);
        }
        permission = Manifest.permission.READ_EXTERNAL_STORAGE;

        if (!hasPermission(context, permission)) {
            unGrantPerList.add(permission);
        }
        permission = Manifest.permission.ACCESS_NETWORK_STATE;

        if (!hasPermission(context, permission)) {
            unGrantPerList.add(permission);
        }
        permission = Manifest.permission.READ_PHONE_STATE;

        if (!hasPermission(context, permission)) {
            unGrantPerList.add(permission);
        }

        MLog.d(tag, "getUnGrantPerList - size : " + unGrantPerList.size());
        return unGrantPerList;

    }

    /**
     * 检查权限，若未全部授权则进行申请
     *
     * @return 始终返回true
     */
    public boolean requestPermissions(Activity activity) {
        // Only the missing permissions are requested, and the grant results come back to the
        // activity under SdkMng.SDK_PER_REQUEST_CODE. The checks use the application context.
        if (!hasAllPermissions(activity.getApplicationContext())) {
            List<String> unGrantPermList = getUnGrantedPermissions(activity.getApplicationContext());
            activity.requestPermissions(unGrantPermList.toArray(new String[unGrantPermList.size()]),
                    SdkMng.SDK_PER_REQUEST_CODE);
        }
        return true;
    }

    /**
     * 是否已经具有了所有的权限？
     */
    public boolean hasAllPermissions(Context context) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return true;
        }

        boolean hasAll = getUnGrantedPermissions(context).size() <= 0;
        return hasAll ? true : false;
    }

    /**
     * 判断是否已经授予了某个权限
     */
    public boolean hasPermission(Context context, String perm) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // During an IPC call, checkCallingOrSelfPermission also checks the calling process;
            // otherwise it checks this app's own grants.
            result = (context.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) ? true
                    : false;
        } else {
            result = true;
        }

        return result;
    }

}
