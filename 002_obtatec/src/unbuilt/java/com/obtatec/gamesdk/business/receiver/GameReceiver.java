/*
 * Handles system broadcasts for the SDK off the main thread. Media mount or eject refreshes
 * BitmapManager, and a finished download goes to WashDownloadManager. A tapped download
 * notification opens the system download list. A connectivity change that lands on Wi-Fi schedules
 * a Wi-Fi check one minute later, and an install or update of one specific package sends a
 * StatisHelper event. Every broadcast is dropped at once while the application refuses network
 * use. The last seen network type lives in a static field shared by all receiver instances.
 */
package com.obtatec.gamesdk.business.receiver;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.GameSdkApplication;
import com.obtatec.gamesdk.business.wash.WashDownloadManager;
import com.obtatec.gamesdk.business.wash.WifiCheckManager;
import com.obtatec.gamesdk.floatwindow.utils.GameSdkR;
import com.obtatec.gameservice.common.BitmapManager;
import com.obtatec.gameservice.statis.StatisHelper;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gameservice.utils.Utils;

public class GameReceiver extends BroadcastReceiver {
    
    /**
     * Starts at -1, so the first connectivity broadcast in the process is handled unless
     * getNetworkType itself returns -1. It is static because a manifest-registered receiver is a
     * fresh instance for each broadcast.
     */
    private static int sLastNetworkType = -1;
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The check runs before any dispatch, so media, download and package broadcasts are
        // dropped as well, not only network ones.
        if (GameSdkApplication.getInstance().isRefuseToConnectNetwork(context)) {
            return;
        }
        // The work goes to the thread pool so onReceive returns at once; the context and intent
        // are captured for the task.
        ThreadPoolUtil.post(new Runnable() {
            
            @Override
            public void run() {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_MEDIA_EJECT)
                        || action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                    BitmapManager.onMediaChange();
                } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                    startDownlodCompleteService(context, intent);
                } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                    startDownloadManager(context, intent);
                } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    onNetworkChange(context);
                } else if (isPackageChanged(action)) {
                    onPackageChange(intent, action);
                }
            }
        });
    }
    
    private boolean isPackageChanged(String action) {
        return Intent.ACTION_PACKAGE_ADDED.equals(action)
                || Intent.ACTION_PACKAGE_REPLACED.equals(action);
    }
    
    private void onPackageChange(Intent intent, String action) {
        String packageName = intent.getData().getSchemeSpecificPart();
        // The scheme-specific part of a package URI is the bare package name; every other package
        // is ignored.
        if (!TextUtils.equals(packageName, "gn.com.android.lorvotra")) {
            return;
        }
        StatisHelper.get().send("\u5b89\u88c5\u6e38\u620f\u5927\u5385",
                "\u5b89\u88c5\u6e38\u620f\u5927\u5385\u6210\u529f");
    }
    
    private void startDownlodCompleteService(Context context, Intent intent) {
        WashDownloadManager.getInstance().downloadCompleted(intent);
    }
    
    private void startDownloadManager(Context context, Intent intent) {
        try {
            Intent error = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // The receiver's context is not an Activity, and starting an activity from it without
            // a new task fails.
            error.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(error);
        } catch (ActivityNotFoundException error) {
            ToastUtils.show(GameSdkR.string.zzz_found_no_download_manager);
        }
    }
    
    private void onNetworkChange(final Context context) {
        int currentNetwork = Utils.getNetworkType();
        // Equal types are ignored, so staying on Wi-Fi across several broadcasts schedules only
        // one check.
        if (sLastNetworkType == currentNetwork) {
            return;
        }
        if (Utils.isWifiNet(currentNetwork)) {
            wifiCheckStart(context);
        }
        // The type is stored after scheduling, and for non-Wi-Fi types too, so switching to mobile
        // and back to Wi-Fi triggers a new check.
        sLastNetworkType = currentNetwork;
    }
    
    private void wifiCheckStart(final Context context) {
        // The delay is 1 * 60 * 1000 = 60000 ms after the switch, and the receiver's context is
        // kept until then.
        ThreadPoolUtil.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                WifiCheckManager.startCheck(context);
            }
        }, 1 * 60 * 1000);
    }
}
