/*
 * Keeps a pass key in the given SharedPreferences under "pass_key" as its Hex form and reads it
 * back decoded. It also keeps a separate boolean flag keyed by the tag string. storePassKey writes
 * the hex value and hasStoredPassKey reports whether one can be read back. storeEncryptTag sets
 * the flag and hasNotEncryptTag tests it. Both directions of conversion go through encodePasskey
 * and decodePasskey.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.SharedPreferences;

import com.obtatec.account.sdk.itf.utils.LogUtil;

public class PassKeyUtil {

    /**
     * Serves both as the log tag and as the preference key for the flag.
     */
    private static String encrypedTag = "ENCRYPED_TAG";

    public static void storePassKey(SharedPreferences sp, String passKey) {
        if (passKey == null || sp == null) {
            LogUtil.e(encrypedTag, "passKey =" + passKey + "sp =" + sp);
            return;
        }
        LogUtil.d(encrypedTag, "storePassKey");
        // commit writes synchronously, and its boolean result is dropped.
        sp.edit().putString("pass_key", encodePasskey(passKey)).commit();
    }
    
    /**
     * 从sp里获取passkey
     * @param sp
     * @return
     */
    private static String getPassKey(SharedPreferences sp) {
        LogUtil.d(encrypedTag, "getPassKey");
        // A missing key gives null; a stored value that is not valid hex makes decodePasskey
        // throw.
        String encrypedPassKey = sp.getString("pass_key", null);
        if(encrypedPassKey == null) {
            LogUtil.d(encrypedTag, "encrypedPassKey is null");
            return null;
        }
        return decodePasskey(encrypedPassKey);
    }

    private static boolean hasEncryptTag(SharedPreferences sp) {
        boolean encryted;
        // Defaults to false when the flag has never been written.
        encryted = sp.getBoolean(encrypedTag, false);
        LogUtil.d(encrypedTag, "hasEncryptTag =" + encryted);
        return encryted ;
    }
    
    /**
     * 将是否需要加密的标示置为true
     * @param sp
     */
    public static void storeEncryptTag(SharedPreferences sp) {
        sp.edit().putBoolean(encrypedTag, true).commit();
    }
    
    /**
     * 是否需要将passkey进行加密；
     * @param sp
     * @return 是否需要加密
     */
    public static boolean hasNotEncryptTag(SharedPreferences sp) {
        return !hasEncryptTag(sp);
    }
    
    /**
     * 判断是否在sp里存储passkey
     * @param sp
     * @return true : 存储过 ； false : 未存储过
     */
    public static boolean hasStoredPassKey(SharedPreferences sp) {
        // A stored key whose hex decodes to an empty string still counts as stored.
        return getPassKey(sp) == null ? false : true ;
    }
    
    /**
     * 统一 passkey加密/解密方法
     * @param passKey 加密
     * @return
     */
    public static String encodePasskey(String passKey) {
        return Hex.encode(passKey);
    }
    
    /**
     * 统一 passkey加密/解密方法
     * @param encodedPasskey 解密
     * @return
     */
    public static String decodePasskey(String encodedPasskey) {
        return Hex.decode(encodedPasskey);
    }

}
