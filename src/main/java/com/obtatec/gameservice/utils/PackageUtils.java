package com.obtatec.gameservice.utils;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import app.sdk.core.GameSdk;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageUtils {

    public static String getAppName(PackageInfo packageInfo) {
        PackageManager pm = GameSdk.getInstance().getContext().getPackageManager();
        CharSequence charSequence = pm.getApplicationLabel(packageInfo.applicationInfo);
        return charSequence.toString();
    }

    public static String getApkMd5(PackageInfo packageInfo) {
        String sourceDir = packageInfo.applicationInfo.sourceDir;
        File file = new File(sourceDir);
        String md5 = GameUtils.getFileMd5(file);
        return md5;
    }

    /**
     * 获取签名信息的hash值
     * 
     * @return 没有签名信息时返回空串
     */
    public static String getSignatureHash(PackageInfo packageInfo) {
        String signature = "";
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            return signature;
        }
        int signatureLen = signatures.length;
        if (signatureLen > 0) {
            signature = hashSignatures(signatures);
        }
        return signature;
    }

    /**
     * 对签名做hash，每个签名的md5值通过算法获取
     */
    private static String hashSignatures(Signature[] signatures) {
        List<String> encodedSignatures = new ArrayList<String>(signatures.length);
        for (Signature signature : signatures) {
            String encoded = hashSignature(signature);
            encodedSignatures.add(encoded);
        }
        // Sort to ensure order is stable.
        Collections.sort(encodedSignatures);
        StringBuilder hash = new StringBuilder();
        for (int i = 0; i < encodedSignatures.size(); i++) {
            hash.append(encodedSignatures.get(i));
        }
        // 又md5一次
        String sigString = GameUtils.getMd5Hex(hash.toString());
        return sigString;
    }

    private static String hashSignature(Signature signature) {
        String md5 = md5Hex(signature.toByteArray());
        String sig = formatFingerprint(md5);
        return sig;
    }

    private static String md5Hex(byte[] data) {
        char DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        String value = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(data);
            byte[] digest = digester.digest();
            char[] out = new char[digest.length << 1];
            for (int i = 0, j = 0; i < digest.length; i++) {
                out[j++] = DIGITS[(0xF0 & digest[i]) >>> 4];
                out[j++] = DIGITS[0x0F & digest[i]];
            }
            value = new String(out);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 将md5摘要信息进行格式化
     * 
     * @param fingerprint 摘要信息
     */
    @SuppressLint("DefaultLocale")
    private static String formatFingerprint(String fingerprint) {
        if (TextUtils.isEmpty(fingerprint)) {
            return "";
        }
        char[] charArray = fingerprint.toUpperCase().toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < charArray.length; i += 2) {
            if (i != 0) {
                sb.append(":");
            }
            sb.append(charArray[i]);
            sb.append(charArray[i + 1]);
        }
        return sb.toString();
    }

    /**
     * 校验签名，只有在启动成功的情况下才认为成功，其他的情况，包括未安装，运行自适应包都不可以启动
     */
    public static boolean isValidSignature(String packageName) {
        if (!GameUtils.isGioneeAndOtherPackage(packageName)) {
            return false;
        }
        // 未安装
        if (GameUtils.getInstalledPackageInfo(packageName) == null) {
            return false;
        }
        // 运行自适应包也认为不可启动
        if (packageName.equals(GameUtils.getAdaptiveInfo())) {
            return false;
        }
        return true;
    }
}
