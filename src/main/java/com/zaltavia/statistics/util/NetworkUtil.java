/*
 * Classifies the device's active connection through the platform ConnectivityManager and answers
 * availability and Wi-Fi or mobile questions. getNetworkType reads the active NetworkInfo once,
 * treats Wi-Fi and WiMAX as WIFI, and hands mobile connections to getNetworkTypeFromSubtype;
 * getNetworkTypeName turns that result into a two-character label. isMobileNetwork and
 * isWifiNetwork take a separate path through getNetworkTypeCode, which recognises only plain
 * mobile and Wi-Fi. All methods are static and share no state.
 */
package com.zaltavia.statistics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {

    public static NetworkType getNetworkType(Context context) {
        // A null context yields UNKNOWN before any service lookup; the other public methods call
        // getSystemService without this check.
        if (context == null) {
            return NetworkType.UNKNOWN;
        }
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        // With no active connection, for example when the device is offline, the result is UNKNOWN
        // rather than a guess.
        if (activeNetworkInfo == null) {
            return NetworkType.UNKNOWN;
        }
        int networkTypeCode = activeNetworkInfo.getType();
        // The subtype is read for every connection but only used in the mobile branch.
        int subtype = activeNetworkInfo.getSubtype();
        if (isWifiType(networkTypeCode)) {
            return NetworkType.WIFI;
        } else if (isMobileType(networkTypeCode)) {
            return getNetworkTypeFromSubtype(subtype);
        } else {
            return NetworkType.UNKNOWN;
        }
    }

    public static String getNetworkTypeName(Context context) {
        // Example: an LTE subtype gives FOUR_G and so "4G"; an unrecognised subtype or no
        // connection gives "**".
        switch (getNetworkType(context)) {
            case TWO_G:
                return "2G";
            case THREE_G:
                return "3G";
            case FOUR_G:
                return "4G";
            case WIFI:
                return "WF";
            case UNKNOWN:
            default:
                return "**";
        }

    }

    private static boolean isMobileType(int networkTypeCode) {
        return networkTypeCode == ConnectivityManager.TYPE_MOBILE;
    }

    private static boolean isWifiType(int networkTypeCode) {
        // Because WiMAX counts as WIFI here, getNetworkType labels it "WF", while isWifiNetwork
        // returns false for it, since getNetworkTypeCode matches only TYPE_WIFI.
        return networkTypeCode == ConnectivityManager.TYPE_WIFI
                || networkTypeCode == ConnectivityManager.TYPE_WIMAX;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    private static int getNetworkTypeCode(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                return ConnectivityManager.TYPE_MOBILE;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                return ConnectivityManager.TYPE_WIFI;
            }
        }
        // -1 stands for no active network or any type other than mobile or Wi-Fi.
        return -1;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean isAvailable = false;
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (DeviceInfoUtils.isNotNull(conn)) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            // Short-circuiting means isAvailable is only called once info has passed the check.
            isAvailable = DeviceInfoUtils.isNotNull(info) && info.isAvailable();
        }
        return isAvailable;
    }

    /**
     * 网络不可用
     */
    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkAvailable(context);
    }

    public static boolean isMobileNetwork(Context context) {
        int networkTypeCode = getNetworkTypeCode(context);
        // A -1 code, meaning offline or another type, maps straight to false.
        return networkTypeCode == -1 ? false :
                networkTypeCode == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isWifiNetwork(Context context) {
        int networkTypeCode = getNetworkTypeCode(context);
        return networkTypeCode == -1 ? false :
                networkTypeCode == ConnectivityManager.TYPE_WIFI;
    }

    public static NetworkType getNetworkTypeFromSubtype(int subtype) {
        // Subtypes not listed below, including any newer radio types, fall through to UNKNOWN; for
        // example HSPAP gives THREE_G.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return NetworkType.TWO_G;

            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.THREE_G;

            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.FOUR_G;

            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * Null gives "". Strings of 12 characters or fewer are returned unchanged even if they hold
     * non-word characters. Longer strings are split at every non-word character and the pieces
     * joined, so "aa:bb:cc:dd:ee" (14 characters) becomes "aabbccddee".
     */
    public static String stripNonWordChars(String rawStr) {
        if (rawStr == null) {
            return "";
        } else if (rawStr.length() <= 12) {
            return rawStr;
        } else {
            String ss[] = rawStr.split("\\W");
            String result = "";
            for (String s : ss) {
                result += s;
            }
            return result;
        }
    }
}
