package com.obtatec.gameservice.gameupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.provider.OpenableColumns;
import android.widget.CheckBox;
import android.content.Intent;

import app.sdk.core.GameSdk;
import app.sdk.core.SdkTestBase;

import com.obtatec.gameservice.download.DownloadManager2;
import com.obtatec.gameservice.download.DownloadTask;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gsp.demo.DeviceDownloads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GameUpgradeManagerTest extends SdkTestBase {

    @Test
    public void aNewerBuildIsOfferedDownloadedAndInstalled() throws Exception {
        DeviceDownloads.mountStorage();
        DeviceDownloads.wifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        stubs.server.GameServiceStub.release("com.obtatec.gsp.demo", 10000002, "1.0.0.c", false);
        Activity game = Robolectric.buildActivity(Activity.class).create().resume().get();
        GameSdk.getInstance().addActivity(game);

        // The silent check keeps the server's answer; the check that follows shows it.
        GameUpgradeManager.getInstance().checkUpgradeSilently();
        waitFor(() -> UpgradeChecker.getInstance().isUpgradeReady()
                && "10000002".equals(UpgradeChecker.getInstance().getUpgradeInfo().description));
        GameUpgradeManager.getInstance().checkGameUpgrade(game, false);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckItemView && ShadowDialog.getLatestDialog().isShowing());
        UpgradeInfo info = UpgradeChecker.getInstance().getUpgradeInfo();
        assertEquals("normal", info.type);
        assertEquals("http://game-service.example/Api/Sdk_Game/apk/com.obtatec.gsp.demo.apk", info.md5);

        // "Upgrade now": the apk is fetched into the SDK's directory and recorded in SQLite.
        Dialog offer = ShadowDialog.getLatestDialog();
        clickConfirm((UpgradeDialog) offer);
        String key = GameUtils.getMd5HexUpper(info.md5);
        waitFor(() -> {
            DownloadTask task = DownloadManager2.getInstance(game).loadTask(key);
            return task != null && task.getProgress() == 100;
        });
        File apk = new File(StorageUtils.getAppDir(), key + ".apk");
        assertEquals(stubs.server.GameServiceStub.apkBytes("com.obtatec.gsp.demo").length, apk.length());
        assertTrue(GameUpgradeManager.getInstance().isApkReady());

        // Installing goes to the system installer with the apk shared through the FileProvider.
        DeviceDownloads.acceptApks(app);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TextItemView && ShadowDialog.getLatestDialog().isShowing());
        // Taps within 0.7 s of the last start count as one; the player takes longer.
        Thread.sleep(800);
        clickConfirm((UpgradeDialog) ShadowDialog.getLatestDialog());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content://com.obtatec.gsp.demo.fileprovider/root" + apk.getAbsolutePath(), install.getDataString());
        try (Cursor shared = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            shared.moveToFirst();
            assertEquals(apk.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void aForcedBuildIsOfferedAfterTheNormalOneWasIgnored() {
        stubs.server.GameServiceStub.release("com.obtatec.gsp.demo", 10000003, "1.0.0.d", false);
        Activity game = Robolectric.buildActivity(Activity.class).create().resume().get();
        GameSdk.getInstance().addActivity(game);
        GameUpgradeManager.getInstance().checkUpgradeSilently();
        waitFor(() -> UpgradeChecker.getInstance().isUpgradeReady()
                && "10000003".equals(UpgradeChecker.getInstance().getUpgradeInfo().description));
        GameUpgradeManager.getInstance().checkGameUpgrade(game, false);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckItemView && ShadowDialog.getLatestDialog().isShowing());

        // The player ticks "don't remind me" and declines; then the same build is made forced.
        CheckItemView offer = (CheckItemView) ShadowDialog.getLatestDialog();
        ReflectionHelpers.<CheckBox>getField(offer, "checkBox").setChecked(true);
        offer.cancelButton.performClick();
        stubs.server.GameServiceStub.release("com.obtatec.gsp.demo", 10000003, "1.0.0.d", true);
        GameUpgradeManager.getInstance().checkUpgradeSilently();
        waitFor(() -> UpgradeChecker.getInstance().isUpgradeReady()
                && UpgradeChecker.getInstance().getUpgradeInfo().isForce());
        GameUpgradeManager.getInstance().checkGameUpgrade(game, false);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeButtonView && ShadowDialog.getLatestDialog().isShowing());
    }

    private static void clickConfirm(UpgradeDialog dialog) {
        dialog.confirmButton.performClick();
    }
}
