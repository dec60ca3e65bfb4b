/*
 * Reads the app's own package data. getApplicationMetaData loads the manifest meta-data, from
 * which getAppId and getChannelId take the YJ_APP_ID and YJ_CHANNEL_ID entries, and
 * getAppVersionName reads the version name from the package info. The two id lookups fail
 * differently: a missing package, meta-data bundle or app id makes getAppId throw InitException.
 * getChannelId instead logs and returns an empty string, or null when the bundle has no channel
 * entry.
 */
package com.zaltavia.statistics.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import com.zaltavia.statistics.crash.InitException;

public class PackageInfoUtils {


    /**
     * 取包的Metadata信息
     *
     * @param pContext
     * @return
     * @throws NameNotFoundException
     */
    public static Bundle getApplicationMetaData(Context pContext) throws NameNotFoundException {

        PackageManager packageManager = pContext.getPackageManager();
        String packageName = pContext.getPackageName();
        // GET_META_DATA is needed for metaData to be filled in; without that flag the bundle is
        // not loaded.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        if (applicationInfo != null) {
            // The bundle itself is null when the manifest declares no meta-data; the two readers
            // below handle that case differently.
            return applicationInfo.metaData;
        }
        SdkLogger.error("PackageInfoUtils", SdkLogger.formatCallerTag("getMetadata") + " applicationInfo of "
                + packageName + " is null");
        throw new NameNotFoundException("getApplicationInfo is null");
    }
    /*
     * 获得appid 应用开发者唯一标识
     */
    public static String getAppId(Context pContext) {
        String packageName = pContext.getPackageName();
        String appId = "";
        try {
            Bundle metaData = PackageInfoUtils.getApplicationMetaData(pContext);
            appId = getAppIdFromMetaData(metaData, packageName);
        } catch (NameNotFoundException e) {
            // The checked lookup exception is rethrown as InitException, which is unchecked since
            // no throws clause is declared, so callers get a failure instead of an empty id.
            throw new InitException("can not find this application " + packageName);
        }
        return appId;
    }

    /**
     * 获得channelID 应用的渠道标识
     *
     * @param pContext
     * @return
     */
    public static String getChannelId(Context pContext) {
        String packageName = pContext.getPackageName();
        String channelId = "";
        try {
            Bundle metaData = PackageInfoUtils.getApplicationMetaData(pContext);
            channelId = getChannelIdFromMetaData(metaData, packageName);
        } catch (NameNotFoundException e) {
            SdkLogger.error("PackageInfoUtils", SdkLogger.formatCallerTag("getChannelID") + e.toString());
        }
        return channelId;
    }
    /**
     * 获得appid
     *
     * @param metaData
     * @param packageName
     * @return
     */
    private static String getAppIdFromMetaData(Bundle metaData, String packageName) {
        if (DeviceInfoUtils.isNull(metaData)) {
            throw new InitException("metaData is null " + packageName);
        }

        String appId = metaData.getString("YJ_APP_ID");
        // Both a missing key and an empty value are rejected, so a returned id is never empty.
        if (DeviceInfoUtils.isEmpty(appId)) {
            throw new InitException("metaData appID is null " + packageName);
        } else {
            return appId;
        }
    }
    /**
     * 获得channelId
     *
     * @param metaData
     * @param packageName
     * @return
     */
    private static String getChannelIdFromMetaData(Bundle metaData, String packageName) {
        String channelId = "";
        if (DeviceInfoUtils.isNotNull(metaData)) {
            // Bundle.getString returns null for a missing key, so the result can be null even
            // though it starts as empty.
            channelId = metaData.getString("YJ_CHANNEL_ID");
        }
        return channelId;
    }
    /**
     * 取app版本名
     *
     * @return
     */
    public static String getAppVersionName(Context pContext) {
        String versionName = "";
        String packageName = "";
        try {
            PackageManager packageManager = pContext.getPackageManager();
            packageName = pContext.getPackageName();
            // Any failure, including a null packageInfo, is logged and leaves the version name
            // empty; a manifest without a version name gives null.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            SdkLogger.error("PackageInfoUtils",
                    SdkLogger.formatCallerTag("getAppVersionName") + " can not find " + packageName);
        }
        return versionName;
    }
}
