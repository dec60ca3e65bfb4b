package com.obtatec.gsp.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.robolectric.shadows.ShadowPackageManager;

/**
 * Registers the stand-in platform app com.obtatec.gsp (stubs/.../com/obtatec/gsp/app) with
 * Robolectric's device: the installed package and its version, its screens by action, and its
 * account and pay services for bindService.
 */
public final class PlatformApp {
    public static final String PACKAGE = "com.obtatec.gsp";
    public static final String VERSION = "4.0.0";

    private PlatformApp() {
    }

    public static void install(Application app) {
        install(app, new PlatformPayBinder());
    }

    /** Installs the app with the given pay service (a test may bind its own). */
    public static void install(Application app, IBinder payService) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = VERSION;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        pm.installPackage(info);
        activity(pm, PlatformLoginActivity.class, "com.obtatec.account.activity.GSPLoginActivity");
        activity(pm, PlatformCashierActivity.class, PlatformPayBinder.CASHIER_ACTION,
                "com.obtatec.gsp.UNIFIED_PAYMENT_BY_ACTIVITY", "com.obtatec.gsp.tradedata.SINGLE_PAYMENT_BY_ACTIVITY",
                "com.obtatec.pay.components.activities.GoldRechargeActivity",
                "com.obtatec.pay.components.activities.RechargeRecordForWalletActivity",
                "com.obtatec.pay.epay.components.activities.CommonComeFormActivity",
                "com.obtatec.pay.components.activities.UpgradeAccountActivity",
                "com.obtatec.gsp.pay.components.activities.PromotionActivity");
        // The services connect at once (the SDK waits for them on the calling thread).
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        ComponentName account = new ComponentName(PACKAGE, PlatformAccountBinder.class.getName());
        pm.addServiceIfNotPresent(account);
        pm.addIntentFilterForService(account, new IntentFilter("com.obtatec.account.aidl.GSPAccountInterface"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(account), account,
                new PlatformAccountBinder());
        ComponentName pay = new ComponentName(PACKAGE, PlatformPayBinder.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.obtatec.pay.gsp.IGnPay").setPackage(PACKAGE), pay, payService);
    }

    private static void activity(ShadowPackageManager pm, Class<?> type, String... actions) {
        ComponentName component = new ComponentName(PACKAGE, type.getName());
        pm.addActivityIfNotPresent(component);
        for (String action : actions) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            pm.addIntentFilterForActivity(component, filter);
        }
    }
}
