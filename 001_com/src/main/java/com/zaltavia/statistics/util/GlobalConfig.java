package com.zaltavia.statistics.util;

import android.os.Build;
import android.os.SystemProperties;

/**
 * Device and build settings that the packets and the upload gate read.
 */
public class GlobalConfig {
    /** Protocol version sent in each event packet (the upload URL's vno). */
    public static String protocol = "5";
    public static String model = SystemProperties.get("ro.product.model", Build.MODEL);
    public static String romVersion = DeviceInfoUtils.getRomVersion();
    public static String modelSoftwareVersion = Build.DISPLAY;
    /** Ask the user-improvement setting before each upload. */
    public static boolean checkUserImprovement = false;
    public static boolean mtkMultiSim = false;
    public static boolean qcMultiSim = false;

    /**
     * The IMEI read at init (DeviceInfoUtils.loadDeviceId), else def.
     */
    public static String getFirstImei(String def) {
        String imei = DeviceInfoUtils.getCachedDeviceId();
        return "000000000000000".equals(imei) ? def : imei;
    }

    /**
     * A single-SIM device has no second IMEI: def.
     */
    public static String getSecondImei(String def) {
        return def;
    }
}
