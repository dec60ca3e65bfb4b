/*
 * Computes the MD5 digest of a string and renders it as 32 uppercase hex characters. encrypt
 * returns the same digest, not a reversible ciphertext.
 */
package com.obnerel.comm.util;

import com.obnerel.comm.MLog;

import java.security.MessageDigest;

public class CipherUtil {
    /**
     * 字符数组
     */
    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * MD5
     */
    public static String md5(String str_1) {
        String convet_str = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Encodes with the platform default charset. On any exception the failure is logged
            // and an empty string is returned.
            digest.update(str_1.getBytes());
            convet_str = toHex(digest.digest());
            MLog.d("MD5", "MD5:convet_str = " + convet_str);
        } catch (Exception e) {
            MLog.e("MD5", "MD5.toMd5 Exception", e);
        }
        return convet_str;
    }

    /**
     * 转成十六进制
     */
    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xf0 before the unsigned shift drops sign extension, so byte 0xA7 (-89)
            // yields 'A' then '7'.
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static String encrypt(String str) {
        return md5(str);
    }
}
