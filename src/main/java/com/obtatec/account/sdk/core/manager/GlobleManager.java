/*
 * Builds and caches device description strings in static fields. One is a slash-joined string of
 * the device model, an empty product slot, a fixed package name and that package's version name; a
 * second adds the IMEI after it passes through GNDecodeUtils.get. The getters fill the cache
 * lazily through initUAInfo, which reads the telephony service and package manager from the SDK
 * application context, so that context must exist before the first call. The cache is rebuilt
 * whenever the processed IMEI is still empty, so on a device with no IMEI every call repeats the
 * lookup.
 */
package com.obtatec.account.sdk.core.manager;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GNDecodeUtils;
import com.obtatec.account.sdk.itf.utils.LogUtil;

public class GlobleManager {

    private static String TAG;
    /**
     * Plain static storage written and read by other classes; nothing in this class reads it.
     */
    private static String smsTaget;

  public static String getSmsTaget() {
    return smsTaget;
  }

  public static void setSmsTaget(String smsTaget) {
    GlobleManager.smsTaget = smsTaget;
  }

    private static String mUAInfo;
    private static String mVer;
    private static String mEncryptedImei;
    
    public static String getVer() {
        try {
            // Both values are checked because mVer can be cached while the IMEI part is still
            // empty, and that forces a retry.
            if (TextUtils.isEmpty(mVer) || TextUtils.isEmpty(mEncryptedImei)) {
                initUAInfo();
                return mVer;
            }
            return mVer;
        } catch (Exception e) {
            LogUtil.e("cha xun Ver fail");
            return "";
        }
	}

	public static String getEncryptedImei() {
        try {
            if(TextUtils.isEmpty(mEncryptedImei)){
                initUAInfo();
                return mEncryptedImei;
            } else{
                return mEncryptedImei;
            }
        } catch (Exception e) {
            LogUtil.e("cha xun imei fail");
            return "";
        }
    }
    
    /**
     * Can throw if the package is not installed or the telephony call fails; getVer and
     * getEncryptedImei swallow that, while getUAInfo passes it on.
     */
    private static void initUAInfo() throws Exception {
        String model = Build.MODEL;
        String product = "";
        
        TelephonyManager telephonyManager = (TelephonyManager) GNAccountSDKApplication.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        String GspPkg = "com.obtatec.gsp";
        // With no IMEI the earlier value is kept, which is null on the first call.
        if (!TextUtils.isEmpty(imei)) {
            mEncryptedImei = GNDecodeUtils.get(imei);
        }
        String version = GlobleManager.getVerCode(GNAccountSDKApplication.getInstance().getContext());

        // For model M1, version 2.0 and no IMEI this gives M1//com.obtatec.gsp/2.0/; the empty
        // product slot makes the double slash.
        mUAInfo = new StringBuilder().append(model).append("/").append(product).append("/")
                .append(GspPkg).append("/").append(version).append("/")
                .append(mEncryptedImei == null ? "" : mEncryptedImei).toString();
        mVer = new StringBuilder().append(model).append("/").append(product).append("/")
                .append(GspPkg).append("/").append(version).toString();
        LogUtil.i(TAG, "ua info = " + mUAInfo);
    }
    
    private static String getVerCode(Context context) throws Exception {
        String versionName = "";
        String packageName = "com.obtatec.gsp";
        versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        return versionName;
    }

    public static String getUAInfo() throws Exception {
        if (TextUtils.isEmpty(mUAInfo)||TextUtils.isEmpty(mEncryptedImei)) {
            initUAInfo();
        }
        return mUAInfo;
    }

}
