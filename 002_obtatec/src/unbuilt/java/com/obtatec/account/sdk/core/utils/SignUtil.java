/*
 * Computes a text fingerprint of an installed package's signing certificates: PackageManager
 * supplies the signatures and the MD5 digest string of each is concatenated. Any lookup failure
 * shows a short toast through ToastEnumUtil and gives an empty string.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * 获取游戏包名和签名字段
 */
public class SignUtil {
	
	private final Context ctx;
	
	public SignUtil(Context context) {
		ctx = context;
	}

	/*
	 * 根据包名获取该应用程序的签名
	 */
	public String getSign(final String packageName) {
		Signature[] signs = getRawSignature(ctx, packageName);
		if (signs == null || signs.length == 0 ) {
			ToastEnumUtil.builder.displayShort("signs is null");
			// Returns an empty string rather than null, so string building in callers still works.
			return "";
		}
				
		String signature = "";
		for (Signature sign : signs) {
			// With two signatures the result is the two digest strings joined with no separator,
			// in the order PackageManager returns them.
			signature += MD5.getMessageDigest(sign.toByteArray());
		}
		return signature;
	}
	
	//通过包名获取此包名的签名Signature
	private Signature[] getRawSignature(Context context, String packageName) {
		
		if (packageName == null || packageName.length() == 0) {
			ToastEnumUtil.builder.displayShort("getSignature, packageName is null");
			return null;
		}
		PackageManager pm = context.getPackageManager();
		PackageInfo info;
		try {
			// GET_SIGNATURES is needed for info.signatures to be filled.
			info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if (info == null) {
				ToastEnumUtil.builder.displayShort("info is null, packageName = " + packageName);
				return null;
			}
		} catch (PackageManager.NameNotFoundException e) {
			ToastEnumUtil.builder.displayShort("NameNotFoundException");
			return null;
		}
		return info.signatures;
	}
}
