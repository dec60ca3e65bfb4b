/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns the ciphertext as uppercase
 * hexadecimal. encryptToHex uses the seed's bytes directly as the key via getRawKey, encrypts the
 * UTF-8 bytes of the text, then hex-encodes the result through bytesToHex and appendHexByte.
 * encryptWithDefaultKey wraps this with a fixed key string and turns every failure into an empty
 * result.
 */
package com.zaltavia.statistics.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes加密工具类
 */
public class AesCipher {

	/**
	 * ase加密
	 * 
	 * @param seed
	 * @param cleartext
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws InvalidAlgorithmParameterException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 * @throws BadPaddingException
	 * @throws IllegalBlockSizeException
	 * @throws NoSuchPaddingException
	 */
	public static String encryptToHex(String seed, String cleartext) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		// getRawKey returns the seed bytes unchanged, so the seed's byte length must be a valid
		// AES key length (16, 24 or 32), or cipher init throws InvalidKeyException.
		byte[] rawKey = getRawKey(seed.getBytes());
		byte[] result = encrypt(rawKey, cleartext.getBytes("UTF-8"));
		return bytesToHex(result);
	}

	public static byte[] getRawKey(byte[] seed) {
		return seed;
	}

	public static byte[] encrypt(byte[] raw, byte[] clear) throws InvalidAlgorithmParameterException,
			InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		String ivString = "";
		IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());

		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		// PKCS5 padding adds 1 to 16 bytes, so a 5-byte input yields 16 bytes of ciphertext and a
		// 16-byte input yields 32.
		return cipher.doFinal(clear);
	}

	public static String bytesToHex(byte[] data) {
		if (data == null) {
			return "";
		}
		int len = data.length;
		// Each byte becomes exactly two characters, so the buffer is sized to twice the input
		// length.
		StringBuffer str = new StringBuffer(len * 2);
		for (int i = 0; i < data.length; i++) {
			appendHexByte(str, data[i]);
		}
		return str.toString();
	}
	final static String digits = "0123456789ABCDEF";

	public static void appendHexByte(StringBuffer str, byte value) {
		// The high nibble is masked after the sign-extending shift, so negative bytes map
		// correctly: -1 (0xFF) gives "FF".
		str.append(digits.charAt((value >> 4) & 0xf)).append(digits.charAt(value & 0xf));
	}

	public static String encryptWithDefaultKey(String appId) {
		// Null is treated like an empty id, which still yields one padding block, a 32-character
		// hex string, when encryption succeeds.
		if (appId == null) {
			appId = "";
		}
		try {
			return encryptToHex("AES_KEY_16_BYTES", appId);
		} catch (Exception pE) {
			pE.printStackTrace();
		}
		return "";
	}
}
