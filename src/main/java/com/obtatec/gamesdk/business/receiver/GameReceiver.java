package com.obtatec.gamesdk.business.receiver;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.obtatec.gamesdk.business.core.GameSdkManager;
import com.obtatec.gameservice.download.SilentDownloadManager;
import com.obtatec.gamesdk.business.wash.WashScheduler;
import com.obtatec.gamesdk.floatwindow.support.FloatWindowRes.StringRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ThreadPoolUtil;
import com.obtatec.gameservice.utils.ToastUtil2;

import app.lorvotra.support.BitmapManager;
import sdk.stats.report.event.StatisHelper;

public class GameReceiver extends BroadcastReceiver {
	
	/**
	 * Static, so it keeps its value across receiver instances. -1 matches no type yet, so the
	 * first connectivity broadcast always counts as a change.
	 */
	private static int lastNetworkType = -1;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// Broadcasts are handled only when isOtherProcess is false for this context.
		if (GameSdkManager.getInstance().isOtherProcess(context)) {
			return;
		}
		
		// onReceive returns at once; all handling runs later on the pool, using the captured
		// context and intent.
		ThreadPoolUtil.execute(new Runnable() {
			
			@Override
			public void run() {
				String action = intent.getAction();
				
				if (action.equals(Intent.ACTION_MEDIA_EJECT) || action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
					BitmapManager.resetCacheDir();
				} else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
					handleDownloadComplete(context, intent);
				} else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
					openDownloads(context, intent);
				} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
					onNetworkChanged();
				} else if (isPackageChangeAction(action)) {
					onPackageInstalled(intent, action);
				}
			
			}

		});

	}

	private boolean isPackageChangeAction(String action) {
		return Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action);
	}

	private void onPackageInstalled(Intent intent, String action) {
		// Only installs or replacements of the game hall package are reported.
		String packageName = intent.getData().getSchemeSpecificPart();
		if (!TextUtils.equals(packageName, "gn.com.android.lorvotra")) {
			return;
		}
		
		StatisHelper.getInstance().onEvent("安装游戏大厅", "安装游戏大厅成功");
	}

	private void handleDownloadComplete(final Context context, final Intent intent) {
		SilentDownloadManager.getInstance().onDownloadComplete(intent);
	}

	private void openDownloads(Context context, Intent intent) {
		try {
			Intent startIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
			// NEW_TASK is required because the receiver's context is not an activity.
			startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(startIntent);
		} catch (ActivityNotFoundException e) {
			// With no activity to show downloads, the user gets a toast instead.
			ToastUtil2.show2(StringRes.downloadsUnavailable);
		}
	}

	private void onNetworkChanged() {
		int type = GameUtils.getNetworkType();
		
		// Repeated broadcasts with an unchanged network type are ignored.
		if (lastNetworkType == type) {
			return;
		}
		
		// Checks are scheduled only on a change to Wi-Fi, but the new type is recorded for every
		// change.
		if (GameUtils.isWifiType(type)) {
			scheduleDelayedCheck();
		}
		lastNetworkType = type;
	}

	private void scheduleDelayedCheck() {
		// 60 * 1000 = 60000 ms, one minute.
		final int getUpdateSchelule = 60 * 1000;
		ThreadPoolUtil.executeDelayed(new Runnable() {
			
			@Override
			public void run() {
				// On API level 24 the scheduled checks never run.
				if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
					return;
				}
				WashScheduler.runScheduledChecks();
			}
		}, getUpdateSchelule);
	}

}
