package com.obtatec.gsp.unified.service;

/**
 * The version of the platform app bundled in the assets, once init has read it.
 */
public class UnifiedPaymentPlatformImpl {
	private static String sAssetsApkVersionName = "";

	public static void setAssetsApkVersionName(String versionName) {
		sAssetsApkVersionName = versionName;
	}
}
