package com.obtatec.gameservice.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests and encrypts the device id and the request tokens. encrypt(text) and encode(text) give
 * the SHA-256 hex of the text; the three-argument forms AES-encrypt "data_suffix" with a key
 * derived from the key text, Base64 without line breaks.
 */
public final class CryptoUtil {

    public static String encrypt(String text) {
        return sha256Hex(text == null ? "" : text);
    }

    public static String encode(String text) {
        return encrypt(text);
    }

    public static String encrypt(String data, String suffix, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
            byte[] out = cipher.doFinal((data + "_" + suffix).getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String encode(String data, String suffix, String key) {
        return encrypt(data, suffix, key);
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
