/*
 * Collects device details from Android system properties, display metrics, a network parser and
 * the device id, and joins them into one underscore-separated token. Property getters fall back to
 * the literal string "null", and those feeding the token turn underscores inside values into "+"
 * so the separator stays unambiguous.
 */
package com.obtatec.gameservice.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.sdk.core.GameSdk;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DeviceInfo {
	public static String getDeviceInfoString() {
		return CryptoUtil.encode(getUserId());
	}

	public static String getUserId() {
		try {
			// Any failure reading the IMEI yields an empty string instead of an exception.
			return com.obtatec.gameservice.utils.DeviceIdUtils
					.getImei(GameSdk.getInstance().getContext());
		} catch (Exception e) {
			return "";
		}
	}

	public static String buildDeviceToken(boolean debug) {
		StringBuffer sb = new StringBuffer();
		// In debug mode the network field is the literal null instead of the network type with
		// operator.
		String networkType = debug ? "null" : getDeviceId();
		// Field order is model_channel_rom_android_WIDTH*HEIGHT_null_network_encoded user id; for
		// example width 720 and height 1280 give 720*1280.
		sb.append(getModel()).append("_").append(GameUtils.getChannelId())
				.append("_").append(getRomVersion()).append("_").append(
						getAndroidVersion()).append("_").
						append(getScreenSize()[0] + "*" + getScreenSize()[1])
				.append("_").append(getNoneValue()).append("_").
						append(networkType).append("_")
				.append(getDeviceInfoString());
		return sb.toString();
	}

	private static Object getNoneValue() {
		return "null";
	}

	private static String getDeviceId() {
		NetworkParser repDevice = NetworkParser.getInstance();
		return repDevice.getNetworkTypeWithOperator();

	}

	private static String plusEncode(String v) {
		return v.replaceAll("_", "+");
	}

	public static String getModel() {
		String mode = getSystemProperty("ro.product.model", "null");
		if (!"null".equals(mode)) {
			mode = mode.trim();
			mode = plusEncode(mode);
		}
		// Underscores become "+" before URL encoding; the default "null" passes through unchanged.
		return GameUtils.urlEncode(mode);
	}

	public static String getRomVersion() {
		String model = getSystemProperty("ro.gn.gnromvernumber", "null");
		if (!"null".equals(model)) {
			// Drops everything before the first digit, so a value such as V3.0.1 becomes 3.0.1.
			Matcher m = Pattern.compile("[0-9]").matcher(model);
			if (m.find()) {
				model = model.substring(m.start());
			}
		}
		return plusEncode(model);
	}

	public static String getAndroidVersion() {
		String version = getSystemProperty("ro.build.version.release", "null");
		if (!"null".equals(version)) {
			version = "Android" + version;
		}
		return plusEncode(version);
	}

	public static String getBrand() {
		String brand = getSystemProperty("ro.product.brand", "null");
		return GameUtils.urlEncode(brand);
	}

	public static int[] getScreenSize() {
		Resources resources = GameSdk.getInstance().getContext().getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Snap heights in these ranges to the standard values
		if (height >= 700 && height <= 800) {
			height = 800;
		}
		// For example a reported height of 1184 becomes 1280; heights outside both ranges, such as
		// 1920, stay as they are.
		if (height >= 1180 && height <= 1280) {
			height = 1280;
		}
		return new int[] { width, height };
	}

	public static String getSystemProperty(String name, String defaultValue) {
		try {
			Class<?> classz = Class.forName("android.os.SystemProperties");
			// SystemProperties.get is static, so no receiver is needed; any failure logs a warning
			// and returns defaultValue.
			Object instance = null;
			Method method = classz.getMethod("get", String.class, String.class);
			return (String) method.invoke(instance, name, defaultValue);
		} catch (Exception e) {
			LogUtils.warnWithThrowable("SystemPropertiesUtil", LogUtils
					.getCallerMethod(), e);
		}
		return defaultValue;
	}

}
