package com.obtatec.gamesdk.net;

import java.security.MessageDigest;

/**
 * The IMEI as the servers take it: its MD5 in hex, so the number itself is not sent.
 */
public class GNEncodeIMEIUtils {

    public static String get(String imei) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(imei).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
