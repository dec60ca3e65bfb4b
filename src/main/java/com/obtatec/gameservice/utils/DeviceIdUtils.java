package com.obtatec.gameservice.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obtatec.permission.PermissionCallback;
import com.obtatec.permission.PermissionChecker;
import com.obtatec.permission.PermissionGroups;

import java.util.ArrayList;
import java.util.List;

public final class DeviceIdUtils {

    private final static List<String> imeiPropKeys = new ArrayList<String>();
    static {
        imeiPropKeys.add("persist.sys.imei_for_y3");
        imeiPropKeys.add("persist.sys.imei1_for_y3");
        imeiPropKeys.add("persist.sys.meid_for_y3");
        imeiPropKeys.add("persist.radio.imei");
        imeiPropKeys.add("persist.radio.imei1");
        imeiPropKeys.add("persist.radio.meid");
    }

    private static String cachedImei = "";

    private static boolean permissionRequested = true;

    public static String getImei(Context context) {
        if (!"".equals(cachedImei)) {
            return cachedImei;
        }

        synchronized (DeviceIdUtils.class) {
            if (!"".equals(cachedImei)) {
                return cachedImei;
            }
            for (String key : imeiPropKeys) {
                String value = DeviceInfo.getSystemProperty(key, "");
                if (!TextUtils.isEmpty(value)) {
                    cachedImei = value;
                    return value;
                }
            }
            String deviceId = readDeviceId(context);
            if (TextUtils.isEmpty(deviceId)) {
                return "00000000000000";
            }
            cachedImei = deviceId;
            return deviceId;
        }
    }

    private static String readDeviceId(final Context context) {
        try {
            if (GameUtils.isMarshmallowOrLater() && !hasPermission(context, "android.permission.READ_PHONE_STATE")) {
                if (!permissionRequested) {
                    return "";
                }
                permissionRequested = false;
                LogUtils.debug("CommonUtil", "request permission:READ_PHONE_STATE");
                PermissionChecker.getInstance().requestPermissions(context, new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        LogUtils.debug("CommonUtil","READ_PHONE_STATE permission granted, repeat get IMEI");
                        permissionRequested = true;
                        DeviceIdUtils.getImei(context);
                    }
                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        LogUtils.debug("CommonUtil","request READ_PHONE_STATE permission deny, repeat get IMEI");
                        permissionRequested = true;
                    }
                }, 255, PermissionGroups.getPhonePermissions());
                return "";
            }
            String deviceId = ((TelephonyManager)context
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "00000000000000";
            }
            return deviceId;
        } catch (Exception e) {
            LogUtils.warnWithThrowable("CommonUtil", LogUtils.getCallerMethod(), e);
            return "";
        }
    }

    private static boolean hasPermission(final Context context, final String permission) {
        try {
            if (context.checkPermission(permission, Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.warnWithThrowable("CommonUtil", LogUtils.getCallerMethod(), e);
            return false;
        }
    }
}
