/*
 * Computes MD5 digests, either as 16 raw bytes or as a 32-character lowercase hex string; getMD5
 * first encodes a string with the platform default charset. Failures are logged rather than
 * thrown: the byte-array methods return null, and getMD5 returns an empty string if anything
 * throws.
 */
package com.obtatec.account.sdk.core.utils;

import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.security.MessageDigest;

/**
 * @brief MD5 摘要-签名类
 */
public final class MD5 {
    private final static String TAG = "MD5";

    public final static String getMessageDigest(byte[] barr) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(barr);
            byte[] mds = mdTemp.digest();
            int j = mds.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = mds[i];
                // >>> promotes the byte to an int with sign extension, and it binds tighter than
                // &, so the trailing 0xf mask is what keeps the index in 0..15; e.g. byte -1 gives
                // index 15, 'f'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(str);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return null;
    }

    public final static byte[] getRawDigest(byte[] barr) {
        byte rb[] = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(barr);
            rb = mdTemp.digest();
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return rb;
    }

    public static String getMD5(String str) {
        String md5 = "";
        try {
            // getBytes without a charset uses the platform default, so the digest of non-ASCII
            // text depends on it; a null str throws here and yields "".
            md5 = getMessageDigest(str.getBytes());
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
        return md5;
    }
}
