package com.obtatec.gameservice.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sdk.core.GameSdk;
import app.sdk.core.SdkTestBase;

import com.obtatec.gameservice.ui.InstallLorvotraDialog;
import com.obtatec.gsp.demo.DeviceDownloads;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LorvoTraDownloaderTest extends SdkTestBase {
    private Activity game;

    @Before
    public void aGameOnAPhoneWithStorageAndWifi() throws Exception {
        DeviceDownloads.mountStorage();
        DeviceDownloads.wifi(app);
        DeviceDownloads.acceptApks(app);
        game = Robolectric.buildActivity(Activity.class).create().resume().get();
        GameSdk.getInstance().addActivity(game);
    }

    @Test
    public void theGameHallIsDownloadedThenOfferedForInstall() throws Exception {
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

    @Test
    public void theOlderHallEntryOffersTheHallThenDownloadsAndInstallsIt() throws Exception {
        assertFalse(LorvoTraUtils.goToLorvoTra(game, new Intent("gn.com.android.lorvotra.action.SDK_ENTRY")));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof InstallLorvotraDialog);
        find(offer.getWindow().getDecorView(), GameUtils.getString(CommonR.string.zzz_install_now)).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app).getNextStartedActivity().getAction());

        assertEquals(1, DeviceDownloads.run(app));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        File apk = new File(Environment.getExternalStoragePublicDirectory("gameservice"), "lorvotra.apk");
        assertEquals(stubs.server.GameServiceStub.apkBytes("gn.com.android.lorvotra").length, apk.length());
        assertEquals("content://com.obtatec.gsp.demo.fileprovider/root" + apk.getAbsolutePath(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
