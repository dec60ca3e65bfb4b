package com.obtatec.gameservice.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * The overlay-permission screen of vendor ROMs that keep their own (MIUI's app permission editor).
 */
public final class PermissionRomHelper {

    public static boolean isSpecialRom() {
        return RomUtils.isCustomRom();
    }

    /** Opens the ROM's permission screen; false when the ROM has none. */
    public static boolean tryRequestPermission(Activity activity, int requestCode) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }
}
