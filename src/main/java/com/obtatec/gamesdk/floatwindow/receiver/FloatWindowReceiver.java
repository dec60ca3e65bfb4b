/*
 * Forwards connectivity changes and media mount or eject broadcasts to GameUpgradeManager. Network
 * broadcasts are filtered against the last network type seen, which is kept in a static field so
 * it lasts across receiver instances.
 */
package com.obtatec.gamesdk.floatwindow.receiver;

import com.obtatec.gameservice.utils.GameUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.obtatec.gamesdk.floatwindow.gameupgrade.GameUpgradeManager;
import com.obtatec.gamesdk.floatwindow.utils.Util;

public class FloatWindowReceiver extends BroadcastReceiver {
    /**
     * -1 means no network type has been recorded yet in this process.
     */
    private static int sLastNewtorkType = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            onNetworkChange(context);
        } else if (Intent.ACTION_MEDIA_EJECT.equals(intent.getAction()) || Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            // Passes true for eject and false for mount.
            GameUpgradeManager.getInstance().onMediaChanged(Intent.ACTION_MEDIA_EJECT.equals(intent.getAction()));
        }
    }

    private void onNetworkChange(Context context) {
        int networkType = GameUtils.getNetworkType();

        // Repeated broadcasts for an unchanged type are ignored.
        if (sLastNewtorkType == networkType) {
            return;
        }

        if (GameUtils.isMobileNetwork()) {
            GameUpgradeManager.getInstance().onMobileNetworkConnect();
        }

        // The Wi-Fi callback fires only when coming from mobile or from the unknown start state.
        // For example, mobile to Wi-Fi fires it, but a switch from a non-mobile type to Wi-Fi does
        // not.
        if ((GameUtils.isMobileNetworkType(sLastNewtorkType) || sLastNewtorkType == -1) && Util.isWifiNet()) {
            GameUpgradeManager.getInstance().onWIFINetworkConnect();
        }

        // Updated only after the checks, so they compare against the previous type.
        sLastNewtorkType = networkType;
    }

}
