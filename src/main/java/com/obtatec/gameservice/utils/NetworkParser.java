/*
 * Describes the active connection as a short string. This is "wifi", a mobile generation ("2g",
 * "3g", "4g" or "unknown"), or null when there is no active network or it is of another type.
 * getNetworkTypeWithOperator can also prefix a carrier tag taken from the SIM subscriber id. Both
 * the mobile lookup and the carrier check need READ_PHONE_STATE; without it they yield "unknown"
 * and no prefix. The singleton takes its context from GameSdk, so GameSdk must have a context
 * before the first getInstance.
 */
package com.obtatec.gameservice.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.sdk.core.GameSdk;
import com.obtatec.permission.PermissionChecker;

/**
 * 网络类型解析类
 */
public class NetworkParser {
    private static NetworkParser sInstance;
    private Context mContext;
    private final Object mLock = new Object();
    /**
     * Empty means not yet resolved. The shown code only ever sets it to a non-empty tag, so once
     * found it is shared by all callers and never read again from the SIM.
     */
    private static String sCachedOperator = "";

    private NetworkParser() {
        // Keeping the application context ties this process-long singleton to the application
        // rather than to the caller's context.
        mContext = GameSdk.getInstance().getContext().getApplicationContext();
    }

    private TelephonyManager getTelephonyManager() {
        TelephonyManager tm = null;
        // Any failure here gives null, which callers turn into "unknown" or no operator.
        try {
            tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
        }
        return tm;
    }

    /**
     * Static synchronization makes concurrent first calls create only one instance.
     */
    public synchronized static NetworkParser getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkParser();
        }
        return sInstance;
    }

    private NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result, meaning no active network, makes getNetworkClass return null.
        return connectivityManager.getActiveNetworkInfo();
    }

    private String getSimOperator() {
        boolean isPermissionGranted = PermissionChecker.getInstance().hasPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        if (!isPermissionGranted) {
            return null;
        }
        String result = null;
        TelephonyManager tm = getTelephonyManager();
        if (tm == null) {
            return null;
        }
        try {
            // The first check is a fast path without the lock, and the second, inside it, stops
            // two threads from both reading the subscriber id.
            if (!TextUtils.isEmpty(sCachedOperator)) {
                return sCachedOperator;
            }
            synchronized (mLock) {
                if (!TextUtils.isEmpty(sCachedOperator)) {
                    return sCachedOperator;
                }
                // Exceptions from this call are caught below and give null.
                String imsi = tm.getSubscriberId();
                if (imsi == null) {
                    return null;
                }
                // A prefix matching none of the branches leaves the cache empty and the result
                // null, so the id is read again on the next call.
                if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                    sCachedOperator = "cm";
                    result = "cm";
                } else if (imsi.startsWith("46001")) {
                    sCachedOperator = "un";
                    result = "un";
                } else if (imsi.startsWith("46003")) {
                    sCachedOperator = "net";
                    result = "net";
                }
            }
        } catch (Exception e) {
            LogUtils.debug("NetworkParser", e.toString());
            return null;
        }
        return result;
    }

    private String getNetworkClass(NetworkInfo info) {
        if (info != null) {
            // Connection types other than mobile and wifi fall through to null.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                boolean isPermissionGranted = PermissionChecker.getInstance().hasPermission(mContext, Manifest.permission.READ_PHONE_STATE);
                if (!isPermissionGranted) {
                    return "unknown";
                }
                TelephonyManager tm = getTelephonyManager();
                if (tm == null) {
                    return "unknown";
                }
                int networkType = tm.getNetworkType();
                return getMobileGeneration(networkType);
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
        }
        return null;
    }

    private String getMobileGeneration(int networkType) {
        // When the standard lookup reports unknown, the dual-SIM lookup is tried. If that also
        // fails, the value stays unknown and maps to "unknown".
        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            networkType = getDefaultNetworkType();
        }
        // For example, NETWORK_TYPE_HSPA gives "3g"; any type not listed here gives "unknown".
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "unknown";
        }
    }

    /**
     * 双卡手机通过反射MSimTelephonyManager获取当前数据卡槽的网络类型
     * 
     * @return 对应已上网卡槽的网络类型
     */
    private int getDefaultNetworkType() {
        int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
        // Every failure below, such as a missing class or method or a null service object, ends in
        // the catch blocks and returns NETWORK_TYPE_UNKNOWN.
        try {
            Class msimTmClass = Class.forName("android.telephony.MSimTelephonyManager");
            Object msimTelephonyManager = mContext.getSystemService("phone_msim");
            // The preferred data slot index is passed to getNetworkType(int), so the type reported
            // is that of the SIM carrying data.
            int defaultData = (Integer) msimTmClass.getMethod("getPreferredDataSubscription").invoke(msimTelephonyManager);
            Method getDataNetworkType = msimTmClass.getMethod("getNetworkType", int.class);
            networkType = (Integer) getDataNetworkType.invoke(msimTelephonyManager, defaultData);
            return networkType;
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (InvocationTargetException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
        return networkType;
    }

    public String getNetworkTypeWithOperator() {
        String networkType = getNetworkType();
        // Null, meaning no network or an unsupported type, is passed on with no operator lookup.
        if (networkType == null) {
            return null;
        }
        // Wifi results never get an operator prefix.
        if (networkType.equals("wifi")) {
            return "wifi";
        } else {
            // The operator is prepended; for example, a cached "cm" with LTE gives "cm4g". A null
            // operator adds no prefix, giving "4g".
            String operator = getSimOperator();
            return operator == null ? networkType : operator + networkType;
        }
    }

    /** 获取网络类型 */
    public String getNetworkType() {
        // A null from getActiveNetworkInfo is handled by getNetworkClass, which returns null for
        // it.
        return getNetworkClass(getActiveNetworkInfo());
    }
}
