/*
 * Collects device and environment details for statistics records and supplies small string, time
 * and resource helpers. IMEIs come from GlobalConfig: getPrimaryImei and getSecondaryImei choose a
 * lookup by the SimType that getSimType derives from GlobalConfig flags, and a comma-separated
 * first IMEI value is split into per-slot parts. The device id is read into a static cache by
 * loadDeviceId and returned by getCachedDeviceId. Map entries pass through truncateString and
 * sanitizeString before becoming JSON, and fillDeviceInfo stamps network, cell and Wi-Fi details
 * onto an event record.
 */
package com.zaltavia.statistics.util;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zaltavia.statistics.ZaltaViaAgent;
import com.zaltavia.statistics.cache.cell.CellInfoManager;
import com.zaltavia.statistics.cache.event.EventRecord;

import java.io.Closeable;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceInfoUtils {
    /**
     * Cached device id; keeps its initial default until loadDeviceId reads a non-empty value.
     */
    private static String deviceId = "000000000000000";

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 是否同一天
     *
     * @param time
     * @return
     */
    public static boolean isSameDay(long time) {
        long nowTime = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        // Both instants are shifted by the default zone's offset at that moment and then divided
        // into whole days, so the comparison follows local midnight rather than UTC midnight, with
        // daylight-saving offsets applied per instant.
        return ((time + zone.getOffset(time)) / (24 * 60 * 60 * 1000)) == ((nowTime + zone.getOffset(nowTime)) / (24 * 60 * 60 * 1000));
    }

    public static boolean isNull(Object pObject) {
        return pObject == null;
    }

    public static boolean isNotNull(Object pObject) {
        return !isNull(pObject);
    }
    public static boolean isEmpty(CharSequence pCharSequence) {
        return TextUtils.isEmpty(pCharSequence);
    }

    public static boolean isNotEmpty(CharSequence pCharSequence) {
        return !isEmpty(pCharSequence);
    }

    public static String getStackTraceString(Throwable pThrowable) {
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            // The trace is written into the in-memory writer and flushed before reading, so the
            // returned string holds the full trace; both writers are then closed in finally.
            pThrowable.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        } finally {
            DeviceInfoUtils.closeQuietly(pw);
            DeviceInfoUtils.closeQuietly(sw);
        }
    }
    public static String getAppVersionInfo() {
        try {
            return "App version: " + ZaltaViaAgent.getAppVersion() + " ";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when reading the app version throws.
        return "Unkown version: ";
    }

    /**
     * 关闭或释放资源
     *
     * @param models 需要关闭的公共资源
     */
    public static void closeQuietly(Closeable... models) {
        // A null array is ignored and null entries are skipped; a failing close is printed and the
        // remaining resources are still closed.
        if (isNull(models)) {
            return;
        }
        for (Closeable temp : models) {
            try {
                if (isNotNull(temp)) {
                    temp.close();
                }
            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
    }
    public static String getDeviceIdBySlot(int pSlotId) {
        // When the first stored IMEI holds a comma-separated list, the slot index picks an item of
        // that list; otherwise slots 0 and 1 read separate stored values, and any other slot gives
        // an empty string.
        if (hasMultipleImei()) {
            return getImeiAt(pSlotId);
        }
        String imeiStr = "";
        if (pSlotId == 0) {
            imeiStr = GlobalConfig.getFirstImei("");
        } else if (pSlotId == 1) {
            imeiStr = GlobalConfig.getSecondImei("");
        }
        return imeiStr;
    }
    private static boolean hasMultipleImei() {
        String imeiStr = GlobalConfig.getFirstImei("");
        return hasComma(imeiStr);
    }
    private static String getImeiAt(int pIndex) {
        String imeiStr = GlobalConfig.getFirstImei("");
        return getSplitPart(imeiStr, pIndex);
    }
    public static boolean hasComma(String pInfo) {
        // Calls contains directly, so the argument must not be null or a NullPointerException is
        // thrown.
        return pInfo.contains(",");
    }
    public static String getSplitPart(String pInfo, int pPartIndex) {
        if (isEmpty(pInfo)) {
            return "";
        }

        if (hasComma(pInfo)) {
            String[] parts = pInfo.split(",");
            // An index past the end gives an empty string: "a,b" with index 2 has only two parts.
            // String.split also drops trailing empty parts, so "a," has just one part.
            if (parts != null && parts.length >= pPartIndex + 1) {
                return parts[pPartIndex];
            } else {
                return "";
            }
        } else {
            // A value without a comma is returned whole for any index, including index 1.
            return pInfo;
        }
    }
    /**
     * qualcomm多卡方案时，得到指定标识卡的IMEI
     *
     * @param pSlotId
     * @return
     */
    public static String getImeiOfSlot(int pSlotId) {
        return getImeiAt(pSlotId);
    }
    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    public static int getPhoneType(Context context) {
        TelephonyManager manager = getTelephonyManager(context);
        return manager.getPhoneType();
    }
    /**
     * 当前的多卡方案
     */
    public static SimType getSimType() {
        // The mtkMultiSim flag is checked first, so it wins when both multi-SIM flags are set.
        if (GlobalConfig.mtkMultiSim) {
            return SimType.MTK_MULTISIM;
        } else if (GlobalConfig.qcMultiSim) {
            return SimType.QC_MULTISIM;
        } else {
            return SimType.SINGLE_SIM;
        }
    }

    /**
     * 读取设备IMEI并缓存，读取失败或为空时保留原值
     *
     * @param pContext
     */
    public static void loadDeviceId(Context pContext) {

        TelephonyManager tm = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return;
        }
        String tmpDeviceId;
        try {
            // On an empty result or any exception, such as a SecurityException without phone-state
            // permission, the previously cached value is kept.
            tmpDeviceId = tm.getDeviceId();
            if (isEmpty(tmpDeviceId)) {
                return;
            }
            deviceId = tmpDeviceId;
        } catch (Exception pE) {
        }
    }
    public static String getCachedDeviceId() {
        if(isNotEmpty(deviceId)) {
            return deviceId;
        }else {
            return "000000000000000";
        }
    }

    /**
     * 根据厂商反射出useragent
     *
     * @param appId
     * @return
     */
    public static String getUserAgent(String appId) {
        try {
            // A configuration class is tried by reflection first; any failure, such as that class
            // being absent, falls through to building the string locally.
            Class<?> config = Class.forName("com.amigo.utils.ProductConfiguration");
            Method md = config.getMethod("getUAString", String.class);
            return (String) md.invoke(config, appId);
        } catch (Exception e) {
            String systemBrand = SystemProperties.get("ro.product.brand", "ExampleBrand");
            String systemModel = SystemProperties.get("ro.product.model", "Phone");
            String systemExtModel = SystemProperties.get("ro.gn.extmodel", "Phone");
            String romVersion = getRomVersion();

            String language = Locale.getDefault().getLanguage();
            // Country is lowercased with a fixed locale, so the result does not depend on the
            // device's default locale rules.
            String country = Locale.getDefault().getCountry().toLowerCase(Locale.CHINESE);

            // The app id appears in the string only in encrypted hex form, or as empty text if
            // encryption fails.
            String id = AesCipher.encryptWithDefaultKey(appId);

            // Builds a browser-style user-agent string from the release, language-country,
            // brand-model/ext-model and the encrypted id, with the ROM version appended directly
            // after the id.
            String uaString = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + language + "-" + country
                    + ";" + systemBrand + "-" + systemModel + "/" + systemExtModel
                    + " Build/IMM76D) AppleWebKit534.30(KHTML,like Gecko)Version/4.0 Mobile Safari/534.30 Id/" + id + ""
                    + romVersion;

            SdkLogger.debug("uaString", "uaString=" + uaString);

            return uaString;
        }
    }

    /**
     * ROM版本号，从第一个匹配位置开始截取
     *
     * @return
     */
    public static String getRomVersion() {
        String romNum = SystemProperties.get("ro.gn.gnromvernumber", "");
        int startIndex = findLeadingIndex(romNum);
        romNum = romNum.substring(startIndex);
        return romNum;
    }
    public static int findLeadingIndex(String pContent) {
        int result = 0;

        Matcher matcher = Pattern.compile("").matcher(pContent);
        if (matcher.find()) {
            String group = matcher.group();
            if (!"".equals(group)) {
                result = matcher.start();
            }
        }

        return result;
    }
    /**
     * 裁剪字符串，为它的长度和非法字符
     */
    public static String truncateString(String pContent, int pMaxLength) {
        // Null or empty input gives an empty string.
        if (isEmpty(pContent)) {
            return "";
        }
        String result = pContent;

        if (pContent.length() > pMaxLength) {
            // Cutting happens before sanitizing, and sanitizing can lengthen the text because each
            // comma becomes four characters, so the result may exceed pMaxLength: a 32-character
            // key with 2 commas ends up 38 characters long.
            result = pContent.substring(0, pMaxLength);
        }

        result = sanitizeString(result);

        return result;
    }
    public static String encodeMapToJson(Map<String, Object> pMap) {
        if (pMap == null) {
            return "";
        }

        Map<String, String> newMap = new HashMap<String, String>();

        // At most 30 entries are kept; which ones are kept depends on the source map's iteration
        // order.
        int MAX_NUM = 30;
        int MAX_KEY_LENGTH = 32;
        int MAX_VALUE_LENGTH = 256;
        Set<String> keys = pMap.keySet();
        int i = 0;
        for (String key : keys) {
            //从value中取到的值，可能很长，可能包含非法字符，所以需要先对它们进行裁剪，然后再交给json转换器
            if (i == MAX_NUM) {
                break;
            }
            // Distinct keys that share their first 32 characters collapse to one key, the later
            // one overwrites the earlier in newMap, and both still count toward the 30-entry
            // limit.
            String newKey = DeviceInfoUtils.truncateString(key, MAX_KEY_LENGTH);
            String value = "";
            // A null value becomes an empty string; other values are turned into text with
            // toString.
            if (pMap.get(key) != null) {
                value = pMap.get(key).toString();
            }
            String newValue = DeviceInfoUtils.truncateString(value, MAX_VALUE_LENGTH);
            newMap.put(newKey, newValue);
            i++;
        }
        String result = new JSONObject(newMap).toString();

        // The whole JSON text is sanitized again, so the commas between JSON members are also
        // replaced by the marker.
        result = DeviceInfoUtils.sanitizeString(result);

        return result;
    }

    public static void killProcessAndExit() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }
    public static boolean isTestEnvironment() {
        String path = StorageUtil.getStoragePath() + "";
        File f = new File(path);
        // Only existence is checked, so either a file or a directory at that path counts.
        if (f.exists()) {
            // 如果该路径存在，则为测试环境，返回true
            SdkLogger.debug("Utils", "isTestEnvironment");
            return true;
        }
        return false;
    }

    public static int millisToSeconds(long pMillis) {
        // Integer division truncates toward zero: 1999 ms gives 1, and -1500 ms gives -1.
        return (int) (pMillis / 1000);
    }

    public static void fillDeviceInfo(EventRecord eventRecord,Context pContext) {

        // Network type, current cell info and Wi-Fi info are written onto the record, replacing
        // whatever it held before.
        eventRecord.setNetworkType(NetworkUtil.getNetworkTypeName(pContext));
        eventRecord.setBaseStationInfo(CellInfoManager.getInstance().getCellInfo());
        String wifiInfo = CellInfoManager.getWifiInfo(pContext);
        eventRecord.setWifiHotSpotMac(wifiInfo);
    }

    /**
     * 把unix时间戳转成指定格式的时间字符串
     *
     * @param pLong
     * @return
     */
    public static String formatDate(long pLong) {
        SimpleDateFormat formatter = new SimpleDateFormat("", Locale.US);
        return formatter.format(new Date(pLong));
    }
    public static String sanitizeString(String pContent) {
        String result = pContent;
        try {
            // Newlines become tabs and commas become a four-character marker; if a step throws,
            // the text from the completed steps is returned.
            result = result.replaceAll("\n", "\t");
            result = result.replaceAll(",", "#*##");
            result = stripInvalidChars(result);
        } catch (Exception pE) {
            pE.printStackTrace();
        }

        return result;
    }
    private static String stripInvalidChars(String pStr) {
        String result = pStr;
        Matcher matcher = Pattern.compile("").matcher(result);
        while (matcher.find()) {
            String group = matcher.group();
            if ("\t".equals(group)) {
                continue;
            } else {
                result = result.replaceAll(group, "");
            }
        }
        return result;
    }
    /**
     * 获取卡1对应的IMEI
     *
     * @return
     */
    public static String getPrimaryImei() {
        String imei = "";
        // 获得对应卡1的IMEI
        SimType simType = getSimType();
        // SINGLE_SIM shares the default branch, so any unlisted SimType also reads the first
        // stored IMEI directly.
        switch (simType) {
            case SINGLE_SIM:
            default:
                imei = GlobalConfig.getFirstImei("");
                break;
            case MTK_MULTISIM:
                imei = DeviceInfoUtils.getDeviceIdBySlot(0);
                break;
            case QC_MULTISIM:
                imei = DeviceInfoUtils.getImeiOfSlot(0);
                break;
        }
        if (DeviceInfoUtils.isNotEmpty(imei)) {
            // Only the first comma-separated part is kept, so the result holds a single IMEI.
            if (DeviceInfoUtils.hasComma(imei)) {
                // 取第一个IMEI
                imei = DeviceInfoUtils.getSplitPart(imei, 0);
            }
        } else {
            // An empty lookup is reported as the placeholder "**" rather than as empty text.
            imei = "**";
        }
        return imei;
    }

    /**
     * 获取卡2对应的IMEI
     *
     * @return
     */
    public static String getSecondaryImei() {
        String imei = "**";
        // 获得对应卡2的IMEI
        SimType simType = getSimType();
        // SINGLE_SIM has no second card and keeps the placeholder; unlike getPrimaryImei, a
        // comma-separated result is not split again here.
        switch (simType) {
            case SINGLE_SIM:
                imei = "**";
                break;
            case MTK_MULTISIM:
                imei = DeviceInfoUtils.getDeviceIdBySlot(1);
                break;
            case QC_MULTISIM:
                imei = DeviceInfoUtils.getImeiOfSlot(1);
                break;
            default:
        }
        if (DeviceInfoUtils.isNotEmpty(imei)) {
        } else {
            imei = "**";
        }
        return imei;
    }
}
