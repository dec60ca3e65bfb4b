package com.obtatec.gamesdk.floatwindow.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gameservice.utils.GameUtils;

import java.util.Map;

/**
 * The helpers of the older float-window classes that GameUtils holds under no name of its own.
 */
public class Util {

    /** Version code of an installed package, -1 when it is not installed. */
    public static int getAppVersionCode(String packageName) {
        try {
            return GameUtils.getPackageInfo(packageName).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** Opens the welfare guide page, whose "not show again" keeps the login from opening it for a day. */
    public static void gotoWelfareGuidActivity() {
        PageLauncher.openWelfareGuide();
    }

    /** A silent install is possible only for a program that holds the install permission. */
    public static boolean permitSilentInstall(String packageName) {
        Context context = GameSdkManager.getInstance().getContext();
        return context.checkCallingOrSelfPermission("android.permission.INSTALL_PACKAGES")
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isWifiNet() {
        return GameUtils.isWifiType(GameUtils.getNetworkType());
    }

    public static boolean isSDCardLowSpace() {
        return !GameUtils.hasEnoughSpaceFiveMb();
    }

    public static Drawable createBgDrawableByNinePatch(Context context, int normalId, int pressedId) {
        return GameUtils.createStateDrawable(context, pressedId, normalId);
    }

    public static boolean isMapValid(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }
}
