package com.obtatec.gameservice.utils;

import android.text.TextUtils;

/**
 * Tells a vendor ROM that manages the overlay permission itself (through AppOps) by its system
 * properties.
 */
public final class RomUtils {
    private static final String[] ROM_PROPERTIES = {"ro.miui.ui.version.name", "ro.build.version.emui", "ro.flyme.published", "ro.gn.gnromvernumber"};

    public static boolean isCustomRom() {
        for (String name : ROM_PROPERTIES) {
            if (!TextUtils.isEmpty(DeviceInfo.getSystemProperty(name, ""))) {
                return true;
            }
        }
        return false;
    }
}
