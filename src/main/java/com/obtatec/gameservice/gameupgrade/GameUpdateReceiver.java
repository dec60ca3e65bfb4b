/*
 * Turns connectivity and media broadcasts into calls on the GameUpgradeManager singleton. Repeated
 * broadcasts of the same network type are ignored. Switching to mobile data reports a lost data
 * connection. Reaching Wi-Fi from mobile, or from the initial state, resumes a shown download.
 * Media eject and mount both call onNetworkChanged, passing true only for eject.
 */
package com.obtatec.gameservice.gameupgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.obtatec.gameservice.utils.GameUtils;

public class GameUpdateReceiver extends BroadcastReceiver {
	/**
	 * Static, so it is shared by every receiver instance; -1 means no network type has been
	 * recorded yet.
	 */
	private static int lastNetworkType = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			handleNetworkChange();
		} else if (Intent.ACTION_MEDIA_EJECT.equals(action) || Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
			GameUpgradeManager.getInstance().onNetworkChanged(Intent.ACTION_MEDIA_EJECT.equals(action));
		}
	}

	private void handleNetworkChange() {
		int networkType = GameUtils.getNetworkType();
		if (lastNetworkType == networkType) {
			return;
		}
		if (GameUtils.isMobileNetworkType(networkType)) {
			GameUpgradeManager.getInstance().onDataConnectionLost();
		}
		// Example: the first broadcast, with lastNetworkType -1, reporting Wi-Fi resumes the
		// download; a switch from Wi-Fi to Wi-Fi never gets here.
		if (GameUtils.isMobileNetworkType(lastNetworkType) || lastNetworkType == -1) {
			if (GameUtils.isWifiType(networkType)) {
				GameUpgradeManager.getInstance().resumeDownloadIfShowing();
			}
		}
		lastNetworkType = networkType;
	}
}
