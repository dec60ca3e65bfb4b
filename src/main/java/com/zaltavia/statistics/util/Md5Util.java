package com.zaltavia.statistics.util;

import java.security.MessageDigest;

public class Md5Util {

    public static String md5(String text) {
        return md5(text.getBytes());
    }

    /**
     * Lower-case hex of the MD5 digest, "" if MD5 is unavailable.
     */
    public static String md5(byte[] data) {
        try {
            return AesCipher.bytesToHex(MessageDigest.getInstance("MD5").digest(data)).toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
