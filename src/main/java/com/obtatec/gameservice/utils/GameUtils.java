/*
 * Static helpers for a game SDK that read device, network, package and storage state through the
 * context held by GameSdk, and build the values the SDK sends and checks. Device fields such as
 * model, channel, ROM, screen size, network and a hashed device id are joined into a stat string,
 * which buildUrl attaches to requests. MD5 helpers combine with the cached account name and id in
 * the key and token builders. Activity launches and installs pass through startActivitySafely,
 * whose shared last-click timestamp drops a second launch within 700 ms. Most members call
 * GameSdk.getInstance().getContext() and so need it to return a context, and class loading already
 * reads storage to set the test flag.
 */
package com.obtatec.gameservice.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obtatec.gsp.provider.FileProvider;
import com.obtatec.webviewagent.core.GioneeWebView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.sdk.core.GameSdk;
import app.sdk.core.account.AccountState;
import app.account.GameAccountCache;
import sdk.stats.report.event.StatisHelper;
import com.obtatec.gameservice.adaptive.ServiceCompat;
import com.obtatec.permission.PermissionChecker;

public final class GameUtils {
    /**
     * Set once by the static initializer from a trimmed, case-insensitive comparison of the brand
     * string.
     */
    private static boolean isGioneeBrand;
    /**
     * Filled lazily by getUniqueId and computed again on each call while it is still empty.
     */
    private static String cachedUniqueId;
    /**
     * Null means not yet looked up; after a lookup without an exception it holds the device id or
     * "", so the lookup does not run again.
     */
    private static String cachedMacAddress;
    /**
     * Evaluated once when the class loads, before the static block runs, so a marker file created
     * later has no effect until the process restarts.
     */
    private static final boolean testSdkFlag = hasFileInStorage("gamesdk1234567890test");
    /**
     * Time in milliseconds of the last launch that isRapidClick accepted; every launch helper
     * shares it.
     */
    private static long lastClickTime = 0;
    /**
     * Shared by isLollipopOrLater and isKitKatOrLater, so the every-hundredth logging counts the
     * failures of both together.
     */
    private static long reflectionErrorCount = 0L;

    private static String systemFrameworkPath = "/system/framework";

    static {
        // trim and equalsIgnoreCase also accept the brand string with surrounding spaces or in
        // another letter case.
        if (DeviceInfo.getBrand().trim().equalsIgnoreCase("GiONEE")) {
            isGioneeBrand = true;
        } else {
            isGioneeBrand = false;
        }

        // Scans the framework directory for an amigo component; the result is not used.
        File systemFile = new File(systemFrameworkPath);
        if (systemFile.exists()) {
            String[] systemArr = systemFile.list();
            if (systemArr != null) {
                int systemLength = systemArr.length;
                for (int i = 0; i < systemLength; i++) {
                    if (systemArr[i].contains("amigo")) {
                        break;
                    }
                }
            }
        }
    }

    public static boolean isGionee() {
        return isGioneeBrand;
    }

    /**
     * True only on the matching brand when the given name differs from this app's package; a null
     * name counts as another package because equals returns false.
     */
    public static boolean isGioneeAndOtherPackage(String pkgName) {
        return isGionee() && !isCurrentPackage(pkgName);
    }

    public static boolean isCurrentPackage(String pkgName) {
        return getPackageName().equals(pkgName);
    }

    /**
     * The host app's targetSdkVersion, which getOverlayWindowType and buildInstallIntent combine
     * with the device's SDK_INT.
     */
    public static int getTargetSdkVersion() {
        return GameSdk.getInstance().getContext().getApplicationInfo().targetSdkVersion;
    }

    public static String getPackageName() {
        return GameSdk.getInstance().getContext().getPackageName();
    }

    /**
     * Looks for a marker file directly in the SDK's app directory; an empty name or unmounted
     * storage returns false without touching the file system.
     */
    public static boolean hasFileInStorage(String fileName) {
        if (fileName.isEmpty()) {
            return false;
        } else if (!StorageUtils.isMounted()) {
            return false;
        } else {
            String path = StorageUtils.getAppDir() + File.separator + fileName;
            File file = new File(path);
            return file.exists();
        }
    }

    public static LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(GameSdk.getInstance().getContext());
    }

    /**
     * Any failure to reach the connectivity service is logged and treated as having no network.
     */
    private static NetworkInfo getActiveNetworkInfo() {
        try {
            return ((ConnectivityManager) GameSdk.getInstance().getContext().getSystemService("connectivity")).getActiveNetworkInfo();
        } catch (Exception e) {
            LogUtils.warnWithThrowable("Utils", LogUtils.getCallerMethod(), e);
            return null;
        }
    }

    /**
     * Any active NetworkInfo counts as connected; its connected state is not checked.
     */
    public static boolean isNetworkConnected() {
        return getActiveNetworkInfo() != null;
    }

    /**
     * Returns -1 when there is no active network, and both isWifiType and isMobileNetworkType
     * reject that value.
     */
    public static int getNetworkType() {
        NetworkInfo info;
        return (info = getActiveNetworkInfo()) == null ? -1 : info.getType();
    }

    public static boolean isWifiType(int type) {
        return type == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork() {
        int type = getNetworkType();
        return isMobileNetworkType(type);
    }

    /**
     * All listed mobile subtypes count as mobile; any other type, including -1, is false.
     */
    public static boolean isMobileNetworkType(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                return true;
            default:
                return false;
        }
    }

    /**
     * Joins eight fields with underscores: model, channel id, ROM version, Android version, the
     * screen as "W*H", the literal "null", the network field and the unique id. When
     * skipNetworkInfo is true the network field is also "null", for example
     * "M_C_R_A_1080*1920_null_null_ID".
     */
    public static String getStatParams(boolean skipNetworkInfo) {
        String networkInfo = "null";
        if (!skipNetworkInfo) {
            networkInfo = getSdkMode();
        }
        StringBuffer buffer;
        (buffer = new StringBuffer()).append(DeviceInfo.getModel()).append("_").append(getChannelId()).append("_").append(DeviceInfo.getRomVersion()).append("_").append(DeviceInfo.getAndroidVersion()).append("_").append(getScreenSize()[0] + "*" + getScreenSize()[1]).append("_").append(getNoneValue()).append("_").append(networkInfo).append("_").append(getUniqueId());
        return buffer.toString();
    }

    /**
     * The channel id is the version string from SdkConfig.
     */
    public static String getChannelId() {
        return SdkConfig.getInstance().getVersion();
    }

    /**
     * Returns that package's installed versionName, or "" when the package is not installed.
     */
    public static String getLorvoTraVersion() {
        try {
            return getPackageInfo("gn.com.android.lorvotra").versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static PackageInfo getPackageInfo(String packageName) throws PackageManager.NameNotFoundException {
        return GameSdk.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
    }

    public static String getPackageNameOfApp() {
        return GameSdk.getInstance().getContext().getPackageName();
    }

    /**
     * Heights from 700 to 800 are reported as 800 and heights from 1180 to 1280 as 1280. For
     * example, 720 becomes 800 and 1200 becomes 1280. Widths pass through unchanged.
     */
    public static int[] getScreenSize() {
        DisplayMetrics metrics = getResources2().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (height >= 700 && height <= 800) {
            height = 800;
        }

        if (height >= 1180 && height <= 1280) {
            height = 1280;
        }

        return new int[]{width, height};
    }

    public static String getNoneValue() {
        return "null";
    }

    /**
     * Supplies the network field of the stat string.
     */
    private static String getSdkMode() {
        return NetworkParser.getInstance().getNetworkTypeWithOperator();
    }

    /**
     * Encrypts the cached device id once; if encryption returns an empty result, the next call
     * tries again.
     */
    public static String getUniqueId() {
        if (TextUtils.isEmpty(cachedUniqueId)) {
            cachedUniqueId = CryptoUtil.encrypt(getMacAddress());
        }

        return cachedUniqueId;
    }

    /**
     * The value comes from DeviceIdUtils.getImei, and an invalid id is cached as "" so the lookup
     * runs once. An exception returns "" without caching, so the next call looks it up again.
     */
    public static String getMacAddress() {
        if (cachedMacAddress == null) {
            try {
                String deviceId = DeviceIdUtils.getImei(GameSdk.getInstance().getContext());
                if (isValidMac(deviceId)) {
                    cachedMacAddress = deviceId;
                } else {
                    cachedMacAddress = "";
                }
            } catch (Exception e) {
                return "";
            }
        }

        return cachedMacAddress;
    }

    /**
     * Rejects only null and all-zero strings such as "000000"; "" does not match "0+" and passes.
     */
    private static boolean isValidMac(String value) {
        if (value == null) {
            return false;
        } else {
            return !value.matches("0+");
        }
    }

    /**
     * Parses the archive at appDir/fileName and compares its package name with the given one; a
     * missing file, an unreadable archive or any exception gives false.
     */
    public static boolean isApkPackageMatch(String fileName, String packageName) {
        String apkPath = StorageUtils.getAppDir() + File.separator + fileName;

        try {
            PackageInfo info;
            if ((info = getApkPackageInfo(apkPath)) == null) {
                return false;
            } else {
                return info.packageName != null ? info.packageName.equals(packageName) : false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Adds sp, client_pkg and brand, each URL-encoded and each prefixed with "&". A url with "?"
     * keeps its query, so "a?x=1" becomes "a?x=1&sp=...". A url without one gets "?" first, giving
     * "a?&sp=...". The pair order follows HashMap iteration and is not fixed.
     */
    public static String buildUrl(String url, boolean skipNetworkInfo) {
        HashMap<String, String> params;
        (params = new HashMap<String, String>()).put("sp", getStatParams(skipNetworkInfo));
        params.put("client_pkg", getPackageName());
        params.put("brand", DeviceInfo.getBrand());
        StringBuffer buffer;
        if (url.contains("?")) {
            buffer = new StringBuffer(url);
        } else {
            buffer = new StringBuffer(url).append("?");
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            String pair = entry.getKey() + "=" + urlEncode(entry.getValue());
            buffer.append("&").append(pair);
        }

        return buffer.toString();
    }

    /**
     * Adds the parameter at most once: "a" becomes "a?fromapp=game", "a?x=1" becomes
     * "a?x=1&fromapp=game", and a url that already contains it comes back unchanged.
     */
    public static String appendFromAppParam(String url) {
        if (url.contains("fromapp=game")) {
            return url;
        } else {
            StringBuilder builder;
            String separator = url.contains("?") ? "&" : "?";
            return (builder = new StringBuilder(url)).append(separator).append("fromapp=game").toString();
        }
    }

    /**
     * Matches 18 characters: a non-zero digit and five digits, a four-digit year starting 1-9,
     * month 01-12, day 00-31, three digits, and a final digit or X/x. Empty input is false and
     * null throws.
     */
    public static boolean isValidIdCard(String idCard) {
        return idCard.isEmpty() ? false : idCard.matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([012]\\d)|3[0-1])\\d{3}([0-9]|X|x)$");
    }

    /**
     * Accepts 2 to 16 characters, each from the range 一 to 龥 or one of '/' and '·'; empty input is
     * false.
     */
    public static boolean isValidChineseName(String name) {
        return name.isEmpty() ? false : name.matches("[一-龥/·]{2,16}");
    }

    /**
     * A null file gives the string "null", while a read or digest failure gives null, so callers
     * see two different failure values.
     */
    public static String getFileMd5(File file) {
        if (file == null) {
            return "null";
        } else {
            FileInputStream in = null;
            byte[] digest = null;
            MessageDigest md5 = null;

            try {
                md5 = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[8192];
                in = new FileInputStream(file);

                int read;
                // Ends on -1 at end of file; the > 0 test also ends the loop on a zero-length
                // read.
                while ((read = in.read(buffer)) > 0) {
                    md5.update(buffer, 0, read);
                }

                digest = md5.digest();
            } catch (Exception e) {
                LogUtils.warnWithThrowable("Utils", "Unable to compute MD5 of \"" + file + "\"", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                    }
                }

            }

            // bytesToHex writes two lowercase hex digits per byte, so the 16-byte MD5 digest
            // becomes 32 characters.
            return digest == null ? null : bytesToHex(digest);
        }
    }

    /**
     * Hashes the UTF-8 bytes and returns lowercase hex; any failure returns "" rather than null.
     */
    public static String getMd5Hex(String text) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            LogUtils.warnWithThrowable("Utils", "Unable to compute MD5", e);
            return "";
        }

        StringBuilder builder = new StringBuilder(digest.length * 2);
        int length = digest.length;

        for (int i = 0; i < length; ++i) {
            int value;
            // Masking with 255 turns the signed byte into 0..255, and values under 16 get a
            // leading zero so every byte takes two digits; for example 0x0A becomes "0a".
            if ((value = digest[i] & 255) < 16) {
                builder.append("0");
            }

            builder.append(Integer.toHexString(value));
        }

        return builder.toString();
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length << 1);

        for (int i = 0; i < bytes.length; ++i) {
            // The high nibble is masked with 15 after the shift, which drops sign-extension bits
            // of negative bytes, so (byte)0xAB gives "ab".
            builder.append(Character.forDigit(bytes[i] >> 4 & 15, 16)).append(Character.forDigit(bytes[i] & 15, 16));
        }

        return builder.toString();
    }

    /**
     * Same lookup as getArchivePackageInfo, with activity info requested.
     */
    public static final PackageInfo getApkPackageInfo(String archivePath) {
        return getArchivePackageInfo(archivePath, PackageManager.GET_ACTIVITIES);
    }

    /**
     * Parse failures are swallowed and reported as null, the same result as an archive the package
     * manager cannot read.
     */
    public static final PackageInfo getArchivePackageInfo(String archivePath, int flags) {
        PackageManager packageManager = GameSdk.getInstance().getContext().getPackageManager();
        PackageInfo info = null;

        try {
            info = packageManager.getPackageArchiveInfo(archivePath, flags);
        } catch (Exception e) {
        }

        return info;
    }

    public static final PackageInfo getInstalledPackageInfo(String packageName) {
        return getPackageInfoWithFlags(packageName, PackageManager.GET_ACTIVITIES);
    }

    public static boolean isNotHttpUrl(String url) {
        return !isHttpUrl(url);
    }

    /**
     * Null is false, and any string that begins with "http" is true.
     */
    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http") || url.startsWith("https"));
    }

    public static Object getSystemService(String name) {
        return GameSdk.getInstance().getContext().getSystemService(name);
    }

    public static String getCompatInfo() {
        return ServiceCompat.getCompatInfo();
    }

    /**
     * Reads the LOLLIPOP constant by reflection, falls back to 21 when the field cannot be read,
     * and compares the result with the running SDK_INT.
     */
    public static boolean isLollipopOrLater() {
        int sdkVersion = 21;
        try {
            Field field = Build.VERSION_CODES.class.getField("LOLLIPOP");
            if (field != null) {
                Object value = field.get(null);
                if (value != null) {
                    sdkVersion = (Integer) value;
                }
            }
        } catch (Exception e) {
            // Only every hundredth failure is logged.
            if ((reflectionErrorCount += 1L) % 100L == 0L) {
                LogUtils.warnWithThrowable("Utils", LogUtils.getCallerMethod(), e);
            }
        }
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    /**
     * Same scheme as isLollipopOrLater, using the KITKAT field and a fallback of 19.
     */
    public static boolean isKitKatOrLater() {
        int sdkVersion = 19;
        try {
            Field field = Build.VERSION_CODES.class.getField("KITKAT");
            if (field != null) {
                Object value = field.get(null);
                if (value != null) {
                    sdkVersion = (Integer) value;
                }
            }
        } catch (Exception e) {
            // Only every hundredth failure is logged.
            if ((reflectionErrorCount += 1L) % 100L == 0L) {
                LogUtils.warnWithThrowable("Utils", LogUtils.getCallerMethod(), e);
            }
        }
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    /**
     * Returns the named public static int, or defaultValue when the field is missing or null. A
     * non-Integer value throws ClassCastException inside the try and also gives the default. Every
     * failure is logged here, unlike the sampled logging in the version checks.
     */
    public static int getStaticIntField(Class clazz, String fieldName, int defaultValue) {
        try {
            Field field = clazz.getField(fieldName);
            if (field != null) {
                Object value = field.get(null);
                if (value != null) {
                    defaultValue = (Integer) value;
                }
            }
        } catch (Exception e) {
            LogUtils.warnWithThrowable("Utils", LogUtils.getCallerMethod(), e);
        }
        return defaultValue;
    }

    /**
     * Finds this pid among the running processes and compares that process's name with the package
     * name, so a secondary process named like "pkg:remote" gives false. A null list is logged and
     * treated as the main process.
     */
    public static boolean isMainProcess() {
        String processName = "";
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes;
        if ((processes = ((ActivityManager) getSystemService("activity")).getRunningAppProcesses()) == null) {
            LogUtils.warn("Utils", "isMainProcess api wrong");
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid) {
                processName = info.processName;
                break;
            }
        }
        return getPackageNameOfApp().equals(processName);
    }

    /**
     * The clip label is fixed; only the text varies.
     */
    public static void copyToClipboard(String text) {
        ((ClipboardManager) GameSdk.getInstance().getContext().getSystemService("clipboard"))
                .setPrimaryClip(ClipData.newPlainText("lorvotra", text));
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard open if the user forced it open.
     */
    public static void hideSoftInput(View view) {
        ((InputMethodManager) GameSdk.getInstance().getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Checks against Binder's calling pid and uid, which are this process's own outside an
     * incoming binder call; any exception counts as denied.
     */
    public static boolean hasPermission(String permission) {
        try {
            return GameSdk.getInstance().getContext()
                    .checkPermission(permission, Binder.getCallingPid(), Binder.getCallingUid()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Needs one or more ASCII digits. "" is false, signs and decimal points are rejected, and null
     * throws.
     */
    public static boolean isNumeric(String text) {
        return Pattern.matches("[0-9]+", text);
    }

    /**
     * Null and already-recycled bitmaps are skipped, so calling it twice does no harm.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static boolean isAccountStateAvailable() {
        return AccountState.isAvailable();
    }

    /**
     * Clears both flags of the shared account state at once.
     */
    public static void resetAccountState() {
        AccountState.update(false, false);
    }

    public static Resources getResources2() {
        return GameSdk.getInstance().getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources2().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources2().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return getResources2().getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getResources2().getDimensionPixelSize(resId);
    }

    /**
     * Entries that are missing or not resources read as 0. The TypedArray is recycled before
     * returning, so only the copied ids outlive the call.
     */
    public static int[] getResourceIdArray(int arrayId) {
        TypedArray array = getResources2().obtainTypedArray(arrayId);
        int length = array.length();
        int[] ids = new int[length];
        for (int i = 0; i < length; i++) {
            ids[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        return ids;
    }

    /**
     * Uniform in [0, 14400000), which in milliseconds is under four hours.
     */
    public static long getRandomDelay() {
        return randomBetween(14400000L, 0L);
    }

    /**
     * Math.random lies in [0, 1), so the result is at least min and below max; note that the
     * arguments are ordered max first.
     */
    private static long randomBetween(long max, long min) {
        return (long) (Math.random() * (max - min)) + min;
    }

    /**
     * A null input gives the literal text "null" rather than an empty string, and so does an
     * encoding failure.
     */
    public static String urlEncode(String text) {
        if (text == null) {
            Log.i("Utils", " getUTF8Code=null");
            return "null";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "null";
        }
    }

    /**
     * Divides by 1048576 (2^20) and keeps two decimals; for example, 1572864 bytes gives "1.50M".
     */
    public static String formatSizeMb(long bytes) {
        DecimalFormat format = new DecimalFormat("0.00");
        return new StringBuilder().append(format.format(bytes / 1.048576E06F)).append("M").toString();
    }

    // Installs an apk through "pm install -r" and reports whether the output contains "Success".
    public static synchronized boolean installSilently(String apkPath) {
        // The method is synchronized on the class, so installs started from any number of threads
        // run one at a time.
        String[] command = new String[]{"pm", "install", "-r", apkPath};
        String result = "";
        ProcessBuilder builder = new ProcessBuilder(command);
        Process process = null;
        InputStream in = null;

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Only standard output is read, to the end of the stream, before the process is
            // destroyed. An IOException leaves result empty, and the method then returns false.
            process = builder.start();
            out.write(47);
            in = process.getInputStream();
            int read;
            while ((read = in.read()) != -1) {
                out.write(read);
            }
            byte[] data = out.toByteArray();
            result = new String(data, "UTF-8");
            out.close();
        } catch (IOException e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return result.contains("Success");
    }

    /**
     * Returns "0%" when current is 0 or total is not positive, and "99%" once current reaches or
     * passes total. Otherwise it returns the truncated percentage, so 1 of 3 gives "33%".
     */
    public static String formatPercent(long current, long total) {
        return current != 0L && total > 0L
                ? current < total
                ? new StringBuilder().append((int) ((float) current / total * 100.0F)).append("%").toString()
                : "99%" : "0%";
    }

    /**
     * Any failure, including an unknown package, gives null instead of an exception.
     */
    public static final PackageInfo getPackageInfoWithFlags(String packageName, int flags) {
        PackageManager packageManager = GameSdk.getInstance().getContext().getPackageManager();
        PackageInfo info = null;

        try {
            info = packageManager.getPackageInfo(packageName, flags);
        } catch (Exception e) {
        }

        return info;
    }

    /**
     * Keeps packages whose FLAG_SYSTEM bit (value 1) is clear. If a call throws, whatever was
     * collected before the failure is returned, possibly an empty list.
     */
    public static final ArrayList<PackageInfo> getNonSystemPackages(int flags) {
        PackageManager packageManager = GameSdk.getInstance().getContext().getPackageManager();
        ArrayList<PackageInfo> packages = new ArrayList<PackageInfo>();

        try {
            List<PackageInfo> installed = packageManager.getInstalledPackages(flags);

            for (PackageInfo info : installed) {
                if ((info.applicationInfo.flags & 1) <= 0) {
                    packages.add(info);
                }
            }
        } catch (Exception e) {
            LogUtils.info("Utils", "Package manager has died");
        }

        return packages;
    }

    /**
     * GET_UNINSTALLED_PACKAGES also counts packages that were removed with their data kept.
     */
    public static boolean isPackageInstalled(String packageName) {
        try {
            GameSdk.getInstance().getContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * True only when item 0 is visible and the first child's top edge equals the given offset
     * exactly; an empty list gives false.
     */
    public static boolean isListAtTop(ListView listView, int top) {
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0) != null && listView.getChildAt(0).getTop() == top;
    }

    /**
     * Accepts 0, tab, newline and carriage return, plus the ranges from space to U+D7FF and from
     * U+E000 to U+FFFD; surrogate halves are rejected.
     */
    public static boolean isValidXmlChar(char ch) {
        return ch == 0 || ch == 9 || ch == 10 || ch == 13 || ch >= 32 && ch <= '\ud7ff' || ch >= '\ue000' && ch <= '\ufffd' || ch >= 65536 && ch <= 1114111;
    }

    public static boolean getTestSdkFlag() {
        return testSdkFlag;
    }

    /**
     * Both null and empty maps give false.
     */
    public static boolean isMapNotEmpty(Map<String, Object> map) {
        return map != null && map.size() > 0;
    }

    /**
     * Colors the characters from start through end-1, and an empty or reversed range returns the
     * text unstyled. Indices beyond the text length make setSpan throw.
     */
    public static SpannableString highlightText(String source, int start, int end, int colorId) {
        SpannableString text = new SpannableString(source);
        if (start >= end) {
            return text;
        } else {
            text.setSpan(new ForegroundColorSpan(getResources2().getColor(colorId)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return text;
        }
    }

    /**
     * Hidden views use GONE, so they give up their layout space; a null view is ignored.
     */
    public static void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }

        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Uses TYPE_APPLICATION_OVERLAY when both the target and the device are Oreo or later, and
     * otherwise TYPE_SYSTEM_ALERT when overlay permission is held. Failing both, TYPE_TOAST is
     * used only on a stock ROM from Marshmallow up to before Nougat, and TYPE_PRIORITY_PHONE in
     * every other case. For example, a stock ROM on API 23 without permission gets TYPE_TOAST,
     * while API 24 gets TYPE_PRIORITY_PHONE.
     */
    public static int getOverlayWindowType() {
        if (getTargetSdkVersion() >= Build.VERSION_CODES.O && isOreoOrLater()) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (PermissionChecker.getInstance().hasPermission(GameSdk.getInstance().getContext(), "android.permission.SYSTEM_ALERT_WINDOW")) {
            Log.d("XYZ", "checkSelfPermissionGranted=============");
            return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            return !RomUtils.isCustomRom() && !isNougatOrLater() ? (isMarshmallowOrLater() ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_PRIORITY_PHONE) : WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        }
    }

    /**
     * Launches from the top activity after setPackage(null) clears the launch intent's package.
     * The event is recorded after startActivitySafely returns, even when the rapid-click guard
     * dropped the launch. A missing launch intent throws NullPointerException, which shows the
     * can't-launch toast.
     */
    public static void openGameApp(String eventId, String packageName) {
        try {
            Context context = GameSdk.getInstance().getTopActivity();
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntent.setPackage(null);
            startActivitySafely(context, launchIntent);
            StatisHelper.getInstance().onEventWithParam(eventId, "打开游戏", "游戏包名", packageName);
        } catch (Exception e) {
            ToastUtil2.show2(ResourceIds.StringIds.canNotLaunchGame);
        }
    }

    /**
     * Returns the first check's result unless it is 0 (too little space); in that case the same
     * check runs once more and its result is returned.
     */
    public static int checkStorageSpace(long requiredBytes) {
        int result;
        return (result = checkSdcardSpace(requiredBytes)) != 0 ? result : checkSdcardSpace(requiredBytes);
    }

    // Returns 1 when enough space is left, 0 when not, -1 when it can't be determined.
    private static int checkSdcardSpace(long requiredBytes) {
        String rootDir;
        if ((rootDir = StorageUtils.getRootDir()) == null) {
            return -1;
        } else {
            try {
                StatFs statFs;
                int blockSize = (statFs = new StatFs(rootDir)).getBlockSize();
                int availableBlocks = statFs.getAvailableBlocks();
                // The product is computed as a double so that blocks times block size cannot
                // overflow an int. Free space must exceed the request plus 15728640 bytes (15
                // MiB), so a 5 MiB request needs more than 20 MiB free.
                if (availableBlocks * (double) blockSize > requiredBytes + 15728640L) {
                    return 1;
                }
            } catch (Exception e) {
                LogUtils.info("Utils", LogUtils.getCallerMethod() + e.getMessage());
                return -1;
            }

            return 0;
        }
    }

    /**
     * Invalid Base64 makes Base64.decode throw IllegalArgumentException, and bytes that do not
     * form an image give a null bitmap.
     */
    public static Bitmap decodeBase64Bitmap(String encoded) {
        byte[] data = Base64.decode(encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Reads the first line of /proc/meminfo, takes its second whitespace-separated token in kB and
     * divides by 1024, so "MemTotal: 2048000 kB" gives "2000". Any failure, including a missing
     * line, gives "512".
     */
    public static String getTotalMemory() {
        InputStreamReader streamReader = null;
        BufferedReader reader = null;

        String result;
        try {
            streamReader = new InputStreamReader(new FileInputStream("/proc/meminfo"), "UTF-8");
            reader = new BufferedReader(streamReader, 8192);
            result = String.valueOf(Integer.parseInt(reader.readLine().split("\\s+")[1]) / 1024);
            return result;
        } catch (NullPointerException e) {
            result = "512";
        } catch (FileNotFoundException e) {
            result = "512";
        } catch (IOException e) {
            result = "512";
        } catch (Exception e) {
            result = "512";
        } finally {
            // Both readers are closed whether the read succeeded or not, after the try's return
            // value has been computed.
            try {
                if (streamReader != null) {
                    streamReader.close();
                }

                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            }

        }

        return result;
    }

    /**
     * Builds white with the given alpha; 0.5 gives 127 after truncation, and values outside 0..1
     * are passed through unclamped.
     */
    public static int floatAlphaToColor(float alpha) {
        return Color.argb((int) (alpha * 255.0F), Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE));
    }

    /**
     * Turns a full circle around the view's center every 500 ms and repeats forever at constant
     * speed; fillAfter keeps the last frame once it ends.
     */
    public static RotateAnimation createRotateAnimation() {
        RotateAnimation animation;
        (animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F)).setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        animation.setDuration(500L);
        return animation;
    }

    /**
     * These three setters cast findViewById's result, so a missing id throws NullPointerException
     * and a view of another type throws ClassCastException.
     */
    public static void setTextResource(View parent, int viewId, int textId) {
        ((TextView) parent.findViewById(viewId)).setText(textId);
    }

    public static void setTextString(View parent, int viewId, String text) {
        ((TextView) parent.findViewById(viewId)).setText(text);
    }

    public static void setImageRes(View parent, int viewId, int imageId) {
        ((ImageView) parent.findViewById(viewId)).setImageResource(imageId);
    }

    /**
     * Looks the name up in this app's package; when nothing is found it logs and returns 0.
     */
    public static int getResourceIdByName(String name, String type) {
        Resources resources = getResources2();
        String packageName = getPackageName();
        int identifier;
        if ((identifier = resources.getIdentifier(name, type, packageName)) == 0) {
            LogUtils.warn("Utils", "Resource not found ===:" + name + " type:" + type);
        }

        return identifier;
    }

    /**
     * getDimension returns a float that the cast truncates, while getDimensionPixelSize rounds, so
     * 10.6 px gives 10 here and 11 there.
     */
    public static int getDimensionPx(int resId) {
        Resources resources = GameSdk.getInstance().getContext().getResources();
        return (int) resources.getDimension(resId);
    }

    public static Drawable getDrawableRes(int resId) {
        return getResources2().getDrawable(resId);
    }

    /**
     * The pressed entry goes first because a StateListDrawable uses the first matching entry; the
     * empty state set then matches every other state.
     */
    public static Drawable createStateDrawable(Context context, int pressedId, int normalId) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, getDrawableRes(pressedId));
        drawable.addState(new int[0], getDrawableRes(normalId));
        return drawable;
    }

    /**
     * Valid when the archive parses with activity info requested; an exception is logged and
     * counts as invalid.
     */
    public static boolean verifyApk(String apkPath, Context context) {
        boolean valid = false;

        try {
            PackageManager packageManager = context.getPackageManager();
            LogUtils.debug("Utils", "verify apk path:" + apkPath);
            PackageInfo info;
            if ((info = packageManager.getPackageArchiveInfo(apkPath, 1)) != null) {
                valid = true;
            }
        } catch (Exception e) {
            LogUtils.warnWithThrowable("Utils", LogUtils.getCallerMethod(), e);
            LogUtils.warnWithThrowable("Utils", LogUtils.getCallerMethod(), e);
        }

        return valid;
    }

    /**
     * Builds appDir/name.apk and starts the installer from the activity without NEW_TASK; the
     * launch is subject to the rapid-click guard.
     */
    public static void installApkByName(String apkName, Activity activity) {
        File apkFile = new File(StorageUtils.getAppDir() + File.separator + apkName + ".apk");
        startActivitySafely(activity, buildInstallIntent(apkFile, activity, new Intent("android.intent.action.VIEW")));
    }

    /**
     * NEW_TASK is added because the context may not be an activity.
     */
    public static void installApkFile(File apkFile, Context context) {
        Intent intent;
        (intent = new Intent("android.intent.action.VIEW")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, buildInstallIntent(apkFile, context, intent));
    }

    /**
     * Returns null when any argument is null. When both the target and the device are Nougat or
     * later, the file goes through the FileProvider under package + ".fileprovider" with read and
     * write grants; otherwise a plain file Uri is used.
     */
    public static Intent buildInstallIntent(File apkFile, Context context, Intent intent) {
        if (!(apkFile == null | context == null | intent == null)) {
            if (getTargetSdkVersion() >= Build.VERSION_CODES.N && isNougatOrLater()) {
                Uri uri;
                if ((uri = FileProvider.getUriForFile(context, getFileProviderAuthority(), apkFile)) == null) return null;
                // The grant goes to this app's own package, and the intent flags pass read and
                // write access on to the activity that handles the intent.
                context.grantUriPermission(getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            return intent;
        }
        return null;
    }

    /**
     * isFileProviderValid requires the manifest to declare this same authority.
     */
    private static String getFileProviderAuthority() {
        return getPackageName() + ".fileprovider";
    }

    /**
     * Joins the public directory of the given type with the file name; the file need not exist.
     */
    public static File getPublicStorageFile(String type, String fileName) {
        Uri uri = Uri.withAppendedPath(Uri.fromFile(Environment.getExternalStoragePublicDirectory(type)), fileName);
        return new File(uri.getPath());
    }

    public static Bitmap decodeBitmapRes(int resId) {
        return BitmapFactory.decodeResource(GameSdk.getInstance().getContext().getResources(), resId);
    }

    /**
     * The pressed drawable also serves as the focused drawable.
     */
    public static void setPressedBackground(View view, Drawable normalDrawable, Drawable pressedDrawable) {
        view.setBackgroundDrawable(createButtonSelector(normalDrawable, pressedDrawable, pressedDrawable));
    }

    /**
     * Entries are added in this order: pressed and enabled, focused with window focus, enabled,
     * then an empty catch-all. StateListDrawable picks the first match, so a pressed button shows
     * pressedDrawable before the plain enabled rule applies. The catch-all, which a disabled view
     * falls through to, comes from an asset.
     */
    public static StateListDrawable createButtonSelector(Drawable normalDrawable, Drawable focusedDrawable, Drawable pressedDrawable) {
        StateListDrawable selector = new StateListDrawable();
        int[][] states = new int[][]{{android.R.attr.state_pressed, android.R.attr.state_enabled}, {android.R.attr.state_enabled, android.R.attr.state_focused}, {android.R.attr.state_enabled}, {android.R.attr.state_focused, android.R.attr.state_window_focused}, {android.R.attr.state_window_focused}, new int[0]};
        selector.addState(states[0], pressedDrawable);
        selector.addState(states[3], focusedDrawable);
        selector.addState(states[2], normalDrawable);
        // loadAssetDrawable adds its "game/drawable/" prefix in front of this path; a missing
        // asset leaves the catch-all drawable null.
        selector.addState(states[5], loadAssetDrawable("gionee/drawable/download_button_state_disable.jpg"));
        return selector;
    }

    /**
     * Opens game/drawable/name from the assets. Any failure returns null, and the stream is closed
     * in either case.
     */
    public static Drawable loadAssetDrawable(String name) {
        Context context = GameSdk.getInstance().getContext();
        Drawable drawable = null;
        InputStream in = null;
        String assetPath = "game/drawable/" + name;

        try {
            in = context.getAssets().open(assetPath);
            drawable = BitmapDrawable.createFromResourceStream(context.getResources(), null, in, "", null);
        } catch (Exception e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }

        }

        return drawable;
    }

    /**
     * Unlike getMd5Hex, this hashes the platform default charset's bytes and writes uppercase hex;
     * null input and failures return "". The unsigned shift plus mask keeps the high-nibble index
     * within 0..15.
     */
    public static final String getMd5HexUpper(String text) {
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        if (text == null) {
            return "";
        } else {
            try {
                byte[] bytes = text.getBytes(Charset.defaultCharset());
                MessageDigest md5;
                (md5 = MessageDigest.getInstance("MD5")).update(bytes);
                byte[] digest = md5.digest();
                char[] chars = new char[digest.length * 2];
                int index = 0;
                int length = digest.length;

                for (int i = 0; i < length; ++i) {
                    byte value = digest[i];
                    chars[index++] = hexDigits[value >>> 4 & 15];
                    chars[index++] = hexDigits[value & 15];
                }

                return new String(chars);
            } catch (Exception e) {
                LogUtils.warnWithThrowable("Utils", LogUtils.getCallerMethod(), e);
                return "";
            }
        }
    }

    /**
     * A size such as "12.5MB" becomes 12.5, then 13107200 bytes, and the result is
     * checkStorageSpace's 1, 0 or -1; an unparsable size counts as 0 bytes.
     */
    public static int checkStorageSpaceForSize(String size) {
        float sizeMb = parseSizeMb(size);
        return checkStorageSpace((long) (sizeMb * 1048576.0D));
    }

    /**
     * True only when more than 5 MiB plus the 15 MiB margin is free.
     */
    public static boolean hasEnoughSpaceFiveMb() {
        return checkStorageSpace(5242880L) == 1;
    }

    /**
     * Returns 0 when the stripped text is not a number; for example, "300KB" becomes "300K", which
     * fails to parse.
     */
    private static float parseSizeMb(String size) {
        float value = 0.0F;
        size = stripUnit(size);

        try {
            value = Float.parseFloat(size);
        } catch (NumberFormatException e) {
        }

        return value;
    }

    /**
     * The character class matches 'M', 'B' or '*', and the text is cut before the first match, so
     * "12.5MB" gives "12.5"; text with none of these comes back unchanged.
     */
    public static String stripUnit(String size) {
        Matcher matcher;
        if ((matcher = Pattern.compile("[M*B*]").matcher(size)).find()) {
            size = size.substring(0, matcher.start());
        }

        return size;
    }

    /**
     * Display.getRectSize reports the area available to the app, which can leave out system
     * decorations such as a navigation bar.
     */
    public static Rect getScreenRect() {
        Rect rect = new Rect();
        ((WindowManager) GameSdk.getInstance().getContext().getSystemService("window")).getDefaultDisplay().getRectSize(rect);
        return rect;
    }

    /**
     * getRealSize needs API 17 and reports the full display, including decorations.
     */
    @TargetApi(17)
    public static Point getRealScreenSize() {
        Point point = new Point();
        ((WindowManager) GameSdk.getInstance().getContext().getSystemService("window")).getDefaultDisplay().getRealSize(point);
        return point;
    }

    // Scatters the characters of the account id into the account name before hashing.
    public static String getEncodedKey() {
        String key = GameAccountCache.getInstance().getAccountName();
        String accountId = GameAccountCache.getInstance().getAccountId();
        int length = accountId.length();

        // The character at position i of the id replaces the key character at (its code + i) mod
        // the key length. With name "abcd" and id "12", '1' (49) lands at index 1, giving "a1cd",
        // then '2' (50+1=51) lands at index 3, giving "a1c2". An empty name with a non-empty id
        // throws ArithmeticException.
        for (int i = 0; i < length; ++i) {
            char ch = accountId.charAt(i);
            int index = (ch + i) % key.length();
            key = key.substring(0, index) + ch + key.substring(index + 1);
        }

        return getMd5Hex(key);
    }

    /**
     * Passes three derived parts to encrypt: 16 hex chars hashed from the file name, device id and
     * account id; "channel_deviceId_accountId"; and the first 16 hex chars of the account name's
     * MD5.
     */
    public static String getSignedToken(String url) {
        String signBase = buildSignBase(url);
        String keyString = buildSignKeyString();
        return CryptoUtil.encrypt(signBase, keyString, getShortMd5Key());
    }

    /**
     * getMd5Hex returns "" on failure; Math.min keeps the substring in range, and the base is then
     * empty.
     */
    private static String buildSignBase(String url) {
        String fileName = getFileNameFromUrl(url);
        String macAddress = getMacAddress();
        String accountId = GameAccountCache.getInstance().getAccountId();
        String hash = getMd5Hex(fileName + macAddress + accountId);
        return hash.substring(0, Math.min(16, hash.length()));
    }

    private static String buildSignKeyString() {
        String channelId = getChannelId();
        String macAddress = getMacAddress();
        String accountId = GameAccountCache.getInstance().getAccountId();
        return channelId + "_" + macAddress + "_" + accountId;
    }

    private static String getShortMd5Key() {
        String hash = getMd5Hex(GameAccountCache.getInstance().getAccountName());
        return hash.substring(0, Math.min(16, hash.length()));
    }

    /**
     * The regex removes trailing slashes and everything from the first "?" on, then the last path
     * segment is uppercased. ".../dir/b.apk?x=1" gives "B.APK" and ".../dir/" gives "DIR".
     */
    private static String getFileNameFromUrl(String url) {
        url = url.replaceAll("/*(\\?+.*)?$", "");
        return url.substring(url.lastIndexOf("/") + 1).toUpperCase(Locale.US);
    }

    /**
     * True when some activity resolves for that action string.
     */
    public static boolean isGoldRechargeAvailable(Context context) {
        if ((new Intent("com.obtatec.pay.components.activities.GoldRechargeActivity")).resolveActivity(context.getPackageManager()) == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A call within 700 ms of the last accepted one returns true without moving the timestamp, so
     * the window counts from the last accepted launch. Math.abs also blocks launches when the
     * clock moves back by less than 700 ms.
     */
    private static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        boolean rapid;
        if (rapid = Math.abs(elapsed) < 700L) {
            return rapid;
        } else {
            lastClickTime = now;
            return rapid;
        }
    }

    /**
     * Drops the launch for a null context, a rapid repeat or an intent no activity can handle;
     * only then does it start the activity.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (isRapidClick()) {
            return;
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            LogUtils.verbose("Utils", "resolveActivity null return");
            return;
        }

        context.startActivity(intent);
    }

    /**
     * Unlike startActivitySafely, there is no resolve check, so an unhandled intent reaches
     * startActivityForResult.
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        if (activity == null) {
            return;
        }
        if (isRapidClick()) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Looks up the provider component by its fixed class name in this package and requires its
     * declared authority to equal package + ".fileprovider", the value buildInstallIntent uses. An
     * undeclared provider throws and gives false.
     */
    public static boolean isFileProviderValid(Context context) {
        boolean valid = false;
        String packageName = context.getPackageName();
        String expectedAuthority = packageName + ".fileprovider";
        ComponentName component = new ComponentName(packageName, "com.obtatec.gsp.provider.FileProvider");

        try {
            String authority = context.getApplicationContext().getPackageManager().getProviderInfo(component, PackageManager.GET_PROVIDERS).authority;
            if (TextUtils.equals(expectedAuthority, authority)) {
                valid = true;
            } else {
                LogUtils.debug("Utils", "fileprovider authority must like this: " + expectedAuthority);
            }
        } catch (Exception e) {
            LogUtils.warnWithThrowable("Utils", LogUtils.getCallerMethod(), e);
        }

        return valid;
    }

    /**
     * Passes only when the given context's class is exactly the manifest's application class, with
     * android.app.Application assumed when none is declared; subclasses and wrapper contexts fail.
     */
    public static boolean isApplicationClassValid(Context context) {
        boolean valid = false;
        String className = context.getApplicationInfo().className;

        try {
            if (TextUtils.isEmpty(className)) {
                className = "android.app.Application";
            }

            Class applicationClass = Class.forName(className);
            if (context.getClass().getName().equals(applicationClass.getName())) {
                valid = true;
            } else {
                LogUtils.debug("Utils", "params context, and context declare in manifest is not same");
            }
        } catch (Exception e) {
            LogUtils.warnWithThrowable("Utils", LogUtils.getCallerMethod(), e);
        }

        return valid;
    }

    /**
     * Posts appId on a pool thread, parses "data" as nested JSON and compares its "package" field
     * with this app's package. A match stores the whole response with a timestamp under the local
     * url string, and a mismatch shows a toast. A failed post or a JSON error stores nothing.
     */
    public static void fetchGameInfo(String appId) {
        final HashMap params = new HashMap();
        params.put("appId", appId);
        ThreadPoolUtil.execute2(new Runnable() {
            @Override
            public void run() {
                String url = "http://game-center.example/api/Sdk_Gift/getGameInfoByAppId";
                String response;
                if (!UrlSigner.isResponseSuccess(response = UrlSigner.post("http://service.example/api/Sdk_Gift/getGameInfoByAppId", params))) {
                    return;
                }

                try {
                    String data = (new JSONObject(response)).getString("data");
                    if (!(new JSONObject(data)).optString("package", "").equals(GameUtils.getPackageNameOfApp())) {
                        ToastUtil2.show3("ApiKey error, please recheck");
                        return;
                    }
                    saveTimedCache(url, response);
                } catch (Exception e) {
                    LogUtils.warnWithThrowable("Utils", LogUtils.getCallerMethod(), e);
                    return;
                }
            }
        });
    }

    /**
     * Stores "millis@value"; getCacheTime and getCacheValue split the stored text at its first
     * "@".
     */
    private static void saveTimedCache(String key, String value) {
        String timedValue = System.currentTimeMillis() + "@" + value;
        PrefsUtils.putString2(key, timedValue);
    }

    /**
     * "123@abc" gives 123; without "@", indexOf returns -1 and substring throws.
     */
    public static long getCacheTime(String timedValue) {
        int index = timedValue.indexOf("@");
        return Long.parseLong(timedValue.substring(0, index));
    }

    /**
     * "123@abc" gives "abc". Without "@", the index becomes 0 and the whole string comes back, and
     * an "@" inside the value is kept because only the first one splits.
     */
    public static String getCacheValue(String timedValue) {
        int index = timedValue.indexOf("@") + 1;
        return timedValue.substring(index);
    }

    // Returns true when the system download provider is disabled or its state can't be read.
    public static boolean isDownloadProviderDisabled(Context context) {
        try {
            PackageManager packageManager;
            // Queries the enabled setting up to three times and returns true for the
            // user-disabled, disabled and disabled-until-used states; default and enabled give
            // false.
            if ((packageManager = context.getPackageManager()).getApplicationEnabledSetting("com.android.providers.downloads") == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                return true;
            } else if (packageManager.getApplicationEnabledSetting("com.android.providers.downloads") == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                return true;
            } else {
                return packageManager.getApplicationEnabledSetting("com.android.providers.downloads") == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
            }
        } catch (Exception e) {
            LogUtils.warn("Utils", e.getMessage());
            return true;
        }
    }

    /**
     * There is no rapid-click or resolve check here, so a URL that no app can open makes
     * startActivity throw ActivityNotFoundException.
     */
    public static void openUrl(Context context, String url) {
        Intent intent;
        (intent = new Intent()).setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Decodes the Base64 text as UTF-8 HTML and loads it with an empty base URL and no history
     * URL; the cast requires the view to be a WebView.
     */
    public static void loadBase64Html(GioneeWebView webView, String encodedHtml) {
        try {
            byte[] data = Base64.decode(encodedHtml, Base64.DEFAULT);
            String html = new String(data, "UTF-8");
            ((WebView) webView).loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
        } catch (UnsupportedEncodingException e) {
            LogUtils.debug("Utils", "webview UnsupportedEncodingException");
        }

    }

    /**
     * Posts to the UI thread so the toast can be requested from any thread, and shows it with the
     * application context.
     */
    public static void showInitToast(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), "please call init first.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Gives "offline" when the named class loads through this class's loader, and "online"
     * otherwise.
     */
    public static String getSdkType() {
        try {
            Class.forName("com.obtatec.game.offlinesdk.floatwindow.GamePlatform");
            return "offline";
        } catch (ClassNotFoundException e) {
            return "online";
        }
    }

    /**
     * Compares the ids of the main looper's thread and the current thread.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }
    // The names other callers use for the members above.
    public static String getStringRes(int resId) {
        return getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static int getColorRes(int resId) {
        return getColor(resId);
    }

    public static int getDimenPixelSize(int resId) {
        return getDimensionPixelSize(resId);
    }

    /**
     * Same result as getDimenPixelSize; both round through getDimensionPixelSize.
     */
    public static int loadDimensValues(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int[] getTypedResourceIds(int arrayId) {
        return getResourceIdArray(arrayId);
    }

    public static boolean isKitkatOrLater() {
        return isKitKatOrLater();
    }

    public static Object getSystemService2(String name) {
        return getSystemService(name);
    }

    public static Resources getResources() {
        return getResources2();
    }

    /**
     * Returns the same 1, 0 or -1 as checkStorageSpaceForSize.
     */
    public static int getStorageState(String size) {
        return checkStorageSpaceForSize(size);
    }

    public static boolean silentInstall(String apkPath) {
        return installSilently(apkPath);
    }

    public static String formatMegabytes(long bytes) {
        return formatSizeMb(bytes);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    /**
     * Hands the context stored in GameSdk to SdkInitializer.
     */
    public static void initSdk() {
        SdkInitializer.initSdk(GameSdk.getInstance().getContext());
    }

    /**
     * Readiness here means only that the account state reports available.
     */
    public static boolean isSdkReady() {
        return isAccountStateAvailable();
    }

    /**
     * The int arguments widen to long, so results match formatPercent; for example, 50 of 200
     * gives "25%".
     */
    public static String getPercentage(int current, int total) {
        return formatPercent(current, total);
    }

    /**
     * Returns a new random value on each call, not a fixed timeout.
     */
    public static long getCacheTimeout() {
        return getRandomDelay();
    }

    public static String getAdaptiveInfo() {
        return getCompatInfo();
    }
}
