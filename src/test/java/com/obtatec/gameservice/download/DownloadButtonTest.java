package com.obtatec.gameservice.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import app.sdk.core.GameSdk;
import app.sdk.core.SdkTestBase;

import com.obtatec.gsp.demo.DeviceDownloads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadButtonTest extends SdkTestBase {

    @Test
    public void theOfflineGameOpensInTheBrowserWhileTheDownloadProviderIsOff() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity game = Robolectric.buildActivity(Activity.class).create().get();
        DownloadButton button = new DownloadButton(game);
        button.onFinishInflate();
        button.setDownloadInfo(new DownloadTask2("Tower", "http://game.example/tower.apk", "tower.apk", "com.example.tower", "gameservice"));
        assertEquals("Download", button.getText().toString());
        button.performClick();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://game.example/tower.apk", browser.getDataString());
    }

    @Test
    public void theOfflineGameIsDownloadedToTheGameServiceFolderThenInstalled() throws Exception {
        DeviceDownloads.mountStorage();
        DeviceDownloads.wifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(provider);
        Activity game = Robolectric.buildActivity(Activity.class).create().resume().get();
        GameSdk.getInstance().addActivity(game);
        DownloadButton button = new DownloadButton(game);
        button.onFinishInflate();
        String url = "http://game-service.example/Api/Sdk_Game/apk/com.example.tower.apk";
        button.setDownloadInfo(new DownloadTask2("Tower", url, "tower.apk", "com.example.tower", "tower"));
        button.performClick();
        assertEquals("Downloading", button.getText().toString());

        // The device fetches it; the button then offers the install, with a notification.
        assertEquals(1, DeviceDownloads.run(app));
        waitFor(() -> "Install".contentEquals(button.getText()));
        File apk = new File(Environment.getExternalStoragePublicDirectory("gameservice"), "tower.apk");
        assertEquals(stubs.server.GameServiceStub.apkBytes("com.example.tower").length, apk.length());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).size());
        DeviceDownloads.acceptApks(app);
        button.performClick();
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals("content://com.obtatec.gsp.demo.fileprovider/root" + apk.getAbsolutePath(), install.getDataString());
    }
}
