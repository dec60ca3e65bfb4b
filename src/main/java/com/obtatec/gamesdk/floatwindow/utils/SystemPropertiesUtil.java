/*
 * Reads device facts (model, ROM version, Android version, brand, screen size, encoded IMEI) and
 * joins them into the underscore-separated string returned by getPublicStatisArgs. System
 * properties are read through reflection on android.os.SystemProperties, and the property readers
 * fall back to the text null. Values that may contain underscores pass through replace, which
 * turns them into plus signs so they cannot be confused with the separator.
 */
package com.obtatec.gamesdk.floatwindow.utils;

import com.obtatec.gameservice.utils.GameUtils;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.net.GNEncodeIMEIUtils;
import com.obtatec.gameservice.utils.NetworkParser;
import com.obtatec.gameservice.utils.DeviceIdUtils;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemPropertiesUtil {
    
    private static final String PROP_MODEL = "ro.product.model";

    private static final String PROP_GNROMVER = "ro.gn.gnromvernumber";

    private static final String PROP_ANDROIDVER= "ro.build.version.release" ;

    private static final String PROP_BRAND = "ro.product.brand" ;
    
    
    /**
     * Height bands used by getPhonePixels: heights from 700 to 800 snap to 800, and heights from
     * 1180 to 1280 snap to 1280.
     */
    private static final int MIN_WVGA_HEIGHT = 700;
    private static final int WVGA_HEIGHT = 800;
    private static final int MIN_HD_HEIGHT = 1180;
    private static final int HD_HEIGHT = 1280;


    public static String getEncodeIMEI(){
        // When the IMEI cannot be read, the empty string is what gets encoded.
        return GNEncodeIMEIUtils.get(getOriginalIMEI());
    }

    public static String getOriginalIMEI(){
        try{
            Context context = GameSdkManager.getInstance().getContext();
            // Any exception thrown while getting the context or the IMEI yields the empty string.
            return DeviceIdUtils.getImei(context);
        }catch(Exception e){
            return Constant.EMPTY;
        }

    }

    public static String getPublicStatisArgs(boolean needCache) {
        StringBuffer buffer = new StringBuffer();
        String network = Constant.NULL;
        // With needCache true, the network field stays the text null instead of the live network
        // type.
        if(!needCache){
            network = getSubNetwork();
        }
        // Field order is model, SDK version, ROM version, Android version, width*height, channel,
        // network and encoded IMEI, joined with underscores.
        buffer.append(getDeviceModel())
        .append("_")
        .append(getGameSdkVersion())
        .append("_")
        .append(getGioneeRomVersion())
        .append("_")
        .append(getAndroidVersion())
        .append("_")
        .append(getPhonePixels()[0] + "*" + getPhonePixels()[1])
        .append("_")
        .append(getChannel())
        .append("_")
        .append(network)
        .append("_")
        .append(getEncodeIMEI());
        return buffer.toString();
    }

    private static Object getChannel() {
        // Always the text null, so the channel field never varies.
        return Constant.NULL;
    }

    private static String getGameSdkVersion() {
        try {
            // The version of the platform package; if that package is not found,
            // DEFAULT_VERSION_NAME is reported.
            return GameUtils.getPackageInfo(Constant.AMIGO_PLAY_PACKAGE_NAME).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return Constant.DEFAULT_VERSION_NAME;
        }
    }

    private static String getSubNetwork() {
        NetworkParser parser = NetworkParser.getInstance();
        return parser.getNetworkType();
    }
    
    public static String getDeviceModel() {
        String model = getSystemProp(PROP_MODEL, Constant.NULL);
        // The null placeholder is left as is. A real model is trimmed and its underscores replaced
        // before URL encoding; for example, My_Phone becomes My+Phone first.
        if (!Constant.NULL.equals(model)) {
            model = replace(model.trim());
        }
        return GameUtils.urlEncode(model);
    }
    
    public static String getGioneeRomVersion() {
        String version = getSystemProp(PROP_GNROMVER, Constant.NULL);
        if (!Constant.NULL.equals(version)) {
            // Drops any prefix before the first digit, so V3.0_1 becomes 3.0_1 and then 3.0+1
            // after replace. A value with no digit is kept whole.
            Pattern ptn = Pattern.compile("[0-9]");
            Matcher matcher = ptn.matcher(version);
            if (matcher.find()) {
                version = version.substring(matcher.start());
            }
        }
        return replace(version);
    }
    
    public static String getAndroidVersion() {
        String version = getSystemProp(PROP_ANDROIDVER, Constant.NULL);
        if (!Constant.NULL.equals(version)) {
            // For example, 9 becomes Android9, while the null placeholder gets no prefix.
            version = "Android" + version;
        }
        return replace(version);
    }
    
    public static int[] getPhonePixels(){

        Context context = GameSdkManager.getInstance().getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int curWidth = metrics.widthPixels;
        int curHeight = metrics.heightPixels;
        
        int width = -1,height = -1;

        // Example: a height of 720 becomes 800 and 1200 becomes 1280, while 1920 and all widths
        // are reported unchanged. The bands do not overlap, so at most one applies.
        if(curHeight >= MIN_WVGA_HEIGHT && curHeight <= WVGA_HEIGHT){
            curHeight = WVGA_HEIGHT;
        } 
        
        if(curHeight >= MIN_HD_HEIGHT && curHeight <= HD_HEIGHT ){
            curHeight = HD_HEIGHT;
        }
        

        width = curWidth;
        height = curHeight;
            
        return new int[]{width, height};
    }
    
    public static String getSystemProp(String key, String defVal) {
        String info = defVal;
        try {
            @SuppressWarnings("rawtypes")
            Class clazz = Class.forName("android.os.SystemProperties");
            Object instance = clazz.newInstance();
            Method getMethod = clazz.getMethod("get", new Class[] {
                    String.class, String.class
            });
            info = (String)getMethod.invoke(instance, new Object[] {
                    key, defVal
            });
        }
        catch (Exception e) {
            e.printStackTrace();
            info = defVal;
        }
        return info;
    }
    
    private static String replace(String str) {
        // replaceAll takes a regex, but an underscore has no special meaning there, so this is a
        // literal replacement.
        return str.replaceAll("_", "+");
    }

    public static String getPhoneBrand() {
        return GameUtils.urlEncode(getSystemProp(PROP_BRAND, Constant.NULL));
    }

}
