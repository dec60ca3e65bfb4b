package com.obtatec.account.sdk.core;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.obtatec.account.sdk.core.utils.MD5;

/**
 * Decrypts an encrypted (application/octet-stream) response: AES/CBC with the MD5 of
 * nonce, ts and pass key as key. HttpRequest calls it only with CryptoUtilityParams.
 */
public class CryptoUtility {

    public static String aesDecryptString(String nonce, String ts, String passKey, String iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] key = MD5.getRawDigest((nonce + ts + passKey).getBytes("utf-8"));
        byte[] ivBytes = MD5.getRawDigest(iv.getBytes("utf-8"));
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(ivBytes));
        return new String(cipher.doFinal(data), "utf-8");
    }
}
