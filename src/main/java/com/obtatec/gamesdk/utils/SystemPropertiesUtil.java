/*
 * Gathers device facts and joins them into one underscore-separated string for statistics. The
 * facts are system properties, IMEI, screen size, network type and the platform package version.
 * Because "_" is the separator, the model, ROM version and Android version strings have any
 * underscore replaced by "+". Screen heights are rounded up into two standard values before being
 * reported.
 */
package com.obtatec.gamesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.obtatec.gamesdk.core.GamePlatformInner;
import com.obtatec.gamesdk.net.GNEncodeIMEIUtils;
import com.obtatec.gameservice.utils.NetworkParser;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemPropertiesUtil {

    private static final String PROP_MODEL = "ro.product.model";
    private static final String PROP_GNROMVER = "ro.gn.gnromvernumber";
    private static final String PROP_ANDROIDVER = "ro.build.version.release";
    /**
     * Heights from 700 to 800 are reported as 800, and heights from 1180 to 1280 as 1280.
     */
    private static final int MIN_WVGA_HEIGHT = 700; // 最小宽屏高度
    private static final int WVGA_HEIGHT = 800; // 宽屏高度
    private static final int MIN_HD_HEIGHT = 1180; // 最小高清高度
    private static final int HD_HEIGHT = 1280; // 高清高度

    public static String getEncodeIMEI() {
        return GNEncodeIMEIUtils.get(getOriginalIMEI());
    }

    /**
     * Any exception here, including one from the context or the telephony service, yields "".
     */
    public static String getOriginalIMEI() {
        try {
            Context context = FloatingWindowService.getAppContext();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPublicStatisArgs(boolean needCache) {
        StringBuffer buffer = new StringBuffer();
        // When needCache is true, the network field stays the literal "null" and the network type
        // is not queried.
        String network = "null";
        if (!needCache) {
            network = getSubNetwork();
        }
        // Result shape:
        // model_sdkVersion_romVersion_androidVersion_W*H_channel_network_encodedImei, for example
        // "...Android9_720*1280_null_null_...".
        buffer.append(getDeviceModel()).append("_").append(getGameSdkVersion()).append("_")
                .append(getGioneeRomVersion()).append("_").append(getAndroidVersion()).append("_")
                .append(getPhonePixels()[0] + "*" + getPhonePixels()[1]).append("_").append(getChannel()).append("_")
                .append(network).append("_").append(getEncodeIMEI());
        return buffer.toString();
    }

    private static Object getChannel() {
        return "null";
    }

    private static String getGameSdkVersion() {
        // Kept when the package "com.obtatec.gsp" is not installed.
        String ver = "3.0.4.a"; // 默认版本号
        try {
            ver = Util.getPackageInfo("com.obtatec.gsp").versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 未安装时使用默认版本号
        }
        return ver;
    }

    private static String getSubNetwork() {
        NetworkParser parser = NetworkParser.getInstance();
        return parser.getNetworkType();
    }

    public static String getDeviceModel() {
        String model = getSystemProp(PROP_MODEL, "null");
        // The "null" default skips trimming and replacement but still goes through
        // Util.getUTF8Code.
        if (!"null".equals(model)) {
            model = model.trim();
            model = replace(model);
        }
        return Util.getUTF8Code(model);
    }

    public static String getGioneeRomVersion() {
        String version = getSystemProp(PROP_GNROMVER, "null");
        if (!"null".equals(version)) {
            // Drops everything before the first digit. For example, "ROM_2.0" becomes "2.0", and a
            // value with no digit is left unchanged.
            Matcher matcher = Pattern.compile("[0-9]").matcher(version);
            if (matcher.find()) {
                version = version.substring(matcher.start());
            }
        }
        return replace(version);
    }

    public static String getAndroidVersion() {
        String version = getSystemProp(PROP_ANDROIDVER, "null");
        if (!"null".equals(version)) {
            // For example, "9" becomes "Android9". A missing property stays "null" without the
            // prefix.
            version = "Android" + version;
        }
        return replace(version);
    }

    /**
     * 获取手机分辨率。
     * @return pixels 由2个元素组成的数组，pixels[0]为屏幕宽度，pixels[1]为屏幕高度。
     */
    public static int[] getPhonePixels() {
        Context context = GamePlatformInner.getAppContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int curWidth = metrics.widthPixels;
        int curHeight = metrics.heightPixels;

        // Only the height is rounded: 720 becomes 800 and 1184 becomes 1280, while 1920 and the
        // width are left as they are.
        if ((curHeight >= MIN_WVGA_HEIGHT) && (curHeight <= WVGA_HEIGHT)) {
            curHeight = WVGA_HEIGHT;
        }
        if ((curHeight >= MIN_HD_HEIGHT) && (curHeight <= HD_HEIGHT)) {
            curHeight = HD_HEIGHT;
        }
        return new int[] {
                curWidth, curHeight
        };
    }

    public static String getSystemProp(String key, String defVal) {
        return SystemProperties.get(key, defVal);
    }

    private static String replace(String str) {
        // The "_" pattern has no regex meaning, so every underscore is replaced literally.
        return str.replaceAll("_", "+");
    }
}
