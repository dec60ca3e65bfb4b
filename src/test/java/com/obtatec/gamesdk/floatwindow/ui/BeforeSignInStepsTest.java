package com.obtatec.gamesdk.floatwindow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gamesdk.floatwindow.gameupgrade.GameUpgradeManager;
import com.obtatec.gamesdk.floatwindow.plugin_upgrade.PluginManager;
import com.obtatec.gamesdk.floatwindow.receiver.FloatWindowReceiver;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.unified.UnifiedPaymentPlatform;
import com.zaltavia.statistics.ZaltaViaAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.event.EventCenter;
import app.sdk.core.SdkTestBase;
import stubs.server.GameServiceStub;
import stubs.server.StatsStub;

/** The older family's steps before the sign-in (part 004): splash screen, payment plugin check, game upgrade. */
@RunWith(RobolectricTestRunner.class)
public class BeforeSignInStepsTest extends SdkTestBase {
    private Activity game;
    private final List<Integer> events = new CopyOnWriteArrayList<>();

    @Before
    public void putTheGameOnTop() {
        GameSdkManager.getInstance().init(app, "demo-app-key");
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GameSdkManager.getInstance().addActivity(game);
    }

    @After
    public void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    @Test
    public void theSplashCoversTheGameAndGoesTwoSecondsAfterItWasShown() {
        EventCenter.addListener((event, args) -> events.add(event), 23);
        SplashScreenManager.getInstance().showSplashScreen(game);
        assertNotNull(game.findViewById(GameSdkR.id.zzz_start_page));
        SplashScreenManager.getInstance().notifyToRemoveSplashScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(game.findViewById(GameSdkR.id.zzz_start_page));
        assertEquals("[23]", events.toString());
    }

    @Test
    public void aFailedSilentInstallAsksWithThePluginInstallDialog() {
        // The platform app (the payment component) is not on this device.
        UnifiedPaymentPlatform.getInstance(app).init(app, GnEType.GAME, "demo-app-key");
        PluginManager.getInstance().checkPlugin(game, (event, args) -> events.add(event));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PluginInstallDialog);
        PluginInstallDialog dialog = (PluginInstallDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The check's listener heard once (25); closing the dialog without installing sends 27.
        EventCenter.addListener((event, args) -> events.add(event), 27, 28);
        dialog.mCloseIconButton.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[25, 27]", events.toString());
        // The statistics report it under its own tag (going to the background uploads).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a2e7b1d4c60");
        ZaltaViaAgent.onPause(app);
        waitFor(() -> {
            synchronized (StatsStub.received()) {
                return StatsStub.received().stream().anyMatch(line -> line.startsWith("event 手动安装插件取消 "));
            }
        });
    }

    @Test
    public void aNewerBuildIsOfferedAndDownloaded() {
        offerTheNewerBuild();
        press(GameSdkR.string.zzz_upgrade_now);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipUpgradeDialog);
        assertEquals(GameServiceStub.apkBytes(app.getPackageName()).length, apk().length());
    }

    @Test
    public void notUpgradingClosesTheOfferAndTheNextCheckOffersItOnce() {
        offerTheNewerBuild();
        Dialog offer = ShadowDialog.getLatestDialog();
        EventCenter.addListener((event, args) -> events.add(event), 21);
        press(GameSdkR.string.zzz_not_upgrede);
        assertFalse(offer.isShowing());
        assertEquals("[21]", events.toString());
        offerTheNewerBuild();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NormalUpgradeDialogs && d.isShowing()).count());
    }

    @Test
    public void movingToMobileDataDuringTheDownloadPausesItAndAsks() throws Exception {
        offerTheNewerBuild();
        press(GameSdkR.string.zzz_upgrade_now);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        // The phone moves to mobile data; Android hands the change to the receiver that the manifest declares.
        network(ConnectivityManager.TYPE_MOBILE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(change, 0);
        assertEquals(FloatWindowReceiver.class.getName(), receivers.get(0).activityInfo.name);
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, change);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MobileNetworkDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A newer build on the server, the phone on Wi-Fi with room on its storage: the check offers it. */
    private void offerTheNewerBuild() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(StorageUtils.getRootDir(), 100000, 100000, 100000);
        network(ConnectivityManager.TYPE_WIFI);
        GameServiceStub.release(app.getPackageName(), 10000002, "1.0.0.c", false);
        apk().delete();
        GameUpgradeManager.getInstance().checkGameUpgrade(game);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NormalUpgradeDialogs && ShadowDialog.getLatestDialog().isShowing());
    }

    private File apk() {
        String url = "http://game-service.example/Api/Sdk_Game/apk/" + app.getPackageName() + ".apk";
        return new File(StorageUtils.getAppDir(), GameUtils.getMd5Hex(url) + ".apk");
    }

    private void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Presses the button with this text on the dialog on top. */
    private static void press(int text) {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), GameUtils.getString(text));
        assertNotNull(button);
        button.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
