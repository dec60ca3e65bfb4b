package com.obtatec.gameservice.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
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
public class LorvoTraDownloaderTest extends SdkTestBase {

    @Test
    public void theGameHallIsDownloadedThenOfferedForInstall() throws Exception {
        DeviceDownloads.mountStorage();
        DeviceDownloads.acceptApks(app);
        Activity game = Robolectric.buildActivity(Activity.class).create().resume().get();
        GameSdk.getInstance().addActivity(game);
        LorvoTraDownloader.startDownload();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app).getNextStartedActivity().getAction());

        // The device fetches the hall from the default address; the installer opens over the game.
        assertEquals(1, DeviceDownloads.run(app));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        File apk = new File(Environment.getExternalStoragePublicDirectory("gameservice"), "lorvotra.apk");
        assertEquals(stubs.server.GameServiceStub.apkBytes("gn.com.android.lorvotra").length, apk.length());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content://com.obtatec.gsp.demo.fileprovider/root" + apk.getAbsolutePath(), install.getDataString());
        // A finished download is not fetched again.
        LorvoTraDownloader.startDownload();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(0, DeviceDownloads.run(app));
    }
}
