package com.obtatec.gamesdk.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.obtatec.gamesdk.business.core.navigation.PageLauncher;
import com.obtatec.gamesdk.core.GamePlatformInner;
import com.obtatec.gsp.util.GnCheckWorkMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Helpers of the game SDK (generation A): its images from the assets, the screen, packages, and
 * the in-game pages, which are the business screens of PageLauncher.
 */
public class Util {

    private static Context context() {
        return GamePlatformInner.getAppContext();
    }

    /** An image of assets/game/drawable/, or null when it cannot be read. */
    public static Drawable getDrawable(String name) {
        try {
            InputStream in = context().getAssets().open(Constant.DRAWABLE_PATH_HEADER + name);
            try {
                return new BitmapDrawable(context().getResources(), BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtils.logd("Util", "no image " + name + ": " + e);
            return null;
        }
    }

    /** The pressed image while pressed, else the default one. */
    public static void setBackground(View view, Drawable defaultBg, Drawable pressedBg) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] {android.R.attr.state_pressed}, pressedBg);
        drawable.addState(new int[] {}, defaultBg);
        view.setBackgroundDrawable(drawable);
    }

    /** The same with images of assets/game/drawable/ by name. */
    public static void setBackground(View view, String defaultBg, String pressedBg) {
        setBackground(view, getDrawable(defaultBg), getDrawable(pressedBg));
    }

    public static Rect getScreenRect() {
        Point size = new Point();
        ((WindowManager) context().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return new Rect(0, 0, size.x, size.y);
    }

    public static boolean isStrValid(String str) {
        return !TextUtils.isEmpty(str) && !Constant.NULL.equals(str);
    }

    public static boolean isMapValid(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** The test environment, as the platform decides it (GnCheckWorkMode). */
    public static boolean isTestEnv() {
        return GnCheckWorkMode.getInstance().mIsTestMode;
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static PackageInfo getPackageInfo(String packageName) throws PackageManager.NameNotFoundException {
        return context().getPackageManager().getPackageInfo(packageName, 0);
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            getPackageInfo(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The installed version code, or -1 when not installed. */
    public static int getAppVersionCode(String packageName) {
        try {
            return getPackageInfo(packageName).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getFileMd5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                digest.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        StringBuilder md5 = new StringBuilder();
        for (byte b : digest.digest()) {
            md5.append(String.format("%02x", b));
        }
        return md5.toString();
    }

    public static String getUTF8Code(String str) {
        try {
            return URLEncoder.encode(str, Constant.UTF_8);
        } catch (Exception e) {
            return str;
        }
    }

    /** Opens the game hall. */
    public static void gotoLorvoTra(Context activity) {
        Intent intent = new Intent(Constant.ACTION_GO_TO_LORVOTRA);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public static void startMyCenterActivity() {
        PageLauncher.openMyCenter();
    }

    public static void startGiftActivity(String source) {
        PageLauncher.openGifts();
    }

    public static void startEventListActivity(String source) {
        PageLauncher.openEventList();
    }

    public static void startStrategyActivity(String source) {
        PageLauncher.openForumPage();
    }

    public static void startHelpActivity(String source) {
        PageLauncher.openCustomerServiceWithSource(source);
    }
}
