package com.obtatec.gameservice.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;

import app.event.EventCenter;
import app.lorvotra.support.LorvoTraApkInfoChecker;
import app.sdk.core.SdkTestBase;

import com.obtatec.gameservice.utils.PrefsUtils;
import com.obtatec.gameservice.utils.StorageUtils;
import com.obtatec.gsp.demo.DeviceDownloads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SilentDownloadManagerTest extends SdkTestBase {

    @Test
    public void aNewerHallIsFetchedSilentlyOnceAndKept() {
        DeviceDownloads.mountStorage();
        DeviceDownloads.wifi(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A newer hall (event 19) starts the silent download, as the SDK core's event handler does.
        EventCenter.register((id, args) -> SilentDownloadManager.getInstance().startSilent(), 19);
        LorvoTraApkInfoChecker.checkUpdate();
        waitFor(() -> PrefsUtils.getLong("silent_download_id", -1) >= 0);
        long id = PrefsUtils.getLong("silent_download_id", -1);
        assertEquals(1, DeviceDownloads.run(app));
        shadowOf(Looper.getMainLooper()).idle();
        File apk = new File(StorageUtils.getAppDir(), "lorvotra_silent.apk");
        assertEquals(stubs.server.GameServiceStub.apkBytes("gn.com.android.lorvotra").length, apk.length());
        // The SDK core's receiver (GameReceiver) hands the same broadcast on: already counted, its receiver gone.
        SilentDownloadManager.getInstance().onDownloadComplete(
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The next start finds the finished, valid apk and downloads nothing.
        SilentDownloadManager.getInstance().startSilent();
        assertEquals(id, PrefsUtils.getLong("silent_download_id", -1));
        assertEquals(0, DeviceDownloads.run(app));
    }
}
