package com.obtatec.gameservice.utils;

import app.account.AccountManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time utility
 * 
 */
public final class TimeUtils {
	/**
	 * SimpleDateFormat is not thread-safe, so the synchronized methods below serialize access to
	 * these formatters.
	 */
	private static final SimpleDateFormat dayFormat;
	private static final SimpleDateFormat minuteFormat;
	static {
		dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
	}

	/**
	 * Returns a fresh instance on each call, so callers can use it without locking.
	 */
	public static SimpleDateFormat newTimestampFormat() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
	}

	/**
	 * The order of start and end does not matter.
	 */
	public static boolean isIntervalElapsed(long start, long end, long interval) {
		return Math.abs(end - start) >= interval;
	}

	public static synchronized String formatDay(long timestamp) {
		Date date = new Date(timestamp);
		return dayFormat.format(date);
	}

	public static synchronized String formatMinute(Date date) {
		return minuteFormat.format(date);
	}

	/**
	 * Generates an MD5 based token by scattering the user id into the channel
	 */
	public static String computeToken() {
		// Each user-id char overwrites one channel position, chosen by (char + index) mod channel
		// length. Example: channel "abcd" with user "A" gives 65 % 4 = 1, so "aAcd". The length
		// stays the channel's. An empty channel with a non-empty user id, or a null, ends in "".
		try {
			String v = AccountManager.getChannel();
			String butter = AccountManager.getUserId();
			int length = butter.length();
			for (int c = 0; c < length; c++) {
				char ch = butter.charAt(c);
				int idx = (ch + c) % v.length();
				v = v.substring(0, idx) + ch + v.substring(idx + 1);
			}
			return GameUtils.getMd5Hex(v);
		} catch (Exception e) {
			LogUtils.warnWithThrowable("TimeUtils", LogUtils.getCallerMethod(),
					e);
			return "";
		}
	}

	/**
	 * Encrypts the key derived from the given URL
	 */
	public static String buildEncryptedKey(String url) {
		return CryptoUtil.encode(buildKey(url), buildKeySuffix(),
				derivePrefixKey());
	}

	/**
	 * Derives a key of at most 16 chars from the URL's file name, the MAC
	 * address and the user id
	 */
	private static String buildKey(String url) {
		// The name is upper-cased before hashing, so URLs that differ only in the case of the name
		// give the same key.
		String filename = extractFileName(url);
		String data = GameUtils.getMacAddress() + AccountManager.getUserId();
		data = filename + data;
		data = GameUtils.getMd5Hex(data);
		// An MD5 hex string has 32 chars, so this keeps the first 16.
		int max = Math.min(16, data.length());
		return data.substring(0, max);
	}

	/**
	 * Generates the key suffix
	 * 
	 * @return channel_mac address_user id
	 */
	private static String buildKeySuffix() {
		return GameUtils.getChannelId() + "_" + GameUtils.getMacAddress() + "_"
				+ AccountManager.getUserId();
	}

	/**
	 * Extracts the file name from URL
	 */
	private static String extractFileName(String filename) {
		String url = filename.replaceAll("/*(\\?+.*)?$", "");
		int idx = url.lastIndexOf("/");
		url = url.substring(idx + 1);
		url = url.toUpperCase(Locale.US);
		return url;
	}

	/**
	 * Derives the key prefix from the game channel
	 */
	private static String derivePrefixKey() {
		String prefixKey = GameUtils.getMd5Hex(AccountManager.getChannel());
		int maxLength = Math.min(16, prefixKey.length());
		return prefixKey.substring(0, maxLength);
	}

	/** The server id a web page asks for: the encrypted key of its URL. */
	public static String computeServerId(String url) {
		return buildEncryptedKey(url);
	}

	public static String getServerId(String url) {
		return buildEncryptedKey(url);
	}

	public static synchronized String formatDate(long timestamp) {
		return formatDay(timestamp);
	}
}
