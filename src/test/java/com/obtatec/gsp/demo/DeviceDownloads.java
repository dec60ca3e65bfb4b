package com.obtatec.gsp.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's download service (Robolectric's DownloadManager only records the requests): fetches
 * each new request into its destination once the network allows it, marks it successful (or failed)
 * and announces it with ACTION_DOWNLOAD_COMPLETE to the app, as Android does.
 */
public final class DeviceDownloads {
    private DeviceDownloads() {
    }

    /** Mounts the external storage (400 MB free), its public folders under its root as on a device. */
    public static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    /** The system's package installer, which opens apks shared by content URI. */
    public static void acceptApks(Context context) throws Exception {
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter apks = new IntentFilter(Intent.ACTION_VIEW);
        apks.addCategory(Intent.CATEGORY_DEFAULT);
        apks.addDataScheme("content");
        apks.addDataType("application/vnd.android.package-archive");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(installer, apks);
    }

    /** Puts the device on Wi-Fi (Robolectric's starts on mobile data). */
    public static void wifi(Context context) {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs every request not yet run that the current network allows (others wait, paused); returns how many ran. */
    public static int run(Context context) {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        int allowed = network != null && network.getType() == ConnectivityManager.TYPE_WIFI
                ? DownloadManager.Request.NETWORK_WIFI : DownloadManager.Request.NETWORK_MOBILE;
        Map<Long, DownloadManager.Request> requests = new HashMap<>(
                ReflectionHelpers.<Map<Long, DownloadManager.Request>>getStaticField(ShadowDownloadManager.class, "requestMap"));
        int ran = 0;
        for (Map.Entry<Long, DownloadManager.Request> entry : requests.entrySet()) {
            ShadowDownloadManager.ShadowRequest request = shadowOf(entry.getValue());
            if (request.getStatus() != 0 && request.getStatus() != DownloadManager.STATUS_PAUSED) continue;
            if ((request.getAllowedNetworkTypes() & allowed) == 0) {
                request.setStatus(DownloadManager.STATUS_PAUSED);
                continue;
            }
            request.setStatus(DownloadManager.STATUS_RUNNING);
            try {
                File file = new File(request.getDestination().getPath());
                file.getParentFile().mkdirs();
                long size = 0;
                try (InputStream in = new URL(request.getUri().toString()).openStream();
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; size += n) out.write(buffer, 0, n);
                }
                request.setTotalSize(size);
                request.setBytesSoFar(size);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            } catch (Exception e) {
                request.setStatus(DownloadManager.STATUS_FAILED);
            }
            context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, entry.getKey()).setPackage(context.getPackageName()));
            ran++;
        }
        return ran;
    }
}
