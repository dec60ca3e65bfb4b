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
     * The SIM operator code (MCC+MNC, comma-separated per slot on a multi-SIM device), else def.
     * The callers use it as operator A/B and as the prefix of the subscriber id.
     */
    public static String getFirstImei(String def) {
        return SystemProperties.get("gsm.sim.operator.numeric", def);
    }

    /**
     * Only a per-slot scheme has a separate second value; none is known here: def.
     */
    public static String getSecondImei(String def) {
        return def;
    }
}
