/*
 * Stores a pass key in SharedPreferences under "pass_key" as a Hex-encoded string and reads it
 * back decoded. A separate boolean under the key "ENCRYPED_TAG" marks that encoding is in use;
 * storePassKey does not set it, so storeEncryptTag must be called on its own. hasStoredPassKey
 * checks presence by reading and decoding the stored value.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.SharedPreferences;

import com.obtatec.account.sdk.utils.LogUtil;

/**
 * 
 * 提供passKey的编码存储与解码读取服务，并且对加密过程进行标记
 */
public class PassKeyUtil {
	/**
	 * The same string is both the log tag and the preference key for the encoding flag.
	 */
	private static String encrypedTag = "ENCRYPED_TAG";

	/**
	 * 对passKey加密后存储
	 * 
	 * @param passKey
	 */
	public static void storePassKey(SharedPreferences sp, String passKey) {
		// Null input is logged, with the key masked as "***", and nothing is written.
		if (passKey == null || sp == null) {
			LogUtil.e(encrypedTag, "passKey =" + (passKey == null ? null : "***") + "sp =" + sp);
			return;
		}
		LogUtil.d(encrypedTag, "storePassKey");
		String encrypedPasskey = encodePasskey(passKey);
		// commit writes synchronously; its success result is not checked.
		sp.edit().putString("pass_key", encrypedPasskey).commit();
	}

	/**
	 * 读取已存储的passKey并对其进行解密
	 */
	private static String getPassKey(SharedPreferences sp) {
		LogUtil.d(encrypedTag, "getPassKey");
		String passKey = null;
		String encrypedPassKey = sp.getString("pass_key", null);
		if (encrypedPassKey == null) {
			LogUtil.d(encrypedTag, "encrypedPassKey is null");
			return null;
		}
		passKey = decodePasskey(encrypedPassKey);
		return passKey;
	}

	private static boolean hasEncryptTag(SharedPreferences sp) {
		boolean hasEncryptTag = false;
		hasEncryptTag = sp.getBoolean(encrypedTag, false);
		LogUtil.d(encrypedTag, "hasEncryptTag =" + hasEncryptTag);
		return hasEncryptTag;
	}

	public static void storeEncryptTag(SharedPreferences sp) {
		sp.edit().putBoolean(encrypedTag, true).commit();
	}

	public static boolean hasNotEncryptTag(SharedPreferences sp) {
		boolean hasEncryptTag = false;
		hasEncryptTag = sp.getBoolean(encrypedTag, false);
		LogUtil.d(encrypedTag, "hasEncryptTag =" + hasEncryptTag);
		return !hasEncryptTag;
	}

	public static boolean hasStoredPassKey(SharedPreferences sp) {
		// A stored value counts as present only if Hex.decode returns non-null for it.
		if (getPassKey(sp) == null) {
			return false;
		}
		return true;
	}

	// 对passKey进行加密处理
	public static String encodePasskey(String passKey) {
		// Must stay the inverse of decodePasskey, or keys stored earlier cannot be read back.
		return Hex.encode(passKey);
	}

	// 对passkey进行解密处理
	public static String decodePasskey(String passKey) {
		return Hex.decode(passKey);
	}
}
