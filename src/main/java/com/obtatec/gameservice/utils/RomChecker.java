package com.obtatec.gameservice.utils;

/**
 * The ROM check under the name ServiceCompat uses.
 */
public final class RomChecker {
    public static boolean isTargetRom() {
        return RomUtils.isCustomRom();
    }
}
