/*
 * Builds a fingerprint string for an installed package's signing certificates. The getSign method
 * asks getRawSignature for the package's signatures through the stored Context, then concatenates
 * one MD5 digest per signature. Each failure shows a short toast through ToastEnumUtil, so that
 * singleton should be initialised first.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class SignUtil {

    private final Context ctx;

    public SignUtil(Context context) {
        ctx = context;
    }

    /**
     * Returns null, after a toast, when the name is null or empty, when the package is not
     * installed, or when no info comes back; otherwise returns the signatures array, which may
     * still be empty.
     */
    private Signature[] getRawSignature(Context context, String paramString) {
        if ((paramString == null) || (paramString.length() == 0)) {
            ToastEnumUtil.builder.displayShort("getSignature, packageName is null");
            return null;
        }
        PackageManager localPackageManager = context.getPackageManager();
        PackageInfo localPackageInfo;
        try {
            // GET_SIGNATURES is needed, or the signatures field of the returned info is not filled
            // in.
            localPackageInfo = localPackageManager.getPackageInfo(paramString, PackageManager.GET_SIGNATURES);
            if (localPackageInfo == null) {
                ToastEnumUtil.builder.displayShort("info is null, packageName = " + paramString);
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            ToastEnumUtil.builder.displayShort("NameNotFoundException");
            return null;
        }
        return localPackageInfo.signatures;
    }

    public String getSign(String pkgName) {
        Signature[] arrayOfSignature = getRawSignature(ctx, pkgName);
        // Both a null array and an empty array end in the empty string, so callers cannot tell
        // which failure happened.
        if ((arrayOfSignature == null) || (arrayOfSignature.length == 0)) {
            ToastEnumUtil.builder.displayShort("signs is null");
            return "";
        }
        String sign = "";
        // Digests are appended in array order, so a package with two certificates gives two digest
        // strings joined with no separator.
        for (Signature sig : arrayOfSignature) {
            sign += MD5.getMessageDigest(sig.toByteArray());
        }
        return sign;
    }
}
